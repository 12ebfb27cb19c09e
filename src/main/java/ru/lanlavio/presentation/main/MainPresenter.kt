/*
 * Drives the main screen: it keeps the drawer header's user up to date, opens the deposit screen
 * from the header and handles back on the auto tab. Back returns to ads monitoring when the screen
 * was opened from there; otherwise a second press within three seconds leaves the app.
 */
package ru.lanlavio.presentation.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router

@InjectViewState
class MainPresenter @Inject constructor(
    private val userInteractor: UserInteractor,
    private val resourceManager: ResourceManager,
    private val router: Router
) : BasePresenter<MainView>() {

    private var lastBackPressed: Long = 0

    val user: User?
        get() = userInteractor.getUserSynchronous()

    override fun onFirstViewAttach() {
        userInteractor.observeUser()
            .subscribe({ viewState.showUser(it.get()) }, {})
            .connect()
    }

    fun onBuyMoreClicked() {
        router.navigateTo(Screens.PaymentDepositScreen)
    }

    fun onBackPressed(backToAds: Boolean) {
        if (backToAds || System.currentTimeMillis() - lastBackPressed <= 3000) {
            router.exit()
        } else {
            lastBackPressed = System.currentTimeMillis()
            viewState.showMessage(resourceManager.getString(R.string.action_try_retry_for_exit))
        }
    }
}
