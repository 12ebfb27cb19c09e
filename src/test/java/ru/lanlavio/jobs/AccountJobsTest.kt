/*
 * Drives the account screens through the UI against the stub server: signing in on the settings
 * screen and on the separate sign-in screen, registration, password recovery, signing out, profile
 * edits, password change, and the balance shown in three places. The stub keeps sessions keyed by
 * this device's id, which is read from the app's Prefs, so after each step the test can check who
 * the stub thinks is signed in. Field errors are read from the TextInputLayouts, and server
 * messages are found among the visible texts. Tests that launch the activity themselves set
 * launched, so that openSettings does not start a second one.
 */
package ru.lanlavio.jobs

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.di.DI
import ru.lanlavio.model.data.storage.Database
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.stub.Report
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.main.MainFragment
import ru.lanlavio.ui.settings.SettingsFragment
import ru.lanlavio.ui.settings.profile.ProfileFragment
import ru.lanlavio.ui.settings.profile.password.ProfilePasswordFragment
import ru.lanlavio.ui.signIn.SignInFragment
import ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment
import ru.lanlavio.ui.signUp.SignUpFragment
import toothpick.Toothpick

class AccountJobsTest : AppTestBase() {

    /**
     * True once the activity has been started in this test; openSettings launches only while it is
     * false.
     */
    private var launched = false

    /**
     * Opens settings from the drawer menu of the main screen, which must show first; it can be
     * called again later in the same test without relaunching.
     */
    private fun openSettings(): View {
        if (!launched) launch().also { launched = true }
        waitForScreen<AutoFragment>()
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionSettings, 0)
        return waitForScreen<SettingsFragment>().requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    private fun string(id: Int) = activity.getString(id)
    /**
     * Passes only when one visible TextView shows exactly that string, because texts gives one
     * entry per view.
     */
    private fun waitForText(id: Int) = string(id).let { text -> waitUntil(text) { text in texts(activity.window.decorView) } }
    /**
     * The device id the stub keys its sessions by, so sessions[device()] is the account this app
     * is signed in as, or null.
     */
    private fun device() = Toothpick.openScope(DI.APP_SCOPE).getInstance(Prefs::class.java).deviceId

    /**
     * Signed out, the settings screen holds its own sign-in form, so this types into it and
     * submits without leaving settings.
     */
    private fun signInOnSettings(email: String, password: String): View = openSettings().apply {
        type(R.id.editSignInEmail, email)
        type(R.id.editSignInPassword, password)
        click(R.id.buttonSignIn)
    }

    /**
     * The name is set before signing in so the profile has a first name to prefill; settingsView
     * showing means the signed-in layout replaced the form.
     */
    private fun signedInSettings(): View {
        signIn(account().also { it.firstName = "Ivan"; it.lastName = "Petrov" })
        return openSettings().also { s -> waitUntil("settings") { s.findViewById<View>(R.id.settingsView).isShown } }
    }

    /**
     * Waits for the profile content, not just the fragment, because the fields fill only after the
     * profile loads.
     */
    private fun openProfile(): View {
        signedInSettings().click(R.id.buttonSettingsUserAccount)
        return waitForScreen<ProfileFragment>().requireView().also { p ->
            waitUntil("profile") { p.findViewById<View>(R.id.viewProfileContent).isShown }
        }
    }

    /**
     * Passes once no shown fragment, in any manager, is of that type.
     */
    private fun <T : Fragment> waitGone(screen: Class<T>) =
        waitUntil("${screen.simpleName} closed") { shown(activity.supportFragmentManager).none { screen.isInstance(it) } }

    /**
     * Waits until the newest dialog is an AlertDialog that is showing before it clicks, since the
     * dialog opens only after the screen's call answers.
     */
    private fun clickOk() {
        waitUntil("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signInOnSettingsShowsUserAndBalance() {
        // Three available reports should show as balance "3".
        val driver = account(reports = 3).also { it.firstName = "Ivan"; it.lastName = "Petrov" }
        val settings = signInOnSettings(driver.email, "secret1")
        waitUntil("signed in") { settings.findViewById<View>(R.id.settingsView).isShown }
        waitUntil("user info") { settings.findViewById<View>(R.id.viewSettingsUserInfo).isShown }
        assertEquals("Ivan Petrov", settings.text(R.id.textSettingsUsername))
        assertEquals("3", settings.text(R.id.textSettingsBalance))
        assertEquals(driver, stub.state.sessions[device()])
    }

    @Test
    fun settingsSignInShowsServerRejectionAndFieldErrors() {
        // The stub rejects the wrong password, and the screen shows the sign_in_error text.
        val settings = signInOnSettings(account().email, "wrong-password")
        waitForText(R.string.sign_in_error)

        // An empty e-mail is caught before any request; sessions being empty also shows the
        // rejected attempt above left no session.
        settings.type(R.id.editSignInEmail, "")
        settings.click(R.id.buttonSignIn)
        assertEquals(string(R.string.sign_in_error_email_empty), settings.error(R.id.tilSignInEmail))
        assertTrue(stub.state.sessions.isEmpty())
    }

    /**
     * The separate sign-in screen closes on success and hands back to settings, which must then
     * show the signed-in layout.
     */
    @Test
    fun signInScreenSignsInAndCloses() {
        val driver = account()
        openSettings().click(R.id.buttonSettingsSignIn)
        val screen = waitForScreen<SignInFragment>().requireView()
        screen.type(R.id.editSignInEmail, driver.email)
        screen.type(R.id.editSignInPassword, "secret1")
        screen.click(R.id.buttonSignIn)
        waitGone(SignInFragment::class.java)
        assertEquals(driver, stub.state.sessions[device()])
        val settings = waitForScreen<SettingsFragment>().requireView()
        waitUntil("settings signed in") { settings.findViewById<View>(R.id.settingsView).isShown }
    }

    @Test
    fun registerSignsInAndShowsTheNewUser() {
        openSettings().click(R.id.buttonSignUp)
        val form = waitForScreen<SignUpFragment>().requireView()
        // The phone is typed without country code; the stored "+79161234567" below shows that the
        // form adds +7.
        form.type(R.id.editPhone, "9161234567")
        form.type(R.id.editEmail, "new@example.com")
        form.type(R.id.editPassword, "secret1")
        form.type(R.id.editPasswordConfirm, "secret1")
        form.click(R.id.buttonSignUp)
        // Registration ends with a dialog that must be confirmed before settings shows the new
        // user.
        clickOk()

        val settings = waitForScreen<SettingsFragment>().requireView()
        waitUntil("new user") { settings.findViewById<View>(R.id.viewSettingsUserInfo).isShown }
        assertEquals("+79161234567", stub.state.sessions[device()]!!.phone)
        assertEquals("new@example.com", stub.state.sessions[device()]!!.email)
        // A new account starts with no reports, so the balance shows "0".
        assertEquals("0", settings.text(R.id.textSettingsBalance))
    }

    @Test
    fun registerShowsMismatchAndUsedEmailErrors() {
        // Seeds an account with this e-mail so the second attempt collides with it.
        account("used@example.com")
        openSettings().click(R.id.buttonSignUp)
        val form = waitForScreen<SignUpFragment>().requireView()
        form.type(R.id.editPhone, "9161234567")
        form.type(R.id.editEmail, "used@example.com")
        form.type(R.id.editPassword, "secret1")
        // The differing confirmation is caught locally and marks the confirm field.
        form.type(R.id.editPasswordConfirm, "secret2")
        form.click(R.id.buttonSignUp)
        assertEquals(string(R.string.sign_up_error_password_not_match), form.error(R.id.tilPasswordConfirm))

        form.type(R.id.editPasswordConfirm, "secret1")
        form.click(R.id.buttonSignUp)
        waitForText(R.string.sign_up_error_email_already_used)
        // Only the seeded account exists, so neither attempt registered anyone.
        assertEquals(1, stub.state.accounts.size)
    }

    /**
     * Covers both ways into recovery: from the sign-in screen, where the result shows back there,
     * and from settings, where it comes as a toast.
     */
    @Test
    fun recoveryFromSignInScreenAndSettingsSaysInstructionsSentOrUnknownEmail() {
        val driver = account()
        openSettings().click(R.id.buttonSettingsSignIn)
        val signIn = waitForScreen<SignInFragment>().requireView()
        signIn.type(R.id.editSignInEmail, "nobody@example.com")
        signIn.click(R.id.buttonRecovery)
        val recovery = waitForScreen<SignInRecoveryFragment>().requireView()
        // The e-mail typed on the sign-in screen is carried over into the recovery form.
        assertEquals("nobody@example.com", recovery.text(R.id.editEmail))
        recovery.click(R.id.buttonRecovery)
        // The stub knows no such account, and the recovery screen shows the unknown-email text.
        waitForText(R.string.sign_in_recovery_unknown_email)

        recovery.type(R.id.editEmail, driver.email)
        recovery.click(R.id.buttonRecovery)
        // On success recovery closes back to the screen it came from, and one mail goes to the
        // account's address.
        waitForScreen<SignInFragment>()
        waitForText(R.string.sign_in_recovery_information_was_send)
        assertEquals(driver.email, stub.state.outbox.single().to)

        activity.onBackPressed()
        val settings = waitForScreen<SettingsFragment>().requireView()
        settings.type(R.id.editSignInEmail, driver.email)
        settings.click(R.id.buttonRecovery)
        waitForScreen<SignInRecoveryFragment>().requireView().click(R.id.buttonRecovery)
        waitForScreen<SettingsFragment>()
        assertEquals(string(R.string.sign_in_recovery_information_was_send), ShadowToast.getTextOfLatestToast())
        // Each successful request adds one mail, so two are in the outbox.
        assertEquals(2, stub.state.outbox.size)
    }

    @Test
    fun signOutEndsSessionShowsFormAndClearsHistoryAndCanBeTriedAgainAfterFailure() {
        val driver = account()
        // A report owned by this account makes the app cache a history row after signing in, which
        // sign-out must clear.
        stub.state.reports["t1"] = Report("t1", driver.key, stub.state.cars.first(), "GRZ", stub.state.now())
        signIn(driver)
        // Launched after signing in so the app starts signed in; launched stops openSettings from
        // starting a second activity.
        launch().also { launched = true }
        val dao = Toothpick.openScope(DI.APP_SCOPE).getInstance(Database::class.java).reportHistoryDao()
        // Reads up to three cached history rows from the app's database; the query runs on the io
        // scheduler while the test thread waits for it.
        val history = { dao.get(0, 3).subscribeOn(Schedulers.io()).blockingGet().orEmpty() }
        waitUntil("history cached") { history().isNotEmpty() }

        val settings = openSettings()
        waitUntil("signed in") { settings.findViewById<View>(R.id.settingsView).isShown }
        val signOut = settings.findViewById<View>(R.id.buttonSettingsSignOut)
        // The first sign-out fails against the downed stub: the error text shows and the sign-out
        // button stays.
        stub.state.down = true
        signOut.performClick()
        clickOk()
        waitForText(R.string.empty_error_description)
        assertTrue(signOut.isShown)

        // The second try must work once the stub is back, without reopening settings.
        stub.state.down = false
        signOut.performClick()
        clickOk()
        waitUntil("sign-in form") { settings.findViewById<View>(R.id.signInView).isShown }
        // Sign-out ended the session on the stub, and the local history cache is emptied with it.
        assertNull(stub.state.sessions[device()])
        assertTrue(history().isEmpty())
        val signInButton = settings.findViewById<View>(R.id.buttonSettingsSignIn)
        assertTrue(signInButton.isShown)
        signInButton.performClick()
        waitForScreen<SignInFragment>()
    }

    @Test
    fun profileMarksInvalidEmailThenSavesNameAndPhone() {
        // The profile is prefilled with the name set in signedInSettings.
        val profile = openProfile()
        assertEquals("Ivan", profile.text(R.id.editProfileFirstName))
        profile.type(R.id.editProfileEmail, "not-an-email")
        profile.click(R.id.buttonProfileUpdate)
        // An invalid e-mail is marked on its field before anything is sent.
        assertEquals(string(R.string.profile_error_email), profile.error(R.id.tilProfileEmail))

        profile.type(R.id.editProfileEmail, "driver@example.com")
        profile.type(R.id.editProfileFirstName, "Pyotr")
        // Again typed without country code; the stub stores "+79167654321".
        profile.type(R.id.editPhone, "9167654321")
        profile.click(R.id.buttonProfileUpdate)
        waitForText(R.string.profile_was_updated)
        // Moves the clock past the delay after the success message so the profile screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitGone(ProfileFragment::class.java)
        val driver = stub.state.sessions[device()]!!
        assertEquals("Pyotr", driver.firstName)
        assertEquals("+79167654321", driver.phone)
    }

    @Test
    fun passwordChangeRejectsWrongCurrentPasswordThenGoesBackToProfile() {
        openProfile().click(R.id.buttonProfileChangePassword)
        val form = waitForScreen<ProfilePasswordFragment>().requireView()
        // The stub checks the current password and refuses a wrong one, and its message is shown.
        form.type(R.id.editOldPassword, "wrong-one")
        form.type(R.id.editNewPassword, "newpass1")
        form.type(R.id.editNewPasswordConfirm, "newpass1")
        form.click(R.id.buttonChangePassword)
        waitForText(R.string.change_pass_incorrect_current_password)

        // Only the current password is retyped; the new-password fields keep "newpass1" from the
        // first try.
        form.type(R.id.editOldPassword, "secret1")
        form.click(R.id.buttonChangePassword)
        clickOk()
        waitGone(ProfilePasswordFragment::class.java)
        waitForScreen<ProfileFragment>()
        // The stub's account now holds the new password.
        assertEquals("newpass1", stub.state.sessions[device()]!!.password)
    }

    @Test
    fun balanceShowsOnAutoSettingsAndDrawer() {
        // The account is signed in with seven reports before launch, so every place that shows the
        // balance should read "7".
        signIn(account(reports = 7))
        launch().also { launched = true }
        val auto = waitForScreen<AutoFragment>().requireView()
        waitUntil("auto balance") { auto.findViewById<View>(R.id.viewBalanceInfo).isShown }
        assertEquals("7", auto.text(R.id.textBalance))

        val main = waitForScreen<MainFragment>().requireView()
        // The menu button only starts the drawer's slide, and that needs drawn frames.
        main.click(R.id.buttonMainMenu)
        // the slide needs frames that Robolectric does not draw: the drawer ends open at once
        main.findViewById<DrawerLayout>(R.id.drawerLayoutMain).openDrawer(GravityCompat.START, false)
        // The header's count view may not be laid out yet, hence the null-safe lookup inside the
        // wait.
        waitUntil("drawer balance") { activity.findViewById<TextView>(R.id.textMainDrawerHeaderReportAvailableCount)?.text == "7" }

        val settings = openSettings()
        // Settings reads the balance on its own, so it is waited for rather than read at once.
        waitUntil("settings balance") { settings.text(R.id.textSettingsBalance) == "7" }
    }
}
