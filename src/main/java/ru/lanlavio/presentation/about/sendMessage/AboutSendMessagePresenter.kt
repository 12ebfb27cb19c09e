/*
 * Drives the send-message screen: it prefills the form from the stored user, checks the input
 * locally, then sends it through AboutInteractor. Every view call goes through viewState, so Moxy
 * queues or replays it according to the strategies in AboutSendMessageView.
 */
package ru.lanlavio.presentation.about.sendMessage

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.lanlavio.R
import ru.lanlavio.model.interactor.AboutInteractor
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.ifNotBlank
import ru.lanlavio.util.isValidEmail
import ru.lanlavio.util.isValidPhone
import ru.terrakok.cicerone.Router

class AboutSendMessagePresenter @Inject constructor(
        private val message: String,
        private val aboutInteractor: AboutInteractor,
        private val analyticsInteractor: AnalyticsInteractor,
        private val userInteractor: UserInteractor,
        private val resourceManager: ResourceManager,
        private val router: Router,
        private val errorHandler: ErrorHandler
) : BasePresenter<AboutSendMessageView>() {

    override fun onFirstViewAttach() {
        analyticsInteractor.logAboutSendMessageOpened()

        // Without a user only the constructor message is filled in.
        userInteractor.getUserSynchronous().also {
            viewState.showPreloadInfo(
                    phone = it?.phone,
                    email = it?.email,
                    message = message.ifNotBlank { resourceManager.getString(R.string.about_send_message_info_not_found, message) }
            )
        }
    }

    fun onSendMessageClicked(countryCode: String, phone: String, email: String, message: String) {
        // The two parts are simply joined, so "+7" and "9001234567" give "+79001234567", which is
        // both validated and sent.
        val fullPhone = countryCode + phone
        if (fieldsHasError(fullPhone, email, message)) return

        // Progress turns on at subscription and off only after either outcome has been delivered,
        // so it hides after the success or error message is shown.
        val disposable = aboutInteractor.sendMessage(fullPhone, email, message)
                .doOnSubscribe { viewState.showSendProgress(true) }
                .doAfterTerminate { viewState.showSendProgress(false) }
                .subscribe(
                        {
                            viewState.showMessage(resourceManager.getString(R.string.about_send_message_was_send))
                            // The screen exits 300 ms after the confirmation is shown, unless it
                            // is closed before.
                            connect(Completable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { router.exit() })
                        },
                        {
                            errorHandler.proceedSendMessage(it) { viewState.showMessage(it) }
                        }
                )
        connect(disposable)
    }

    fun onBackPressed() = router.exit()

    /**
     * All three checks run before branching so the view gets every failing flag at once; e.g. a
     * phone failing isValidPhone with an empty message sends (true, false, true) and the send is
     * skipped. A whitespace-only message passes, since only isEmpty is tested.
     */
    private fun fieldsHasError(phone: String, email: String, message: String): Boolean {
        val isPhoneNotValid = !phone.isValidPhone()
        val isEmailNotValid = !email.isValidEmail()
        val isMessageEmpty = message.isEmpty()

        if (isPhoneNotValid || isEmailNotValid || isMessageEmpty) {
            viewState.showFieldErrors(isPhoneNotValid, isEmailNotValid, isMessageEmpty)
            return true
        }

        return false
    }
}
