package ru.lanlavio.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.main.MainFragment

class StartTest : AppTestBase() {

    @Test
    fun splashGivesWayToMainScreenWithAutoTab() {
        launch()
        waitForScreen<MainFragment>()
        val auto = waitForScreen<AutoFragment>()
        assertTrue(auto.requireView().findViewById<View>(R.id.searchAutoViewV3).isShown)
    }

    @Test
    fun failedVersionCheckShowsErrorAndRetryChecksAgain() {
        stub.state.minimalVersion = "3.1"
        launch()
        val error = activity.findViewById<View>(R.id.viewApplicationError)
        waitUntil("version error") { error.visibility == View.VISIBLE }

        stub.state.minimalVersion = "1.0.0"
        activity.findViewById<View>(R.id.buttonApplicationRetry).performClick()
        waitForScreen<AutoFragment>()
        assertEquals(View.GONE, error.visibility)
    }
}
