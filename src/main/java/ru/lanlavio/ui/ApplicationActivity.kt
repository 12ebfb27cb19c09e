/*
 * Hosts the app's single-activity shell. It opens the app dependency scope, injects itself and
 * starts on the splash screen, then turns presenter callbacks into progress, error and update UI.
 * Incoming intents carry extras that pick a discount offer, an ads-monitoring root screen or a
 * report screen. Later intents are handled through onNewIntent, and the launch intent is handled
 * only once the presenter reports the app ready. Navigation goes through a Router from the same
 * scope, and its commands reach the fragment container only while the navigator is attached,
 * between onResumeFragments and onPause.
 */
package ru.lanlavio.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.di.DI
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PriceWrapper
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.presentation.ApplicationPresenter
import ru.lanlavio.presentation.ApplicationView
import ru.lanlavio.service.FlavorHelper
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.report.creating.ReportCreatingFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.settings.SettingsFragment
import ru.lanlavio.ui.signIn.SignInFragment
import ru.lanlavio.ui.splash.SplashFragment
import ru.lanlavio.util.showSnackMessage
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick

class ApplicationActivity : MvpAppCompatActivity(), ApplicationView {

    /**
     * Filled by Toothpick.inject in onCreate. It holds the navigator while fragments are resumed,
     * so router commands are applied only then.
     */
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @InjectPresenter
    lateinit var presenter: ApplicationPresenter

    /**
     * Moxy calls this when it needs a new presenter. It reads scope, so it must not run before
     * onCreate has opened the scope.
     */
    @ProvidePresenter
    fun providePresenter(): ApplicationPresenter {
        return scope.getInstance(ApplicationPresenter::class.java)
    }

    /**
     * Opened in onCreate and used for both the presenter and the router. Reading it earlier
     * throws, because it is lateinit.
     */
    protected lateinit var scope: Scope

    private lateinit var viewProgress: View
    private lateinit var viewError: View
    private lateinit var buttonRetry: View

    /**
     * Kept so that an earlier discount error dialog can be dismissed before a new one is shown.
     */
    private var discountDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views the activity
        // creates.
        setTheme(R.style.AppTheme)

        // The scope is opened and injected before super.onCreate, because the Moxy delegate inside
        // super.onCreate can call providePresenter, which reads scope.
        scope = Toothpick.openScope(DI.APP_SCOPE)
        Toothpick.inject(this, scope)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_application)

        viewProgress = findViewById(R.id.viewApplicationProgress)
        viewError = findViewById(R.id.viewApplicationError)
        buttonRetry = findViewById(R.id.buttonApplicationRetry)

        // Only a fresh start pushes the splash root. After recreation, the fragment manager
        // restores the existing screens itself.
        if (savedInstanceState == null) router.newRootScreen(Screens.SplashScreen)
    }

    override fun onDestroy() {
        discountDialog?.dismiss()
        discountDialog = null
        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        handleNewIntent(newIntent)
    }

    /**
     * Routing order: a non-blank price_id wins, then a non-blank filter_uuid, then the report
     * extras. A push-open action is reported to YandexMetrica whichever route follows.
     */
    private fun handleNewIntent(newIntent: Intent?) {
        if (newIntent != null) {
            val hasYandexPushOpenAction = (newIntent.action == "com.yandex.metrica.push.action.OPEN")
            if (hasYandexPushOpenAction) {
                Timber.d("YandexMetricaPush#OPEN_DEFAULT_ACTIVITY_ACTION")
                YandexMetrica.reportAppOpen(newIntent)
            }
            val isDiscountAIO = !newIntent.getStringExtra("price_id").isNullOrBlank()
            if (isDiscountAIO) {
                handleDiscountOffer(newIntent)
            } else if (!newIntent.getStringExtra("filter_uuid").isNullOrBlank()) {
                handleAdsMonitoring(newIntent.getStringExtra("filter_uuid"))
            } else {
                val reportToken = parseReportTokenFromIntent(newIntent)
                val reportType = parseReportTypeFromIntent(newIntent)
                val regNumber = parseRegNumberFromIntent(newIntent)
                val regNumberType: String? = parseRegNumberTypeFromIntent(newIntent)

                // A report token opens the full report. For a report_ready push, a creating screen
                // is also replaced, so it is swapped out rather than left underneath. Without a
                // token, identifier_value opens the small report.
                val isReportReady = (reportType == "report_ready")
                when {
                    (reportToken != null) && isReportReady -> {
                        // Replacing when a matching screen is already on top avoids stacking two
                        // copies of it.
                        if ((currentFragment is ReportFullFragment) || (currentFragment is ReportCreatingFragment)) router.replaceScreen(Screens.ReportFullScreen(reportToken))
                        else router.navigateTo(Screens.ReportFullScreen(reportToken))
                    }
                    reportToken != null -> {
                        if (currentFragment is ReportFullFragment) router.replaceScreen(Screens.ReportFullScreen(reportToken))
                        else router.navigateTo(Screens.ReportFullScreen(reportToken))
                    }
                    regNumber != null -> {
                        // identifier_type must name a ReportInputType constant. A missing extra
                        // falls back to EMPTY, so a null type gives ReportInputType.EMPTY.
                        val inputType = ReportInputType.valueOf(regNumberType ?: "EMPTY")
                        if (currentFragment is ReportSmallFragment) router.replaceScreen(Screens.ReportSmallScreen(regNumber, inputType))
                        else router.navigateTo(Screens.ReportSmallScreen(regNumber, inputType))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The navigator is attached here rather than in onResume, so transactions run only once
     * fragments are resumed. Cicerone buffers commands issued while no navigator is set.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigationHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // The fragment in the container handles back first. The activity default runs when the
        // container holds no BaseFragment.
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun showProgress(isVisible: Boolean) {
        viewProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showUserError(isVisible: Boolean) {
        viewError.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Both error states share one view, and each call rebinds the retry button. Whichever was
        // shown last decides whether retry reloads the user or rechecks the minimal version.
        buttonRetry.setOnClickListener { presenter.retryLoadUser() }
    }

    override fun showError(isVisible: Boolean) {
        viewError.visibility = if (isVisible) View.VISIBLE else View.GONE
        buttonRetry.setOnClickListener { presenter.checkMinimalVersion() }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * A forced update cannot be cancelled, and noAutoDismiss keeps it open on button presses. Its
     * only way out is the explicit dismiss after the link opens, and that dismissal finishes the
     * activity. An optional update can be cancelled or postponed, and then continues with
     * showAppReady.
     */
    override fun showUpdateDialog(isForce: Boolean) {
        val updateLink = FlavorHelper.getAppUpdateLink()
        val updateDialog = MaterialDialog(this)
        if (isForce) {
            updateDialog
                .title(text = "Вышла новая версия приложения")
                .message(text = "Ваша версия приложения устарела. Необходимо обновить.")
                .noAutoDismiss()
        } else {
            updateDialog
                .title(text = "Доступна новая версия приложения")
                .message(text = "Скорее обновляйтесь, приложение стало еще удобнее.")
                .negativeButton(text = "Не сейчас")
        }
        updateDialog
            .cancelOnTouchOutside(!isForce)
            .cancelable(!isForce)
            .onDismiss {
                if (isForce) finish() else showAppReady()
            }
            .positiveButton(text = "Обновить") {
                // Opens the flavor's update link in whatever app handles ACTION_VIEW.
                val webpage = Uri.parse(updateLink)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                startActivity(intent)
                it.dismiss()
            }
            .show()
    }

    /**
     * Works on the launch intent, not a later one. The report extras go to the presenter's
     * cold-start handling, and the discount and ads extras are handled in its callback. Each
     * handler returns early when its extra is blank.
     */
    override fun showAppReady() {
        showProgress(false)

        val startIntent = intent
        val reportToken = parseReportTokenFromIntent(startIntent)
        val regNumber = parseRegNumberFromIntent(startIntent)
        val regNumberType = parseRegNumberTypeFromIntent(startIntent)
        presenter.onColdStart(reportToken, regNumber, regNumberType) {
            handleDiscountOffer(intent)
            handleAdsMonitoring(intent.getStringExtra("filter_uuid"))
        }
    }

    override fun showAppError() {
        // The splash is removed with commitAllowingStateLoss, so this still runs after state has
        // been saved. The navigation bar then takes the app color before the error view is shown.
        if (currentFragment is SplashFragment) {
            supportFragmentManager.beginTransaction()
                .remove(currentFragment!!)
                .commitAllowingStateLoss()
            window?.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBarColor)
        }
        showError(true)
    }

    private fun handleAdsMonitoring(filterUuid: String?) {
        if (filterUuid.isNullOrBlank()) return
        // newRootScreen clears the back stack, leaving MainScreen with the filter as the only
        // screen.
        router.newRootScreen(Screens.MainScreen(filterUuid = filterUuid))
    }

    /**
     * Logged-out users get the sign-in prompt instead of an offer. Otherwise the presenter checks
     * the offer. When it is available, the stack is rebuilt as MainScreen with payment
     * confirmation on top, so back from payment lands on main. A cabinet error shows the account
     * dialog, and a discount error does nothing.
     */
    private fun handleDiscountOffer(intent: Intent) {
        val priceId = intent.getStringExtra("price_id")
        if (priceId.isNullOrBlank()) return
        if (!presenter.isUserLoggedIn()) {
            showDiscountErrorDialog(intent.getStringExtra("email"))
            return
        }
        val priceWrapper = PriceWrapper(
            intent.getStringExtra("email"),
            parsePriceFromIntent(intent)
        )
        presenter.showOffer(
            priceWrapper,
            onSuccess = {
                if (priceWrapper.price != null) {
                    val price = parsePriceFromIntent(intent)
                    if (price != null) {
                        router.newRootChain(
                            Screens.MainScreen(),
                            Screens.PaymentConfirmScreen(paymentDepositPrice = price)
                        )
                    }
                }
            },
            onWrongUser = { showDiscountErrorDialog(priceWrapper.email) },
            onError = {}
        )
    }

    /**
     * Dismisses any earlier dialog so only one is visible. When logged out, it opens sign-in
     * prefilled with the email unless settings or sign-in is already shown, then says that login
     * is needed. When logged in, it names the account the discount belongs to.
     */
    private fun showDiscountErrorDialog(email: String? = null) {
        discountDialog?.dismiss()
        if (!presenter.isUserLoggedIn()) {
            if (currentFragment !is SettingsFragment &&
                currentFragment !is SignInFragment
            ) {
                router.navigateTo(Screens.SignInScreen(email))
            }
            discountDialog = MaterialDialog(this).apply {
                title(text = "Ошибка")
                message(text = "Для покупки спецпредложения необходимо войти в систему")
                positiveButton(text = "ОК")
            }
            discountDialog?.show()
        } else {
            discountDialog = MaterialDialog(this).apply {
                title(text = "Ошибка")
                message(text = "Скидка доступна для аккаунта $email")
                positiveButton(text = "ОК")
            }
            discountDialog?.show()
        }
    }

    private fun parseReportTokenFromIntent(intent: Intent): String? =
        intent.getStringExtra("report_token")

    private fun parseReportTypeFromIntent(intent: Intent): String? =
        intent.getStringExtra("type")

    private fun parseRegNumberFromIntent(intent: Intent): String? =
        intent.getStringExtra("identifier_value")

    private fun parseRegNumberTypeFromIntent(intent: Intent): String? =
        intent.getStringExtra("identifier_type")

    /**
     * Returns null unless price_id is non-blank. Numeric extras that are missing or not integers
     * become null: an old_price of "abc" gives null, while "990" gives 990. The three trailing
     * flags are fixed.
     */
    internal fun parsePriceFromIntent(intent: Intent): PaymentDepositPrice? {
        val priceId = intent.getStringExtra("price_id")
        if (priceId.isNullOrBlank()) return null
        return PaymentDepositPrice(
            priceId,
            intent.getStringExtra("price_reports")?.toIntOrNull(),
            intent.getStringExtra("price_description"),
            intent.getStringExtra("old_price")?.toIntOrNull(),
            intent.getStringExtra("new_price")?.toIntOrNull(),
            true,
            true,
            false
        )
    }

    /**
     * Every transaction allows reordering. Forward gets enter, exit and pop animations, and
     * Replace gets only enter and exit. Other commands are not animated.
     */
    private val navigator: Navigator =
        object : SupportAppNavigator(this, supportFragmentManager, R.id.container) {
            override fun setupFragmentTransaction(
                command: Command,
                currentFragment: Fragment?,
                nextFragment: Fragment?,
                fragmentTransaction: FragmentTransaction
            ) {
                fragmentTransaction.setReorderingAllowed(true)

                if (command is Forward) {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_forward_enter,
                        R.anim.fragment_forward_exit,
                        R.anim.fragment_forward_reenter,
                        R.anim.fragment_forward_return
                    )
                } else if (command is Replace) {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_forward_enter,
                        R.anim.fragment_forward_exit
                    )
                }
            }
        }

    /**
     * Lazy because scope exists only after onCreate, so the first use must come after it.
     */
    internal val router: Router by lazy {
        scope.getInstance(Router::class.java)
    }

    /**
     * Looked up again on every read. It is null when the container is empty or holds a fragment
     * that is not a BaseFragment.
     */
    private val currentFragment: BaseFragment?
        get() = supportFragmentManager
            .findFragmentById(R.id.container) as? BaseFragment
}
