/*
 * Leaves the splash screen on a cold start: the main screen becomes the root, and a full report
 * (for a report token) or a small report (for an identifier) opens on top of it when the launch
 * intent carried one.
 */
package ru.lanlavio.presentation

import javax.inject.Inject
import ru.lanlavio.Screens
import ru.lanlavio.entity.report.ReportInputType
import ru.terrakok.cicerone.Router

class AppLauncher @Inject constructor(
    private val router: Router
) {

    /**
     * A report token wins over an identifier. identifierType must name a ReportInputType
     * constant; a missing one gives EMPTY, as in ApplicationActivity's intent handling.
     */
    fun coldStart(reportToken: String?, identifierNumber: String?, identifierType: String?) {
        router.newRootScreen(Screens.MainScreen())
        when {
            reportToken != null -> router.navigateTo(Screens.ReportFullScreen(reportToken))
            identifierNumber != null -> router.navigateTo(
                Screens.ReportSmallScreen(identifierNumber, ReportInputType.valueOf(identifierType ?: "EMPTY"))
            )
        }
    }
}
