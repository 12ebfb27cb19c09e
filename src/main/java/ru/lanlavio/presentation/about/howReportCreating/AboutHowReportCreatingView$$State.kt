/*
 * Empty view state: it implements the view but queues no commands.
 */
package ru.lanlavio.presentation.about.howReportCreating

import moxy.viewstate.MvpViewState

open class `AboutHowReportCreatingView$$State` : MvpViewState<AboutHowReportCreatingView>()
    , AboutHowReportCreatingView
