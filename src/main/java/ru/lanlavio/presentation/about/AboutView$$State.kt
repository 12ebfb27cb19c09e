/*
 * View state for the about screen, with no view commands to queue or replay.
 */
package ru.lanlavio.presentation.about

import moxy.viewstate.MvpViewState

class `AboutView$$State` : MvpViewState<AboutView>(), AboutView
