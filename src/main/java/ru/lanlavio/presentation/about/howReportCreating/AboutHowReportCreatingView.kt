/*
 * Declares no commands, so its view state records and replays nothing.
 */
package ru.lanlavio.presentation.about.howReportCreating

import moxy.MvpView

interface AboutHowReportCreatingView : MvpView
