/*
 * Shows one of three text inputs (GRZ, VIN or BODY), chosen by radio tabs, and keeps each input
 * within its allowed characters and length. The tab listener sets `type`. That choice decides
 * which card is visible and which field `text`, `isValid` and `errorMessage` read. While the view
 * is attached to a window, each field's text changes go through their own Rx subscriber. It strips
 * disallowed characters with a toast, caps the length, animates that field's progress bar and
 * saves the value to ObjectStorage, from which init restores the fields. Hosts wire submit actions
 * through setCallbacks and may prefill a field with setAutoNumber.
 */
package ru.lanlavio.ui._global.view.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.data.storage.ObjectStorage
import ru.lanlavio.util.showIf

class SearchAutoViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The setter is private and runs only from the tab listener and init. EMPTY, or any other
     * value outside the three named cases, shows the GRZ card while `type` stays EMPTY, so `text`
     * is then "" and isValid is false.
     */
    var type: ReportInputType = ReportInputType.EMPTY
        private set(value) {
            field = value
            // Only the card of the selected input type is shown
            when (value) {
                ReportInputType.GRZ -> {
                    cardGRZ.visibility = View.VISIBLE
                    cardVIN.visibility = View.GONE
                    cardBody.visibility = View.GONE
                }
                ReportInputType.VIN -> {
                    cardGRZ.visibility = View.GONE
                    cardVIN.visibility = View.VISIBLE
                    cardBody.visibility = View.GONE
                }
                ReportInputType.BODY -> {
                    cardGRZ.visibility = View.GONE
                    cardVIN.visibility = View.GONE
                    cardBody.visibility = View.VISIBLE
                }
                else -> {
                    cardGRZ.visibility = View.VISIBLE
                    cardVIN.visibility = View.GONE
                    cardBody.visibility = View.GONE
                }
            }
        }

    /**
     * Reads only the field of the current type, so with EMPTY it is "" even though the GRZ card is
     * visible. A null Editable also yields "".
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val text: String
        get() = when (type) {
            ReportInputType.GRZ -> editTextGRZ.text?.toString() ?: ""
            ReportInputType.VIN -> editTextVIN.text?.toString() ?: ""
            ReportInputType.BODY -> editTextBody.text?.toString() ?: ""
            else -> ""
        }


    /**
     * The last toast shown, kept so that the next toast or detaching can cancel it.
     */
    private var toast: Toast? = null

    private lateinit var textError: TextView
    private lateinit var cardGRZ: View
    private lateinit var cardVIN: View
    private lateinit var cardBody: View

    private lateinit var inputVIN: TextInputLayout
    private lateinit var editTextVIN: TextInputEditText
    private lateinit var buttonCheckGRZ: View
    private lateinit var progressBarVIN: ProgressBar

    private lateinit var inputGRZ: TextInputLayout
    private lateinit var editTextGRZ: TextInputEditText
    private lateinit var buttonCheckVIN: View
    private lateinit var progressBarGRZ: ProgressBar

    private lateinit var inputBody: TextInputLayout
    private lateinit var editTextBody: TextInputEditText
    private lateinit var buttonCheckBody: View
    private lateinit var progressBarBody: ProgressBar

    private lateinit var radioTabs: RadioGroup

    /**
     * Subscriptions to the three fields' text changes. They are null until the first attach, then
     * are disposed and replaced on every attach and disposed on detach.
     */
    private var disposableVIN: Disposable? = null
    private var disposableGRZ: Disposable? = null
    private var disposableBody: Disposable? = null

    init {
        // Inflates with a null root and then adds the result, so the layout's root view becomes
        // the only child of this FrameLayout.
        addView(inflate(context, R.layout.search_auto_view_v3, null))

        // All three fields share one input type: text with no suggestions and capital letters.
        // The visible-password variation is added when Build.MANUFACTURER equals "Samsung",
        // ignoring case.
        val inputType = if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        textError = findViewById(R.id.textError)

        cardGRZ = findViewById(R.id.cardGRZ)
        cardVIN = findViewById(R.id.cardVIN)
        cardBody = findViewById(R.id.cardBody)

        inputVIN = findViewById(R.id.inputVIN)
        editTextVIN = findViewById(R.id.editTextVIN)
        editTextVIN.apply {
            // AllCaps turns typed lowercase into capitals before the subscribers see the text, so
            // lowercase letters are converted rather than stripped by the character checks.
            filters = arrayOf(InputFilter.AllCaps())
            setInputType(inputType)
            // Restored before any subscription exists, so restored text is not filtered or saved
            // again, and the progress bars are not updated for it.
            setText(ObjectStorage.lastVIN ?: "")
        }
        buttonCheckGRZ = findViewById(R.id.buttonCheckGRZ)
        progressBarVIN = findViewById(R.id.progressBarVIN)

        inputGRZ = findViewById(R.id.inputGRZ)
        editTextGRZ = findViewById(R.id.editTextGRZ)
        editTextGRZ.apply {
            filters = arrayOf(InputFilter.AllCaps())
            setInputType(inputType)
            setText(ObjectStorage.lastGRZ ?: "")
        }
        buttonCheckVIN = findViewById(R.id.buttonCheckVIN)
        progressBarGRZ = findViewById(R.id.progressBarGRZ)

        inputBody = findViewById(R.id.inputBody)
        editTextBody = findViewById(R.id.editTextBody)
        editTextBody.apply {
            filters = arrayOf(InputFilter.AllCaps())
            setInputType(inputType)
            setText(ObjectStorage.lastBODY ?: "")
        }
        buttonCheckBody = findViewById(R.id.buttonCheckBody)
        progressBarBody = findViewById(R.id.progressBarBody)

        // Gaining focus hides the error. The tab listener's requestFocus calls also land here, so
        // switching tabs clears a shown error.
        editTextVIN.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showError(false) }
        editTextGRZ.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showError(false) }
        editTextBody.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showError(false) }

        radioTabs = findViewById(R.id.radioTabs)
        // Switching tabs sets `type`, focuses the matching field and saves the choice to
        // ObjectStorage.lastAutoType. An unknown id gives EMPTY, which is saved as well.
        radioTabs.setOnCheckedChangeListener { _, checkedId ->
            type = when (checkedId) {
                R.id.radioButtonGRZ -> ReportInputType.GRZ.also { editTextGRZ.requestFocus() }
                R.id.radioButtonVIN -> ReportInputType.VIN.also { editTextVIN.requestFocus() }
                R.id.radioButtonBody -> ReportInputType.BODY.also { editTextBody.requestFocus() }
                else -> ReportInputType.EMPTY
            }
            ObjectStorage.lastAutoType = type
        }
        // Calls the setter directly, so the GRZ card is shown without checking a radio button and
        // without writing lastAutoType.
        type = ReportInputType.GRZ
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Disposing first stops a repeated attach from leaving two subscribers on the same field.
        disposableVIN?.dispose()
        disposableGRZ?.dispose()
        disposableBody?.dispose()
        // textChanges emits the current text on subscribe. skip(1) drops that emission so that
        // attaching does not filter, save or hide the error for text already present.
        disposableVIN = editTextVIN.textChanges().skip(1)
            .map { it.toString() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                showError(false)
                // Only one branch runs per change. setText inside a branch makes the field emit
                // again, so the corrected text passes through this subscriber once more. For
                // example, "1QУ" first loses Q to regexWrongSymbol and becomes "1У", then loses У
                // to regexRusSymbol and becomes "1", and the third pass matches no branch.
                when {
                    regexWrongSymbol.containsMatchIn(it) -> {
                        toast("Только символы латиницы и цифры")
                        val str = regexWrongSymbol.replace(it, "")
                        editTextVIN.setText(str)
                        editTextVIN.setSelection(str.length)
                    }
                    regexRusSymbol.containsMatchIn(it) -> {
                        toast("Только символы латиницы и цифры")
                        val str = regexRusSymbol.replace(it, "")
                        editTextVIN.setText(str)
                        editTextVIN.setSelection(str.length)
                    }
                    // The length is capped only in a pass where nothing was stripped. For example,
                    // pasting 20 allowed characters keeps the first 17.
                    it.length > MAX_LENGTH_VIN -> {
                        editTextVIN.setText(it.take(MAX_LENGTH_VIN))
                        editTextVIN.setSelection(editTextVIN.length())
                    }
                }
                // Runs after any setText above, so the bar reflects the field's current, possibly
                // shortened, length.
                updateProgressVIN()
                // Saves this emission's string. When a branch changed the text, the emission that
                // setText queued then saves the corrected value.
                ObjectStorage.lastVIN = it
            }
        disposableGRZ = editTextGRZ.textChanges().skip(1)
            .map { it.toString() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                showError(false)
                // GRZ accepts digits and the listed Cyrillic capitals only. Characters outside the
                // combined class are removed first, and Latin letters from regexLatSymbol are
                // removed in a later pass.
                when {
                    regexWrongSymbol.containsMatchIn(it) -> {
                        toast("Только символы кириллицы и цифры")
                        val str = regexWrongSymbol.replace(it, "")
                        editTextGRZ.setText(str)
                        editTextGRZ.setSelection(str.length)
                    }
                    regexLatSymbol.containsMatchIn(it) -> {
                        toast("Только символы кириллицы и цифры")
                        val str = regexLatSymbol.replace(it, "")
                        editTextGRZ.setText(str)
                        editTextGRZ.setSelection(str.length)
                    }
                    // For example, 10 characters become the first 9.
                    it.length > MAX_LENGTH_GRZ -> {
                        editTextGRZ.setText(it.take(MAX_LENGTH_GRZ))
                        editTextGRZ.setSelection(editTextGRZ.length())
                    }
                }
                updateProgressGRZ()
                ObjectStorage.lastGRZ = it
            }
        disposableBody = editTextBody.textChanges().skip(1)
            .map { it.toString() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                showError(false)
                // Body text may also contain hyphens and spaces, which regexBodyWrongSymbol lets
                // through. Cyrillic capitals from the class are removed by regexRusSymbol in a
                // later pass.
                when {
                    regexBodyWrongSymbol.containsMatchIn(it) -> {
                        toast("Только символы латиницы, цифры, дефис и пробел")
                        val str = regexBodyWrongSymbol.replace(it, "")
                        editTextBody.setText(str)
                        editTextBody.setSelection(str.length)
                    }
                    regexRusSymbol.containsMatchIn(it) -> {
                        toast("Только символы латиницы, цифры, дефис и пробел")
                        val str = regexRusSymbol.replace(it, "")
                        editTextBody.setText(str)
                        editTextBody.setSelection(str.length)
                    }
                    it.length > MAX_LENGTH_BODY -> {
                        editTextBody.setText(it.take(MAX_LENGTH_BODY))
                        editTextBody.setSelection(editTextBody.length())
                    }
                }
                updateProgressBody()
                ObjectStorage.lastBODY = it
            }
    }

    /**
     * Call this after construction; it replaces any earlier listeners. All three fields share the
     * editor-action listener and all three check buttons call the same callback, which can use
     * `text` and `isValid` to act on the selected field.
     */
    fun setCallbacks(keyboardListener: TextView.OnEditorActionListener, buttonCallback: () -> Unit) {
        editTextGRZ.setOnEditorActionListener(keyboardListener)
        editTextVIN.setOnEditorActionListener(keyboardListener)
        editTextBody.setOnEditorActionListener(keyboardListener)
        buttonCheckGRZ.setOnClickListener { buttonCallback() }
        buttonCheckVIN.setOnClickListener { buttonCallback() }
        buttonCheckBody.setOnClickListener { buttonCallback() }
    }

    /**
     * Cancels the previous toast before showing a new one, so repeated corrections while typing
     * replace the message instead of queueing behind it.
     */
    private fun toast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Cancels any toast and stops the text subscriptions before the view leaves the window.
     * onAttachedToWindow creates them again.
     */
    override fun onDetachedFromWindow() {
        toast?.cancel()
        disposableVIN?.dispose()
        disposableGRZ?.dispose()
        disposableBody?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Values run from 0 to 1000. Below 17 characters the value is length * (1000 / 17), and the
     * integer division gives a step of 58, so 16 characters give 928 and 17 give 1000. When VIN is
     * not selected, the bar animates back to 0.
     */
    private fun updateProgressVIN() {
        val length = editTextVIN.length()
        when (type) {
            ReportInputType.VIN -> {
                val value =
                    if (length < MAX_LENGTH_VIN) length * (1000 / MAX_LENGTH_VIN) else 1000
                ObjectAnimator.ofInt(progressBarVIN, "progress", value).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            else -> {
                ObjectAnimator.ofInt(progressBarVIN, "progress", 0).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
        }
    }

    /**
     * Full (1000) when the text is a valid GRZ or has reached 9 characters. Otherwise it is length
     * * 111 (1000 / 9 in integer division), so 6 characters give 666. A valid 8-character GRZ,
     * such as pattern 1 with a two-digit tail, jumps straight to 1000. isValid reads the GRZ field
     * here because type is GRZ.
     */
    private fun updateProgressGRZ() {
        val length = editTextGRZ.length()
        when (type) {
            ReportInputType.GRZ -> {
                val value = if (isValid() || length >= MAX_LENGTH_GRZ) {
                    1000
                } else {
                    length * (1000 / MAX_LENGTH_GRZ)
                }
                ObjectAnimator.ofInt(progressBarGRZ, "progress", value).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            else -> {
                ObjectAnimator.ofInt(progressBarGRZ, "progress", 0).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
        }
    }

    /**
     * Full at any length from 7 to 17. Below 7 it is length * 142 (1000 / 7 in integer division),
     * so 3 characters give 426 and 6 give 852.
     */
    private fun updateProgressBody() {
        val length = editTextBody.length()
        when (type) {
            ReportInputType.BODY -> {
                val value = if (length in MIN_LENGTH..MAX_LENGTH_BODY) {
                    1000
                } else {
                    length * (1000 / MIN_LENGTH)
                }
                ObjectAnimator.ofInt(progressBarBody, "progress", value).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            else -> {
                ObjectAnimator.ofInt(progressBarBody, "progress", 0).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
        }
    }

    /**
     * Checks only the field of the selected type. GRZ passes if it matches any of three patterns,
     * where letters are the listed Cyrillic capitals: a letter, 3 digits, 2 letters and 2 or 3
     * digits; 2 letters and 5 to 7 digits; or 4 digits, 2 letters and 2 digits. VIN needs exactly
     * 17 digits or Latin capitals other than I, O and Q. BODY only needs a length from 7 to 17.
     * EMPTY always gives false.
     */
    fun isValid(): Boolean {
        return when {
            type == ReportInputType.GRZ && text.matches(regexValidGRZ1) -> true
            type == ReportInputType.GRZ && text.matches(regexValidGRZ2) -> true
            type == ReportInputType.GRZ && text.matches(regexValidGRZ3) -> true
            type == ReportInputType.VIN && text.matches(regexValidVIN) -> true
            type == ReportInputType.BODY && text.length in MIN_LENGTH until MAX_LENGTH_BODY + 1 -> true
            else -> false
        }
    }

    /**
     * errorMessage() is computed even when isVisible is false; every focus gain and text change
     * calls this with false.
     */
    fun showError(isVisible: Boolean) {
        textError.showIf(isVisible, errorMessage())
    }

    /**
     * Blank text gets the "enter" message and non-blank text gets the "enter correct" message,
     * each for the selected type. EMPTY falls to the last branch even though its text is always
     * blank, because the blank checks also test the type.
     */
    private fun errorMessage(): String {
        return when {
            text.isBlank() && type == ReportInputType.GRZ -> resources.getString(R.string.auto_message_enter_grz)
            text.isBlank() && type == ReportInputType.VIN -> resources.getString(R.string.auto_message_enter_vin)
            text.isBlank() && type == ReportInputType.BODY -> resources.getString(R.string.auto_message_enter_body)
            type == ReportInputType.GRZ -> resources.getString(R.string.auto_message_enter_correct_grz)
            type == ReportInputType.VIN -> resources.getString(R.string.auto_message_enter_correct_vin)
            type == ReportInputType.BODY -> resources.getString(R.string.auto_message_enter_correct_body)
            else -> resources.getString(R.string.auto_message_enter_correct_vin_or_grz)
        }
    }

    /**
     * The parameter `type` shadows the property. radioTabs.check runs first so the tab listener
     * can switch the property and the card; otherwise the progress update, which reads the
     * property, would animate to 0. setText goes through the attached subscriber, which filters
     * and saves the number. The direct progress call also updates a detached view. Selection and
     * focus are set only for a non-empty number, and EMPTY does nothing.
     */
    fun setAutoNumber(number: String, type: ReportInputType) {
        when (type) {
            ReportInputType.GRZ -> {
                radioTabs.check(R.id.radioButtonGRZ)
                editTextGRZ.setText(number)
                if (number.isNotEmpty()) {
                    editTextGRZ.setSelection(number.length)
                    editTextGRZ.requestFocus()
                }
                updateProgressGRZ()
            }
            ReportInputType.VIN -> {
                radioTabs.check(R.id.radioButtonVIN)
                editTextVIN.setText(number)
                if (number.isNotEmpty()) {
                    editTextVIN.setSelection(number.length)
                    editTextVIN.requestFocus()
                }
                updateProgressVIN()
            }
            ReportInputType.BODY -> {
                radioTabs.check(R.id.radioButtonBody)
                editTextBody.setText(number)
                if (number.isNotEmpty()) {
                    editTextBody.setSelection(number.length)
                    editTextBody.requestFocus()
                }
                updateProgressBody()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Matches anything other than Latin capitals without I, O and Q, the twelve listed
         * Cyrillic capitals and digits, which is text that neither VIN nor GRZ accepts.
         */
        private val regexWrongSymbol = "[^A-HJ-NPR-ZМОРЕНАВКСТУХ0-9]+".toRegex()
        /**
         * The same set plus hyphen and space, used for body text.
         */
        private val regexBodyWrongSymbol = "[^A-HJ-NPR-ZМОРЕНАВКСТУХ0-9\\- ]+".toRegex()

        /**
         * Public. These match the Cyrillic and the Latin part of the combined set and are used to
         * strip the script a field does not accept.
         */
        val regexRusSymbol = "[МОРЕНАВКСТУХ]+".toRegex()
        val regexLatSymbol = "[A-HJ-NPR-Z]+".toRegex()

        /**
         * MAX_LENGTH_VIN is interpolated into the braces, so the pattern requires exactly 17
         * characters.
         */
        private val regexValidVIN = "^[\\dA-HJ-NPR-Z]{$MAX_LENGTH_VIN}$".toRegex()
        private val regexValidGRZ1 = "^[МОРЕНАВКСТУХ]\\d{3}[МОРЕНАВКСТУХ]{2}\\d{2,3}$".toRegex()
        private val regexValidGRZ2 = "^[МОРЕНАВКСТУХ]{2}\\d{5,7}$".toRegex()
        private val regexValidGRZ3 = "^\\d{4}[МОРЕНАВКСТУХ]{2}\\d{2}$".toRegex()
        /**
         * Changing any of these also changes a progress step, because the update methods divide
         * 1000 by MIN_LENGTH, MAX_LENGTH_GRZ or MAX_LENGTH_VIN.
         */
        private const val MIN_LENGTH = 7
        private const val MAX_LENGTH_GRZ = 9
        private const val MAX_LENGTH_VIN = 17
        private const val MAX_LENGTH_BODY = 17
    }
}
