/*
 * Runs the action on the enclosing MainFragment only when the receiver is its direct child; in any
 * other case it does nothing.
 */
package ru.lanlavio.ui.main

import androidx.fragment.app.Fragment

inline fun Fragment.withMainContainer(action: MainFragment.(MainFragment) -> Unit) {
    val container = parentFragment

    when (container) {
        is MainFragment -> action(container, container)
    }
}
