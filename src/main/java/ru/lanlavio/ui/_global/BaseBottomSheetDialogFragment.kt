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
import toothpick.Scope
import toothpick.Toothpick

open class BaseBottomSheetDialogFragment(@LayoutRes private val layoutRes: Int) : MvpBottomSheetDialogFragment() {

    lateinit var scope: Scope
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        scope = openScreenScope(savedInstanceState, ::installModules)
        super.onCreate(savedInstanceState)
    }

    open fun installModules(scope: Scope) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putScopeName(scope)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true && (isRemoving || activity?.isFinishing == true)) {
            Toothpick.closeScope(scope.name)
        }
    }
}
