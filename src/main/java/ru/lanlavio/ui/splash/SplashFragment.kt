/*
 * Shows the splash screen. On creation it paints the host window's navigation bar, and once the
 * view exists it fills the version label. It also turns the back button into a double-press exit:
 * a second press within three seconds finishes the host activity.
 */
package ru.lanlavio.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import ru.lanlavio.R
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.showSnackMessage

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    private var lastBackPressed: Long = 0
    private lateinit var textAppVersion: TextView

    companion object {
        fun getInstance() = SplashFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.navigationBarColor = Color.parseColor("#0057CB")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textAppVersion = view.findViewById(R.id.textAppVersion)
        textAppVersion.text = "V 3.14.14"
    }

    override fun onBackPressed() {
        // lastBackPressed starts at 0, so the first press always takes the else branch. A press
        // 3000 ms or less after the stored time exits. A later press only restarts the window and
        // shows the hint again.
        if (System.currentTimeMillis() - lastBackPressed <= 3000)
            activity?.finish()
        else {
            lastBackPressed = System.currentTimeMillis()
            showSnackMessage(getString(R.string.action_try_retry_for_exit))
        }
    }

}
