/*
 * Runs the whole app through AppTestBase against the in-process stub server. It covers start-up to
 * the Auto tab, a version check that fails and is retried, each drawer section, and a server
 * choice that must outlive a restart. Start-up and server answers arrive asynchronously, so every
 * check first waits through waitForScreen or waitUntil.
 */
package ru.lanlavio.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import ru.lanlavio.App
import ru.lanlavio.AppConfig
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.di.ApiPath
import ru.lanlavio.di.DI
import ru.lanlavio.stub.StubServer
import com.google.android.material.navigation.NavigationView
import ru.lanlavio.ui.about.AboutFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.example.ExampleFragment
import ru.lanlavio.ui.history.HistorySortedFragment
import ru.lanlavio.ui.main.MainFragment
import ru.lanlavio.ui.settings.SettingsFragment
import toothpick.Toothpick

class StartTest : AppTestBase() {

    @Test
    fun splashGivesWayToMainScreenWithAutoTab() {
        launch()
        // The main screen is awaited first, then the Auto tab inside it.
        waitForScreen<MainFragment>()
        val auto = waitForScreen<AutoFragment>()
        assertTrue(auto.requireView().findViewById<View>(R.id.searchAutoViewV3).isShown)
    }

    @Test
    fun failedVersionCheckShowsErrorAndRetryChecksAgain() {
        // A minimal version of 3.1 on the stub is expected to fail the version check. Lowering it
        // to 1.0.0 before Retry lets the second check pass and hides the error view.
        stub.state.minimalVersion = "3.1"
        launch()
        val error = activity.findViewById<View>(R.id.viewApplicationError)
        waitUntil("version error") { error.visibility == View.VISIBLE }

        stub.state.minimalVersion = "1.0.0"
        activity.findViewById<View>(R.id.buttonApplicationRetry).performClick()
        waitForScreen<AutoFragment>()
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun drawerOpensEachSectionAndBackReturnsToAuto() {
        launch()
        waitForScreen<AutoFragment>()
        val drawer = activity.findViewById<NavigationView>(R.id.navigationViewMain)
        val sections = listOf(
            // signed out, ads monitoring gives way to the sign-in form of Settings
            R.id.actionAdsMonitoring to SettingsFragment::class.java,
            R.id.actionHistory to HistorySortedFragment::class.java,
            R.id.actionSettings to SettingsFragment::class.java,
            R.id.actionExample to ExampleFragment::class.java,
            R.id.actionAbout to AboutFragment::class.java
        )
        // Each item is opened through the drawer menu and awaited among the shown fragments. Back
        // must then return to the Auto tab before the next item is tried.
        for ((item, screen) in sections) {
            drawer.menu.performIdentifierAction(item, 0)
            waitUntil(screen.simpleName) { shown(activity.supportFragmentManager).any { screen.isInstance(it) } }
            activity.onBackPressed()
            waitForScreen<AutoFragment>()
        }
    }

    @Test
    fun stageServerChosenInSettingsIsUsedAfterRestart() {
        launch()
        waitForScreen<AutoFragment>()
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionSettings, 0)
        // The server is chosen through the settings presenter. The activity is then paused,
        // stopped and destroyed to stand for the app being closed.
        waitForScreen<SettingsFragment>().presenter.chooseServer(AppConfig.ServerType.STAGE)
        controller.pause().stop().destroy()
        try {
            // the app starts again, and a stub stands for the server the app now names
            Toothpick.reset()
            (RuntimeEnvironment.getApplication() as App).onCreate()
            // The old stub is replaced by a new one on a free port (0), and pointAppAt directs the
            // app at it.
            stub.shutdown()
            stub = StubServer().start(0)
            pointAppAt(stub)
            launch()
            waitForScreen<AutoFragment>()
            // The ApiPath-named String in the app scope must be the staging address, showing that
            // the choice survived the restart.
            assertEquals("https://staging.example/api/",
                Toothpick.openScope(DI.APP_SCOPE).getInstance(String::class.java, ApiPath::class.java.name))
        } finally {
            // serverType is set back to production even when the test fails, so the choice does
            // not carry into later tests.
            AppConfig.serverType = AppConfig.ServerType.PRODUCTION
        }
    }
}
