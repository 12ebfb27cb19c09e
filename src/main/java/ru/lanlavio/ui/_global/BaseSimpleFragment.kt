/*
 * Declares one file-private string constant, visible only inside this file.
 *
 * BaseSimpleFragment is a screen without a presenter. It keeps BaseFragment's scope handling, so
 * the activity routes back presses to it, and hands the scope out in method form.
 */
package ru.lanlavio.ui._global

import androidx.annotation.LayoutRes
import toothpick.Scope

private const val STATE_SCOPE_NAME = "state_scope_name"

open class BaseSimpleFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

    @JvmName("getSimpleScope")
    fun getScope(): Scope = scope
}
