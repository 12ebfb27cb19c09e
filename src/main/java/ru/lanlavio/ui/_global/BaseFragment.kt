/*
 * Declares one file-private string constant, visible only inside this file.
 *
 * BaseFragment is the Moxy fragment every screen extends. It opens its own Toothpick scope before
 * Moxy creates the presenter, as a child of the parent BaseFragment's scope or of the app scope,
 * keeps the scope's name in the saved state so a recreated fragment finds the same scope, and
 * closes the scope only when the fragment is finally removed.
 */
package ru.lanlavio.ui._global

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import moxy.MvpAppCompatFragment
import ru.lanlavio.di.DI
import toothpick.Scope
import toothpick.Toothpick

private const val STATE_SCOPE_NAME = "state_scope_name"

open class BaseFragment(@LayoutRes layoutRes: Int) : MvpAppCompatFragment(layoutRes) {

    lateinit var scope: Scope
        private set

    private var instanceStateSaved = false

    // Runs before super.onCreate, because Moxy calls providePresenter there and child fragments
    // restored there look up this scope as their parent.
    override fun onCreate(savedInstanceState: Bundle?) {
        scope = openScreenScope(savedInstanceState, ::installModules)
        super.onCreate(savedInstanceState)
    }

    open fun installModules(scope: Scope) {}

    override fun onResume() {
        super.onResume()
        instanceStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
        outState.putScopeName(scope)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needCloseScope()) Toothpick.closeScope(scope.name)
    }

    // A fragment removed after its state was saved may still come back, and a configuration
    // change keeps the scope for the recreated fragment.
    private fun isRealRemoving(): Boolean =
        (isRemoving && !instanceStateSaved) || (parentFragment as? BaseFragment)?.isRealRemoving() == true

    private fun needCloseScope(): Boolean = when {
        activity?.isChangingConfigurations == true -> false
        activity?.isFinishing == true -> true
        else -> isRealRemoving()
    }

    open fun onBackPressed() {}
}

/**
 * Opens a screen's scope under the name kept in [savedInstanceState], or under a new one, as a
 * child of the parent BaseFragment's scope or of the app scope; [install] runs for a new scope.
 */
internal fun Fragment.openScreenScope(savedInstanceState: Bundle?, install: (Scope) -> Unit): Scope {
    val scopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: "${javaClass.simpleName}_${hashCode()}"
    val isNew = !Toothpick.isScopeOpen(scopeName)
    return Toothpick.openScopes((parentFragment as? BaseFragment)?.scope?.name ?: DI.APP_SCOPE, scopeName)
        .also { if (isNew) install(it) }
}

internal fun Bundle.putScopeName(scope: Scope) = putString(STATE_SCOPE_NAME, scope.name.toString())
