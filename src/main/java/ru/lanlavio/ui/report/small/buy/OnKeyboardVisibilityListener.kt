/*
 * Callback contract that reports whether the on-screen keyboard became shown or hidden.
 */
package ru.lanlavio.ui.report.small.buy

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
