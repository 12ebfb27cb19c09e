/*
 * The helpers of Extensions.kt in the plain-call form some screens use.
 */
package ru.lanlavio.util

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

fun visible(view: View) = view.visible()

fun gone(view: View) = view.gone()

fun showSnackMessage(fragment: Fragment, text: String) = fragment.showSnackMessage(text)

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun setAdjustResize(fragment: Fragment) = fragment.setAdjustResize()

fun setAdjustNothing(fragment: Fragment) = fragment.setAdjustNothing()

fun toPx(dp: Int): Int = dp.toPx()

fun formatPrice(value: Int): String = value.formatPrice()

fun formatDate(millis: Long, pattern: String): String = millis.formatDate(pattern)

fun createErrorChangeListener(editText: EditText) = editText.createErrorChangeListener()

fun setOnDoneAction(editText: EditText, action: () -> Unit) = editText.setOnDoneAction(action)
