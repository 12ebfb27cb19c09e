/*
 * Toothpick module for a nested navigation flow. It creates a Cicerone around a FlowRouter that
 * wraps the given global router, then binds that FlowRouter together with the NavigatorHolder
 * paired with it.
 */
package ru.lanlavio.di.module

import ru.lanlavio.model.system.flow.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

class FlowNavigationModule(globalRouter: Router) : Module() {

    init {
        Cicerone.create(FlowRouter(globalRouter)).apply {
            bind(FlowRouter::class.java).toInstance(router)
            bind(NavigatorHolder::class.java).toInstance(navigatorHolder)
        }
    }
}
