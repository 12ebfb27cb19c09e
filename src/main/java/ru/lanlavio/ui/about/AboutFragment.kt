/*
 * Shows the about screen. When its view is created, it sets the main container's title and app bar
 * color, tints the status and navigation bars with the accent color, fills in the version label
 * and wires five buttons. One button opens the phone dialer directly, and the other four pass
 * their clicks to the presenter. onDestroyView puts the bars back to the primary and navigation
 * bar colors, so the tint lasts only while this view exists. The Moxy binder creates the presenter
 * through providePresenter and injects it into the presenter field.
 */
package ru.lanlavio.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O_MR1
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.BuildConfig
import ru.lanlavio.R
import ru.lanlavio.presentation.about.AboutPresenter
import ru.lanlavio.presentation.about.AboutView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color
import ru.lanlavio.util.setAdjustResize

class AboutFragment : BaseFragment(R.layout.fragment_about), AboutView {

    companion object {

        /**
         * Returns a new fragment with no arguments, so nothing travels in a Bundle.
         */
        fun getInstance(): AboutFragment {
            return AboutFragment()
        }

    }

    @InjectPresenter
    lateinit var presenter: AboutPresenter

    @ProvidePresenter
    fun providePresenter(): AboutPresenter = scope.getInstance(AboutPresenter::class.java)

    /**
     * These view references are assigned only in onViewCreated, and reading any of them earlier
     * throws because they are lateinit.
     */
    private lateinit var buttonAboutOurPhone: View
    private lateinit var buttonAboutHelp: View
    private lateinit var buttonAboutOffer: View
    private lateinit var buttonAboutHowCreatingReport: View
    private lateinit var buttonAboutSendMessage: View
    private lateinit var textAboutVersionName: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These calls run before super.onViewCreated, so the title, app bar color and bar tints
        // are applied ahead of whatever the base class does there.
        setAdjustResize()
        withMainContainer {
            setTitle(R.string.about_title)
            setAppbarColor(color(R.color.accent))
        }

        // Tint the system bars with the accent color while this screen is shown
        activity?.window?.apply {
            // The window honours the bar colors set below only when it draws the system bar
            // backgrounds itself, which this flag requests.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.accent)
            navigationBarColor = color(R.color.accent)
            // The light navigation bar flag is used only from API 27 (O_MR1) here; clearing it
            // with and-not keeps every other visibility bit and turns the navigation bar icons
            // light against the accent color.
            if (SDK_INT >= O_MR1) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        super.onViewCreated(view, savedInstanceState)

        textAboutVersionName = view.findViewById(R.id.textAboutVersionName)
        // The version label is formatted from the build's version name.
        textAboutVersionName.text = getString(R.string.about_version_name, BuildConfig.VERSION_NAME)

        buttonAboutOurPhone = view.findViewById(R.id.buttonAboutOurPhone)
        buttonAboutOurPhone.setOnClickListener {
            // Dials without going through the presenter: ACTION_DIAL only pre-fills the number
            // from the string resource in the dialer, so no call permission is needed.
            startActivity(
                Intent(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:${getString(R.string.text_our_phone)}"))
            )
        }

        buttonAboutHelp = view.findViewById(R.id.buttonAboutHelp)
        buttonAboutHelp.setOnClickListener {
            presenter.onHelpClicked()
        }

        buttonAboutOffer = view.findViewById(R.id.buttonAboutOffer)
        buttonAboutOffer.setOnClickListener {
            presenter.onOfferClicked()
        }

        buttonAboutHowCreatingReport = view.findViewById(R.id.buttonAboutHowCreatingReport)
        buttonAboutHowCreatingReport.setOnClickListener {
            presenter.onHowCreatingReportClicked()
        }

        buttonAboutSendMessage = view.findViewById(R.id.buttonAboutSendMessage)
        buttonAboutSendMessage.setOnClickListener {
            presenter.onSendMessageClicked()
        }
    }

    override fun onDestroyView() {
        // Restore the default system bar colors
        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.primary)
            navigationBarColor = color(R.color.navigationBarColor)
            // Setting the flag again with or brings back dark navigation bar icons on API 27 and
            // later, undoing the clear done in onViewCreated.
            if (SDK_INT >= O_MR1) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // Colors are restored before super.onDestroyView while the activity is normally still
        // attached; if activity is null, the whole block is skipped and the accent tint stays.
        super.onDestroyView()
    }
}
