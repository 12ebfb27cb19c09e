/*
 * Drives the About section through the real screens against the stub server: opening it from the
 * navigation drawer, the help and offer pages with their error view and retry, the send-message
 * form, the report-making page, and the version labels and phone button. Each test launches
 * ApplicationActivity through AppTestBase, waits for screens by fragment type and clicks views by
 * id. Outages are staged by setting stub.state.down before the screen asks for its data. Results
 * are read back from stub.state, from the WebView's loaded HTML and from the visible texts.
 */
package ru.lanlavio.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.stub.Message
import ru.lanlavio.ui.about.AboutFragment
import ru.lanlavio.ui.about.help.AboutHelpFragment
import ru.lanlavio.ui.about.howReportCreating.AboutHowReportCreatingFragment
import ru.lanlavio.ui.about.offer.AboutOfferFragment
import ru.lanlavio.ui.about.sendMessage.AboutSendMessageFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.splash.SplashFragment

class AboutJobsTest : AppTestBase() {

    /**
     * Used by tests that have not launched the activity yet; aboutFromDrawer alone reuses a
     * running one.
     */
    private fun openAbout(): View {
        launch()
        return aboutFromDrawer()
    }

    /**
     * The main screen is reached first because the drawer's menu lives on it; the About item is
     * triggered through the menu rather than by a tap, so the drawer need not be open.
     */
    private fun aboutFromDrawer(): View {
        waitForScreen<AutoFragment>()
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionAbout, 0)
        return waitForScreen<AboutFragment>().requireView()
    }

    /**
     * The pages come as HTML strings loaded with a base URL, so the last such load is what the
     * screen shows; an empty string means nothing was loaded yet.
     */
    private fun page(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty()

    private fun screenTexts() = texts(activity.window.decorView)

    /**
     * The first visit loads the page while the stub is up; after going back, the stub is set down
     * so the second visit has to show the error view instead.
     */
    @Test
    fun helpShowsServerHtmlAndErrorViewWhenServerFails() {
        openAbout().findViewById<View>(R.id.buttonAboutHelp).performClick()
        val help = waitForScreen<AboutHelpFragment>().requireView()
        val web = help.findViewById<WebView>(R.id.webViewHelpContent)
        waitUntil("help page") { web.isShown }
        assertTrue(page(web).contains("How to check a car"))

        activity.onBackPressed()
        stub.state.down = true
        waitForScreen<AboutFragment>().requireView().findViewById<View>(R.id.buttonAboutHelp).performClick()
        val error = waitForScreen<AboutHelpFragment>().requireView().findViewById<View>(R.id.viewSomethingWentWrongContent)
        waitUntil("help error") { error.isShown }
    }

    @Test
    fun offerShowsErrorViewAndRetryLoadsIt() {
        val about = openAbout()
        // Set down before the click so the offer's first request already fails.
        stub.state.down = true
        about.findViewById<View>(R.id.buttonAboutOffer).performClick()
        val offer = waitForScreen<AboutOfferFragment>().requireView()
        val error = offer.findViewById<View>(R.id.viewSomethingWentWrongContent)
        waitUntil("offer error") { error.isShown }

        // With the stub back up, only the retry button is clicked, so the page can only come from
        // the retry's request.
        stub.state.down = false
        offer.findViewById<View>(R.id.buttonSomethingWentWrongRetry).performClick()
        val web = offer.findViewById<WebView>(R.id.webViewOfferContent)
        waitUntil("offer page") { web.isShown && !error.isShown }
        assertTrue(page(web).contains("<h3>Offer</h3>"))
    }

    private fun openSendMessage(): View {
        // The form prefills from the signed-in user, so the account is signed in before the
        // activity starts.
        signIn(account())
        openAbout().findViewById<View>(R.id.buttonAboutSendMessage).performClick()
        return waitForScreen<AboutSendMessageFragment>().requireView()
    }

    private fun View.edit(id: Int) = findViewById<EditText>(id)

    @Test
    fun sendMessagePrefillsUserAndServerStoresIt() {
        val form = openSendMessage()
        assertEquals("driver@example.com", form.edit(R.id.editAboutSendMessageEmail).text.toString())
        form.edit(R.id.editAboutSendMessageText).setText("Where is my report?")
        form.findViewById<View>(R.id.buttonAboutSendMessage).performClick()
        waitUntil("message stored") { stub.state.messages.isNotEmpty() }
        val m = stub.state.messages.single()
        // The account was registered with "+79001234567"; the form sends the phone in the "+7(xxx)
        // xxx-xx-xx" shape, so that is what the stub stored.
        assertEquals(listOf("+7(900) 123-45-67", "driver@example.com", "Where is my report?"), listOf(m.phone, m.email, m.text))
        waitUntil("sent message") { screenTexts().contains("Сообщение отправлено") }
        // Moves the paused clock on 300 ms so the screen's delayed close runs and About shows
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitForScreen<AboutFragment>()
    }

    @Test
    fun sendMessageFieldErrorsSendNothingAnd405ShowsServerText() {
        val form = openSendMessage()
        val email = form.edit(R.id.editAboutSendMessageEmail)
        val text = form.edit(R.id.editAboutSendMessageText)
        val send = form.findViewById<View>(R.id.buttonAboutSendMessage)
        // The button starts disabled while the message text is empty.
        assertFalse(send.isEnabled)
        email.setText("not-an-email")
        text.setText("Hello")
        send.performClick()
        // The e-mail is checked locally: the error shows at once, and no message reaches the stub.
        assertEquals("Введите e-mail", form.findViewById<TextInputLayout>(R.id.tilAboutSendMessageEmail).error)
        // The phone prefilled from the account is valid, so only the e-mail field is marked.
        assertNull(form.findViewById<TextInputLayout>(R.id.tilPhone).error)
        assertTrue(stub.state.messages.isEmpty())

        // Storing the same message first makes the stub refuse the repeat; the test then expects
        // the stub's own text on screen and still only one stored message.
        stub.state.messages += Message("+79001234567", "driver@example.com", "Hello")
        email.setText("driver@example.com")
        send.performClick()
        waitUntil("server text") { screenTexts().contains("This message has already been sent") }
        assertEquals(1, stub.state.messages.size)
    }

    @Test
    fun howReportIsMadeOpensAndBackReturns() {
        openAbout().findViewById<View>(R.id.buttonAboutHowCreatingReport).performClick()
        waitForScreen<AboutHowReportCreatingFragment>().requireView().findViewById<View>(R.id.buttonBack).performClick()
        waitForScreen<AboutFragment>()
    }

    @Test
    fun phoneButtonDialsOurNumberAndVersionShows() {
        // the stub answers nothing while its state is held, so the splash stays
        val splash = synchronized(stub.state) { launch(); waitForScreen<SplashFragment>().requireView() }
        // The splash and About both show the same version name, each in its own format.
        assertEquals("V 3.14.14", splash.findViewById<TextView>(R.id.textAppVersion).text.toString())
        val about = aboutFromDrawer()
        assertEquals("Версия 3.14.14", about.findViewById<TextView>(R.id.textAboutVersionName).text.toString())
        about.findViewById<View>(R.id.buttonAboutOurPhone).performClick()
        // Robolectric records the started intent instead of opening a dialer, so its action and
        // number can be checked.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+70000000000", dial.dataString)
    }
}
