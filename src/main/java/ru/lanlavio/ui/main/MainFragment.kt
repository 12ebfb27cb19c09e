/*
 * Hosts a navigation drawer and one child container that shows a single tab fragment at a time,
 * and swaps tabs by replacing the container's content with the fragment of a chosen screen. Drawer
 * items, back presses and the public calls showAuto and showHistory all go through onTabClicked,
 * which commits the swap at once and closes the drawer. Launch arguments decide two things:
 * whether ads monitoring opens first with a filter, and whether the presenter is told to go back
 * to ads on back. The drawer header views are looked up only when the drawer opens, so those
 * fields stay unset until then.
 */
package ru.lanlavio.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.App
import ru.lanlavio.AppConfig
import ru.lanlavio.AppConfig.ServerType
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.presentation.main.MainPresenter
import ru.lanlavio.presentation.main.MainView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.adsmonitoring.AdsMonitoringFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.showSnackMessage
import ru.terrakok.cicerone.android.support.SupportAppScreen

class MainFragment
    : BaseFragment(R.layout.fragment_main), MainView {

    @InjectPresenter
    lateinit var presenter: MainPresenter

    // Moxy calls this to create the presenter, which is taken from the fragment's scope instead of
    // being constructed here.
    @ProvidePresenter
    fun providePresenter(): MainPresenter = scope.getInstance(MainPresenter::class.java)

    private val tabAuto = Screens.AutoScreen
    private val tabAdsMonitoring = Screens.AdsMonitoringScreen()
    private val tabHistory = Screens.HistoryScreen
    private val tabSettings = Screens.SettingsScreen
    private val tabExample = Screens.ExampleScreen
    private val tabAbout = Screens.AboutScreen

    // Read from the "backToAds" argument in onViewCreated. It is passed to presenter.onBackPressed
    // when back leaves the auto tab or when onAdsBackPressed is called.
    private var backToAds = false
    private var filterUuid: String? = null

    // The visible tab is the first child fragment that is not hidden, and replace keeps only one
    // child in the container. Returns null when there is no child yet or when the child is not a
    // BaseFragment.
    private fun getCurrentTabFragment() =
        childFragmentManager.fragments.firstOrNull { !it.isHidden } as? BaseFragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Opens the auto tab only when no tab exists yet, so a tab that the child fragment manager
        // restored is kept.
        if (getCurrentTabFragment() == null) {
            showAuto()
        }
    }

    private lateinit var buttonEditProfile: View
    private lateinit var drawerLayoutMain: DrawerLayout
    private lateinit var navigationViewMain: NavigationView
    private lateinit var buttonMainMenu: View
    private lateinit var buttonMainOurPhone: View
    private lateinit var textMainTitle: TextView
    private lateinit var viewMainAppbar: View

    // Следующие views будут найдены лишь после того, как drawer
    // заполнится своим содержимым, т.к. при инициализации у него
    // нет View, которая бы могла быть найдена и инициализирована
    private lateinit var buttonMainDrawerHeaderBuyMore: View
    private lateinit var buttonChooseServer: View
    // This is nullable, not lateinit, so showUser can run before the drawer has ever opened; the
    // ?. call then skips the update.
    private var textMainDrawerHeaderReportAvailableCount: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonEditProfile = view.findViewById(R.id.buttonEditProfile)
        drawerLayoutMain = view.findViewById(R.id.drawerLayoutMain)
        navigationViewMain = view.findViewById(R.id.navigationViewMain)
        buttonMainMenu = view.findViewById(R.id.buttonMainMenu)
        buttonMainOurPhone = view.findViewById(R.id.buttonMainOurPhone)
        textMainTitle = view.findViewById(R.id.textMainTitle)
        viewMainAppbar = view.findViewById(R.id.viewMainAppbar)

        buttonMainMenu.setOnClickListener {
            drawerLayoutMain.openDrawer(
                GravityCompat.START, true
            )
        }

        // Returning true marks the tapped item as selected in the NavigationView. This also
        // happens for ids not matched below, which change no tab.
        navigationViewMain.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.actionAbout -> onTabClicked(tabAbout)
                R.id.actionAdsMonitoring -> onTabClicked(tabAdsMonitoring)
                R.id.actionAuto -> onTabClicked(tabAuto)
                R.id.actionExample -> onTabClicked(tabExample)
                R.id.actionHistory -> onTabClicked(tabHistory)
                R.id.actionSettings -> onTabClicked(tabSettings)
            }

            return@setNavigationItemSelectedListener true
        }

        // Opens the dialer with the number from text_our_phone already filled in; ACTION_DIAL does
        // not place the call.
        buttonMainOurPhone.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${getString(R.string.text_our_phone)}")
                )
            )
        }

        drawerLayoutMain.addDrawerListener(object : DrawerLayout.DrawerListener {
            // Hides the keyboard as soon as the drawer starts to move, so the keyboard does not
            // cover it.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                this@MainFragment.hideKeyboard()
            }

            // The header views are looked up again and their listeners set again on every open,
            // because they can only be found once the drawer has content. The balance shows "0"
            // when the presenter has no user or the balance is null.
            override fun onDrawerOpened(drawerView: View) {
                buttonMainDrawerHeaderBuyMore = drawerView.findViewById(R.id.buttonMainDrawerHeaderBuyMore)
                buttonChooseServer = drawerView.findViewById(R.id.buttonChooseServer)
                textMainDrawerHeaderReportAvailableCount =
                    drawerView.findViewById(R.id.textMainDrawerHeaderReportAvailableCount)

                textMainDrawerHeaderReportAvailableCount?.text = presenter.user?.balance ?: "0"

                buttonMainDrawerHeaderBuyMore.setOnClickListener {
                    presenter.onBuyMoreClicked()
                }

                buttonChooseServer.setOnClickListener {
                    showServerChooserDialog()
                }

                // The server chooser button is hidden on every open, after its listener is set.
                buttonChooseServer.visibility = View.GONE
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })

        // While this screen is shown, the status bar takes the primary color and the navigation
        // bar is white; ?. skips this if there is no activity.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white)

        // Both arguments are optional, and a missing "backToAds" reads as false.
        backToAds = arguments?.getBoolean("backToAds") ?: false
        filterUuid = arguments?.getString("filter_uuid")

        // With a non-blank filter uuid, ads monitoring fills the container, is checked in the
        // drawer, and is stored under the same screen key that onTabClicked uses for that tab. The
        // field is cleared afterwards, but the arguments still hold the uuid, so this branch runs
        // again whenever the view is created again.
        if (!filterUuid.isNullOrBlank()) {
            childFragmentManager.beginTransaction().apply {
                navigationViewMain.setCheckedItem(R.id.actionAdsMonitoring)
                replace(
                    R.id.container,
                    AdsMonitoringFragment.getInstance(
                        arguments?.getString("filter_uuid")
                    ),
                    tabAdsMonitoring.screenKey
                )
            }.commit()

            filterUuid = null
        }
    }

    // Closing the drawer on pause means it is shut when the user comes back.
    override fun onPause() {
        drawerLayoutMain.closeDrawer(GravityCompat.START)
        super.onPause()
    }

    // Back first closes an open drawer. Otherwise ads monitoring handles back itself, back on the
    // auto tab goes to the presenter with backToAds, and any other tab returns to auto.
    override fun onBackPressed() {
        if (drawerLayoutMain.isDrawerOpen(GravityCompat.START)) {
            drawerLayoutMain.closeDrawer(GravityCompat.START)
        } else if (getCurrentTabFragment() is AdsMonitoringFragment) {
            getCurrentTabFragment()?.onBackPressed()
        } else if (getCurrentTabFragment() is AutoFragment) {
            presenter.onBackPressed(backToAds)
        } else {
            showAuto()
        }
    }

    // Lets a child tab send back to the presenter with the same backToAds flag that the auto tab
    // uses.
    fun onAdsBackPressed() {
        presenter.onBackPressed(backToAds)
    }

    fun setTitle(@StringRes stringRes: Int) {
        textMainTitle.setText(stringRes)
    }

    fun setAppbarColor(@ColorInt color: Int) {
        viewMainAppbar.setBackgroundColor(color)
    }

    // The drawer item is checked before the swap so the highlight matches the shown tab.
    fun showAuto() {
        navigationViewMain.setCheckedItem(R.id.actionAuto)
        onTabClicked(tabAuto)
    }

    fun showHistory() {
        navigationViewMain.setCheckedItem(R.id.actionHistory)
        onTabClicked(tabHistory)
    }

    // Replaces whatever the container holds with the screen's fragment and registers it under the
    // screen key. commitNow applies this at once, so getCurrentTabFragment sees the new tab right
    // after; the !! throws if the screen gives no fragment.
    private fun onTabClicked(tab: SupportAppScreen) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, tab.fragment!!, tab.screenKey)
        transaction.commitNow()

        drawerLayoutMain.closeDrawer(GravityCompat.START, true)
    }

    // The presenter calls this. Until the drawer first opens the count view is null and nothing
    // changes; onDrawerOpened then fills it from presenter.user.
    override fun showUser(user: User?) {
        textMainDrawerHeaderReportAvailableCount?.text = user?.balance ?: "0"
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    companion object {
        /**
         * The keys must match the "backToAds" and "filter_uuid" keys that onViewCreated reads. A
         * null filterUuid is stored as null and handled like a blank one.
         */
        fun getInstance(backToAds: Boolean, filterUuid: String?): MainFragment {
            val fragment = MainFragment()
            fragment.arguments = bundleOf("backToAds" to backToAds, "filter_uuid" to filterUuid)
            return fragment
        }
    }

    // Пункт 0 — stage-сервер, пункт 1 — production
    private fun onServerChosen(dialog: DialogInterface, which: Int) {
        // Changes server settings only when the chosen item differs from the current server type;
        // any other index does nothing.
        when (which) {
            0 -> {
                if (AppConfig.serverType != ServerType.STAGE) {
                    App.changeServerSettings(ServerType.STAGE)
                }
            }
            1 -> {
                if (AppConfig.serverType != ServerType.PRODUCTION) {
                    App.changeServerSettings(ServerType.PRODUCTION)
                }
            }
        }
    }

    private fun showServerChooserDialog() {
    }
}

/*
 * Runs the action on the enclosing MainFragment only when the receiver is its direct child; in any
 * other case it does nothing.
 */
inline fun Fragment.withMainContainer(action: MainFragment.(MainFragment) -> Unit) {
    val container = parentFragment

    if (container is MainFragment) {
        action(container, container)
    }
}
