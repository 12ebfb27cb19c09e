/*
 * A Moxy bottom sheet that inflates the given layout and opens its own Toothpick scope before Moxy
 * creates the presenter. The scope is a child of the parent fragment's scope, so the presenter
 * also gets what that screen bound. The scope's name survives recreation in the saved state, and
 * the scope is closed once the sheet is dismissed for good.
 */
package ru.lanlavio.ui._global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import moxy.MvpBottomSheetDialogFragment
import ru.lanlavio.di.DI
import toothpick.Scope
import toothpick.Toothpick

private const val STATE_SCOPE_NAME = "state_scope_name"

open class BaseBottomSheetDialogFragment(@LayoutRes private val layoutRes: Int) : MvpBottomSheetDialogFragment() {

    lateinit var scope: Scope
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: "${javaClass.simpleName}_${hashCode()}"
        val isNew = !Toothpick.isScopeOpen(scopeName)
        scope = Toothpick.openScopes((parentFragment as? BaseFragment)?.scope?.name ?: DI.APP_SCOPE, scopeName)
        if (isNew) installModules(scope)
        super.onCreate(savedInstanceState)
    }

    open fun installModules(scope: Scope) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SCOPE_NAME, scope.name.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true && (isRemoving || activity?.isFinishing == true)) {
            Toothpick.closeScope(scope.name)
        }
    }
}
