/*
 * Test harness for the app's jobs: the stub server in-process on 127.0.0.1, AppConfig pointed at
 * it the way a run points the app at a server, ApplicationActivity launched as Android launches
 * it, and waits that run the main looper while the app's background calls finish.
 */
package ru.lanlavio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.lanlavio.di.DI
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.stub.Account
import ru.lanlavio.stub.StubServer
import ru.lanlavio.ui.ApplicationActivity
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    lateinit var stub: StubServer
    lateinit var controller: ActivityController<ApplicationActivity>
    val activity: ApplicationActivity get() = controller.get()

    @Before
    fun startStub() {
        stub = StubServer().start(0)
        pointAppAt(stub)
    }

    @After
    fun stopStub() {
        stub.shutdown()
        Toothpick.reset()
        // Material keeps its snackbar queue in a static that Robolectric does not reset: a snackbar left
        // current by one test would hold back the next test's, which the queue holds weakly and can lose.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    fun launch(intent: Intent? = null): ApplicationActivity {
        controller = Robolectric.buildActivity(ApplicationActivity::class.java, intent).setup()
        return activity
    }

    /** An account on the stub server, not bound to this device. */
    fun account(email: String = "driver@example.com", password: String = "secret1", reports: Int = 0): Account =
        stub.state.register("seed", "+79001234567", email, password, password).also {
            it.availableReports = reports
            stub.state.sessions.remove("seed")
        }

    /** Signs the app in through its own SignInteractor, as the sign-in jobs do. */
    fun signIn(account: Account, password: String = "secret1") {
        var done = false
        Toothpick.openScope(DI.APP_SCOPE).getInstance(SignInteractor::class.java)
            .signIn(account.email, password).subscribe({ done = true }, { throw it })
        waitUntil("sign in") { done }
    }

    /** Runs the main looper until [done] holds, while the app's calls to the stub finish. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        // Robolectric's clock stands still while the looper is paused: it is moved on with the
        // real sleeps, so that the app's delayed tasks run
        repeat((timeoutMs / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /** Waits until a resumed, visible fragment of type [T] is shown anywhere in the activity. */
    inline fun <reified T : Fragment> waitForScreen(): T {
        var found: T? = null
        waitUntil(T::class.java.simpleName) {
            found = shown(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()
            found != null
        }
        return found!!
    }

    companion object {
        fun pointAppAt(stub: StubServer) {
            AppConfig.setUseProxy(true)
            AppConfig.setProxyAddress("127.0.0.1:${stub.port}")
            AppConfig.setDisableCertificateCheck(true)
        }

        /** The resumed, visible fragments of [manager] and of their children. */
        fun shown(manager: FragmentManager): List<Fragment> = manager.fragments
            .filter { it.isResumed && !it.isHidden && it.view?.isShown == true }
            .flatMap { listOf(it) + shown(it.childFragmentManager) }

        /** The texts of the visible TextViews under [view]. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
