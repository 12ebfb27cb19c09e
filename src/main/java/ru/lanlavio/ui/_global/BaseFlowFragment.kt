/*
 * A screen that hosts its own navigation flow. Its navigatorHolder and router are filled by the
 * committed BaseFlowFragment__MemberInjector.
 */
package ru.lanlavio.ui._global

import androidx.annotation.LayoutRes
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

open class BaseFlowFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router
}
