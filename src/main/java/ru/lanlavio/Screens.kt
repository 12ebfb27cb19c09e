/*
 * Defines each navigation destination of the app as a Cicerone SupportAppScreen, so a router can
 * open a screen without knowing how its fragment is built. Most screens override getFragment and
 * return a new fragment from that fragment's getInstance factory. ExternalScreen instead overrides
 * getActivityIntent and hands control to another activity. Screens that need no input are
 * singleton objects, while screens that need input are data classes whose constructor values are
 * passed unchanged to the factory. SignInRecoveryScreen alone also links its new fragment back to
 * the fragment that opened it.
 */
package ru.lanlavio

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.entity.payment.PaymentProcessingInfo
import ru.lanlavio.entity.payment.PersonData
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.ui.about.AboutFragment
import ru.lanlavio.ui.about.help.AboutHelpFragment
import ru.lanlavio.ui.about.howReportCreating.AboutHowReportCreatingFragment
import ru.lanlavio.ui.about.offer.AboutOfferFragment
import ru.lanlavio.ui.about.sendMessage.AboutSendMessageFragment
import ru.lanlavio.ui.adsmonitoring.AdsMonitoringFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.example.ExampleFragment
import ru.lanlavio.ui.history.HistorySortedFragment
import ru.lanlavio.ui.main.MainFragment
import ru.lanlavio.ui.payment.confirm.PaymentConfirmFragment
import ru.lanlavio.ui.payment.deposit.PaymentDepositFragment
import ru.lanlavio.ui.payment.detail.PaymentDetailFragment
import ru.lanlavio.ui.payment.history.PaymentHistoryFragment
import ru.lanlavio.ui.payment.web.PaymentWebFragment
import ru.lanlavio.ui.report.creating.ReportCreatingFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.settings.SettingsFragment
import ru.lanlavio.ui.settings.profile.ProfileFragment
import ru.lanlavio.ui.settings.profile.password.ProfilePasswordFragment
import ru.lanlavio.ui.signIn.SignInFragment
import ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment
import ru.lanlavio.ui.signUp.SignUpFragment
import ru.lanlavio.ui.splash.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Groups all destinations under one name, so callers pass Screens.X to the router.
 */
object Screens {

    object AboutHelpScreen : SupportAppScreen() {
        override fun getFragment() = AboutHelpFragment.getInstance()
    }

    object AboutHowReportCreatingScreen : SupportAppScreen() {
        override fun getFragment() = AboutHowReportCreatingFragment.getInstance()
    }

    object AboutOfferScreen : SupportAppScreen() {
        override fun getFragment() = AboutOfferFragment.getInstance()
    }

    object AboutScreen : SupportAppScreen() {
        override fun getFragment() = AboutFragment.getInstance()
    }

    /**
     * A null message is passed on as null, and the fragment factory decides what a missing message
     * means.
     */
    data class AboutSendMessageScreen(private val message: String? = null) : SupportAppScreen() {
        override fun getFragment() = AboutSendMessageFragment.getInstance(message)
    }

    /**
     * filterUuid is passed on as given; the default gives the factory null.
     */
    data class AdsMonitoringScreen(val filterUuid: String? = null) : SupportAppScreen() {
        override fun getFragment() = AdsMonitoringFragment.getInstance(filterUuid)
    }

    object AutoScreen : SupportAppScreen() {
        override fun getFragment() = AutoFragment.getInstance()
    }

    object ExampleScreen : SupportAppScreen() {
        override fun getFragment() = ExampleFragment.getInstance()
    }

    /**
     * Builds an ACTION_VIEW intent for the uri, so the system picks an app that can show it. When
     * isNeedReadPermission is true, FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
     * content behind the uri for this intent.
     */
    data class ExternalScreen(private val uri: Uri, private val isNeedReadPermission: Boolean = false) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            Intent(Intent.ACTION_VIEW, uri).apply { if (isNeedReadPermission) addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
    }

    object HistoryScreen : SupportAppScreen() {
        override fun getFragment() = HistorySortedFragment.getInstance()
    }

    /**
     * Both values go straight to MainFragment.getInstance, so the defaults open it with backToAds
     * false and no filterUuid.
     */
    data class MainScreen(val backToAds: Boolean = false, val filterUuid: String? = null) : SupportAppScreen() {
        override fun getFragment() = MainFragment.getInstance(backToAds, filterUuid)
    }

    /**
     * Only paymentDepositPrice has no default. The factory takes paymentDepositPrice before
     * reportToken, unlike the constructor. A change to either parameter list must therefore keep
     * the arguments in getFragment matched by meaning, not by position.
     */
    data class PaymentConfirmScreen(private val input: String? = null, private val inputType: ReportInputType? = null, private val reportToken: String? = null, private val paymentDepositPrice: PaymentDepositPrice, private val personData: PersonData? = null) : SupportAppScreen() {
        override fun getFragment() = PaymentConfirmFragment.getInstance(input, inputType, paymentDepositPrice, reportToken, personData)
    }

    object PaymentDepositScreen : SupportAppScreen() {
        override fun getFragment() = PaymentDepositFragment.getInstance()
    }

    data class PaymentDetailScreen(private val paymentHistory: PaymentHistory) : SupportAppScreen() {
        override fun getFragment() = PaymentDetailFragment.getInstance(paymentHistory)
    }

    object PaymentHistoryScreen : SupportAppScreen() {
        override fun getFragment() = PaymentHistoryFragment.getInstance()
    }

    /**
     * paymentProcessingInfo is the only required value, and every value is passed to the factory
     * in the order it is declared.
     */
    data class PaymentWebScreen(private val token: String? = null, private val paymentProcessingInfo: PaymentProcessingInfo, private val regnum: String = "", private val fromAdsMonitoring: Boolean = false, private val personCheckOnly: Boolean = false) : SupportAppScreen() {
        override fun getFragment() = PaymentWebFragment.getInstance(token, paymentProcessingInfo, regnum, fromAdsMonitoring, personCheckOnly)
    }

    object ProfilePasswordScreen : SupportAppScreen() {
        override fun getFragment() = ProfilePasswordFragment.getInstance()
    }

    object ProfileScreen : SupportAppScreen() {
        override fun getFragment() = ProfileFragment.getInstance()
    }

    /**
     * token is required, while regnum may be left at its default.
     */
    data class ReportCreatingScreen(private val token: String, private val regnum: String = "") : SupportAppScreen() {
        override fun getFragment() = ReportCreatingFragment.getInstance(token, regnum)
    }

    data class ReportFullScreen(private val token: String) : SupportAppScreen() {
        override fun getFragment() = ReportFullFragment.getInstance(token)
    }

    data class ReportSmallScreen(private val input: String, private val inputType: ReportInputType) : SupportAppScreen() {
        override fun getFragment() = ReportSmallFragment.getInstance(input, inputType)
    }

    object SettingsScreen : SupportAppScreen() {
        override fun getFragment() = SettingsFragment.getInstance()
    }

    /**
     * Keeps the fragment that opened recovery next to the email, so getFragment can tie the new
     * fragment back to it.
     */
    data class SignInRecoveryScreen(private val email: String, private val target: Fragment) : SupportAppScreen() {
        companion object {
            /**
             * The request code set on the target link, which lets the receiving SignInFragment
             * tell a recovery result apart from other results.
             */
            const val REQUEST_CODE_RECOVERY = 1
        }

        /**
         * The link is set only when target is a SignInFragment. Any other target gets a recovery
         * fragment with no target fragment, so it receives nothing back.
         */
        override fun getFragment() = SignInRecoveryFragment.getInstance(email).apply {
            if (target is SignInFragment) setTargetFragment(target, REQUEST_CODE_RECOVERY)
        }
    }

    /**
     * A null email is passed to SignInFragment.getInstance as is.
     */
    data class SignInScreen(private val email: String? = null) : SupportAppScreen() {
        override fun getFragment() = SignInFragment.getInstance(email)
    }

    object SignUpScreen : SupportAppScreen() {
        override fun getFragment() = SignUpFragment.getInstance()
    }

    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }

}
