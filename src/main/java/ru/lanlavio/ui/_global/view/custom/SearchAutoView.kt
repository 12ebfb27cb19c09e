/*
 * Custom card for typing or pasting a car VIN or a Russian registration plate (ГРЗ); it shows a
 * type icon, one capitalised input field and a thin progress bar along the bottom. Every text
 * change goes through inputWatcher. The first character decides `type`, and after that each single
 * typed character is checked against that type's alphabet and length, with bad input removed and a
 * Toast shown. A paste replaces the whole text and is checked in one pass by onTextPast. The
 * shared `type` field drives the icon in setTypeImage, the progress fill in invalidateProgress and
 * the result of isCorrect.
 */
package ru.lanlavio.ui._global.view.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.util.tint
import ru.lanlavio.util.toPx

/**
 * Представление для ввода VIN или ГРЗ автомобиля.
 */
class SearchAutoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * The alphabet lists are compared with `contains` on one-character strings, so callers always
     * pass a single character converted with toString().
     */
    companion object {
        private const val vinLength = 17

        // Допустимые символы VIN
        private val vinChars = arrayListOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
        )

        /**
         * regMinLength is the length at which isCorrect accepts a plate and the progress bar is
         * full; regMaxLength is the cap that validateReg truncates to and onTextPast rejects
         * above.
         */
        private const val regMinLength = 8
        private const val regMaxLength = 9

        // Допустимые символы ГРЗ (кириллица и цифры)
        private val licensePlateChars = arrayListOf(
            "\u0410", "\u0412", "\u0415", "\u041a", "\u041c", "\u041d", "\u041e", "\u0420", "\u0421", "\u0422",
            "\u0423", "\u0425", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
        )
        /**
         * The plate alphabet is split into digits and letters so that each position can be checked
         * against one kind of character, both while typing and on paste.
         */
        private val licensePlateNumbers = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        private val licensePlateLetters = arrayListOf(
            "\u0410", "\u0412", "\u0415", "\u041a", "\u041c", "\u041d", "\u041e", "\u0420", "\u0421", "\u0422",
            "\u0423", "\u0425"
        )
    }

    /**
     * The icon fills the 56px square that editAuto leaves free through its start margin.
     */
    private val imageType = AppCompatImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(56.toPx(), 56.toPx())
        scaleType = ImageView.ScaleType.CENTER
        setPadding(4.toPx(), 4.toPx(), 0, 0)
        tint(R.color.divider)
        setImageResource(R.drawable.ic_search_40)
    }

    /**
     * On paste the text is cleared first, so the pasted value replaces the field instead of being
     * inserted into it. The clear passes through the watcher with length 0 and resets the type.
     * The pasted text then arrives as a multi-character change, which the watcher does not
     * validate, so onTextPast checks the whole string afterwards.
     */
    private val editAuto = object : AppCompatEditText(context) {
        override fun onTextContextMenuItem(id: Int): Boolean {
            if (id == android.R.id.paste)
                setText("")
            val result = super.onTextContextMenuItem(id)
            if (id == android.R.id.paste) {
                onTextPast()
                return true
            }
            return result
        }
    }.apply {
        imeOptions = EditorInfo.IME_ACTION_DONE
        setLines(1)
        maxLines = 1
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, 56.toPx()).also {
            it.marginStart = 56.toPx()
            it.marginEnd = 4.toPx()
        }
        hint = resources.getString(R.string.auto_registration_number_or_vin_hint)
        // One manufacturer gets the visible-password variation added to the input type; every
        // other device gets only no-suggestions and capitals.
        if (Build.MANUFACTURER.equals("Samsung", true))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        // Убираем возможность ввода в маленьком регистре
        filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    /**
     * A max of 1000 instead of 100 lets invalidateProgress fill the bar in finer steps per
     * character.
     */
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, 3.toPx()).also {
            it.gravity = Gravity.BOTTOM
        }
        max = 1000
    }

    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Per-character validation runs only when exactly one character is inserted with nothing
        // removed (before == 0, count == 1). Deletions, pastes and the watcher's own setText calls
        // skip it, so truncating or removing a character here does not validate again. The
        // progress bar is still refreshed for every change.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, changedCount: Int) {
            val s = sequence.toString()
            // Пора разбираться?
            when (s.length) {
                0 -> {
                    // Пустая строка, просто очищаем данные
                    clearInput()
                }
                1 -> {
                    // Первый символ - по нему определяется тип ввода
                    identifyType(s.firstOrNull().toString())
                }
                else -> {
                    // Вводим или стираем, определяем что, в первую очередь
                    if (before == 0 && changedCount == 1) {
                        // The type was fixed when the first character was entered; later
                        // characters are judged only against that type.
                        if (isVin()) {
                            validateVin(s, start, changedCount)
                        }
                        if (isReg()) {
                            validateReg(s, start, changedCount)
                        }
                    }
                }
            }
            invalidateProgress()
        }
    }

    /**
     * Set only by identifyType and clearInput. EMPTY means no text yet or a rejected first
     * character.
     */
    var type = ReportInputType.EMPTY
        private set

    /**
     * Текст поля поиска.
     */
    val text: String
        get() = editAuto.text.toString()

    private fun isVin() = type == ReportInputType.VIN

    private fun isReg() = type == ReportInputType.GRZ

    /**
     * Если поле имеет данные и ввод был корректен, будет возвращено true.
     */
    fun isCorrect() = when {
        // A VIN counts only at exactly 17 characters; a plate counts at 8 or 9, since typing is
        // capped at 9.
        isVin() -> text.length == vinLength
        isReg() -> text.length >= regMinLength
        else -> false
    }

    /**
     * Вернет сообщение о невалидных данных.
     */
    fun getIncorrectMessage(): String {
        return when {
            isVin() -> resources.getString(R.string.auto_message_enter_correct_vin)
            isReg() -> resources.getString(R.string.auto_message_enter_correct_grz)
            else -> resources.getString(R.string.auto_message_enter_correct_vin_or_grz)
        }
    }

    private fun clearInput() {
        type = ReportInputType.EMPTY
        setTypeImage()
    }

    /**
     * vinChars is checked first and shares the digits with licensePlateChars, so a leading digit
     * always makes the input a VIN. A character in neither list keeps the type EMPTY and shows a
     * Toast, but the character stays in the field.
     */
    private fun identifyType(str: String) {
        if (vinChars.contains(str)) {
            // Можно продолжать ввод VIN
            type = ReportInputType.VIN
        } else if (licensePlateChars.contains(str)) {
            // Можно продолжать ввод ГРЗ
            type = ReportInputType.GRZ
        } else {
            // Не понятно что, ошибка
            type = ReportInputType.EMPTY
            Toast.makeText(context, R.string.auto_incorrect_letter_for_vin_or_number, Toast.LENGTH_SHORT).show()
        }
        setTypeImage()
    }

    private fun validateVin(str: String, changedPos: Int, changedCount: Int) {
        // For example, an 18-character string is cut back to the first 17 and the cursor moves to
        // its end.
        if (str.length > vinLength) {
            // Больше 17 сиволов не нужно
            val newStr = str.substring(0, vinLength)
            editAuto.setText(newStr)
            editAuto.setSelection(newStr.length)
            return
        }

        // The checked substring is the one inserted character at changedPos.
        if (!vinChars.contains(str.substring(changedPos, changedPos + changedCount))) {
            dropLastInputCharWithError(str, changedPos, changedCount, R.string.auto_incorrect_letter_for_vin)
            return
        }
    }

    private fun validateReg(str: String, changedPos: Int, changedCount: Int) {
        // The length check comes before the character checks, so a tenth character is truncated
        // away and never validated.
        if (str.length > regMaxLength) {
            // Больше 9 символов не нужно
            val newStr = str.substring(0, regMaxLength)
            editAuto.setText(newStr)
            editAuto.setSelection(newStr.length)
            return
        }
        if (!licensePlateChars.contains(str.substring(changedPos, changedPos + changedCount))) {
            dropLastInputCharWithError(str, changedPos, changedCount, R.string.auto_incorrect_char_for_number)
            return
        }
        // Позиция введённого символа определяется по месту вставки
        when (changedPos + 1) {
            // The insert position gives the 1-based place of the new character: places 5 and 6
            // must be letters. Every other place needs a digit.
            1, 5, 6 -> {
                // Здесь должна быть буква
                validateRegInputCharLetter(str, changedPos, changedCount)
            }
            else -> {
                // Здесь должна быть цифра
                validateRegInputCharNumber(str, changedPos, changedCount)
            }
        }
    }

    private fun validateRegInputCharLetter(str: String, changedPos: Int, changedCount: Int) {
        if (!licensePlateLetters.contains(str.substring(changedPos, changedPos + changedCount))) {
            dropLastInputCharWithError(str, changedPos, changedCount, R.string.auto_next_char_must_be_letter)
            return
        }
    }

    private fun validateRegInputCharNumber(str: String, changedPos: Int, changedCount: Int) {
        if (!licensePlateNumbers.contains(str.substring(changedPos, changedPos + changedCount))) {
            dropLastInputCharWithError(str, changedPos, changedCount, R.string.auto_next_char_must_be_number)
            return
        }
    }

    /**
     * The else branch covers any other ReportInputType value, which gets the body icon.
     */
    private fun setTypeImage() {
        when (type) {
            ReportInputType.EMPTY -> {
                imageType.setImageResource(R.drawable.ic_search_40)
            }
            ReportInputType.VIN -> {
                imageType.setImageResource(R.drawable.ic_vin)
            }
            ReportInputType.GRZ -> {
                imageType.setImageResource(R.drawable.ic_grz)
            }
            else -> {
                imageType.setImageResource(R.drawable.ic_body)
            }
        }
    }

    /**
     * Each call starts a new 300 ms animation from the bar's current value. Types other than
     * EMPTY, VIN and GRZ leave the bar as it is.
     */
    private fun invalidateProgress() {
        when (type) {
            ReportInputType.EMPTY -> {
                ObjectAnimator.ofInt(progress, "progress", 0).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            ReportInputType.VIN -> {
                // vinLength - 17
                val mult = 1000 / vinLength
                // mult is 1000 / 17 = 58 with integer division, so 10 characters give 580. Since
                // 17 * 58 = 986 falls short, an exact 17 is set directly to 1000.
                ObjectAnimator.ofInt(
                    progress, "progress",
                    if (text.length != vinLength) text.length * mult else 1000
                ).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            ReportInputType.GRZ -> {
                // regMinLength - 8
                val mult = 1000 / regMinLength
                // mult is 1000 / 8 = 125, so 5 characters give 625, and 8 or more give a full
                // 1000.
                ObjectAnimator.ofInt(
                    progress, "progress",
                    if (text.length < regMinLength) text.length * mult else 1000
                ).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
            else -> {}
        }
    }

    /**
     * Removes the inserted span and keeps the rest. For "AB!" with changedPos 2 and changedCount
     * 1, the prefix is "AB" and the suffix is empty, giving "AB". The cursor always goes to the
     * end, even if the character was inserted in the middle.
     */
    private fun dropLastInputCharWithError(str: String, changedPos: Int, changedCount: Int, message: Int) {
        val strPref = str.substring(0, changedPos)
        val strSuf = str.substring(changedPos + changedCount, str.length)
        val newStr = strPref + strSuf
        editAuto.setText(newStr)
        editAuto.setSelection(newStr.length)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs after the pasted text is already in the field. Only too-long text or characters in the
     * wrong place count as errors; a shorter paste is accepted and simply shows partial progress.
     */
    internal fun onTextPast() {
        // Вставляем VIN или ГРЗ (от 8 до 9 символов)
        val copyText = this.text
        if (copyText.isEmpty()) return

        val checkType = copyText.firstOrNull().toString()
        // Тип определяется по первому символу
        identifyType(checkType)

        // Проверяем это был VIN или все таки ГРЗ
        var withError = false
        // Character positions are 0-based here (0, 4, 5), which match the 1-based lengths 1, 5 and
        // 6 used while typing.
        if (isReg()) {
            // Сначала проверяем длину
            if (copyText.length > regMaxLength) withError = true
            // Теперь символы
            var charPos = 0
            copyText.forEach { char ->
                // В позициях 0, 4, 5 должны быть буквы, в остальных цифры
                withError = withError or when (charPos) {
                    0, 4, 5 -> {
                        licensePlateLetters.contains(char.toString()).not()
                    }
                    else -> {
                        licensePlateNumbers.contains(char.toString()).not()
                    }
                }
                charPos++
            }

            // Предупреждаем пользователя об ошибке
            if (withError) Toast.makeText(context, R.string.auto_incorrect_number, Toast.LENGTH_SHORT).show()
        } else if (isVin()) {
            // Сначала проверяем длину
            if (copyText.length > vinLength) withError = true
            // Теперь символы
            copyText.forEach { char ->
                // Тут просто должны быть переданы буквы
                withError = withError or vinChars.contains(char.toString()).not()
            }

            // Предупреждаем пользователя об ошибке
            if (withError) Toast.makeText(context, R.string.auto_incorrect_vin, Toast.LENGTH_SHORT).show()

        } else {
            withError = true
            Toast.makeText(context, R.string.auto_incorrect_vin_or_number, Toast.LENGTH_SHORT).show()
        }

        // Clearing the text also fires the watcher with length 0, which resets the type;
        // clearInput then resets it and the icon again.
        if (withError) {
            // Если мы обнаружили неверные данные, сбрасываем поля
            editAuto.setText(null)
            clearInput()
        }

        invalidateProgress()
    }

    /**
     * The children are added in drawing order, so the progress bar lies on top along the bottom
     * edge. The watcher is attached last, after the field is configured.
     */
    init {
        addView(imageType)
        addView(editAuto)
        addView(progress)
        editAuto.addTextChangedListener(inputWatcher)
    }

}
