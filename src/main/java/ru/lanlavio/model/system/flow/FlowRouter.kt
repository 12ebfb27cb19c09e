/*
 * The router of a nested navigation flow; globalRouter is the app's router that the flow runs in.
 */
package ru.lanlavio.model.system.flow

import ru.terrakok.cicerone.Router

class FlowRouter(val globalRouter: Router) : Router()
