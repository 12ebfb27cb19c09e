/*
 * Small helpers the screens and presenters share: view visibility, keyboard and window modes,
 * snack messages, colours and sizes, input fields, price and date formats, and the checks of the
 * e-mail and phone a user types (the phone as country code plus "(xxx) xxx-xx-xx").
 */
package ru.lanlavio.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.lanlavio.R
import ru.lanlavio.model.system.ResourceManager

private val EMAIL_REGEX = Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}")

private val PHONE_REGEX = Regex("\\+?\\d{11,13}")

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.showIf(isVisible: Boolean, text: String) {
    this.text = text
    if (isVisible) visible() else gone()
}

fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

fun ImageView.tint(@ColorRes colorId: Int) = setColorFilter(ContextCompat.getColor(context, colorId))

@ColorInt
fun Fragment.color(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun withDelay(action: () -> Unit, delayMs: Long) {
    Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMs)
}

fun Fragment.showSnackMessage(text: String) {
    view?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
}

fun Activity.showSnackMessage(text: String) {
    findViewById<View>(android.R.id.content)?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
}

fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((activity.currentFocus ?: view)?.windowToken, 0)
}

// A bottom sheet or dialog has its own window; other fragments change their activity's.
private fun Fragment.setSoftInputMode(mode: Int) {
    ((this as? DialogFragment)?.dialog?.window ?: activity?.window)?.setSoftInputMode(mode)
}

fun Fragment.setAdjustResize() = setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

fun Fragment.setAdjustPan() = setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

fun Fragment.setAdjustNothing() = setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

fun EditText.setOnDoneAction(action: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) action() }
}

/**
 * Clears the error of the TextInputLayout around this field as soon as its text changes.
 */
fun EditText.createErrorChangeListener(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        generateSequence(parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.run {
            error = null
            isErrorEnabled = false
        }
    }
}

/**
 * Puts the trimmed text in the field, keeping the cursor where it was in the text.
 */
fun EditText.trim(text: String) {
    val cursor = selectionStart - (text.length - text.trimStart().length)
    setText(text.trim())
    setSelection(cursor.coerceIn(0, length()))
}

fun String.isValidEmail(): Boolean = EMAIL_REGEX.matches(this)

fun String.isValidPhone(): Boolean = PHONE_REGEX.matches(clearPhone())

/**
 * Keeps the digits and a leading "+": "+7(916) 123-45-67" gives "+79161234567".
 */
fun String.clearPhone(): String = trim().let { (if (it.startsWith("+")) "+" else "") + it.filter(Char::isDigit) }

inline fun String.ifNotBlank(block: (String) -> String): String = if (isNotBlank()) block(this) else this

/**
 * Groups thousands with spaces and adds the rouble sign: 1500 gives "1 500 ₽".
 */
fun Int.formatPrice(): String = "%,d ₽".format(Locale.US, this).replace(',', ' ')

fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale("ru")).format(Date(this))

fun Throwable.userMessage(resourceManager: ResourceManager): String =
    resourceManager.getString(R.string.empty_error_description)
