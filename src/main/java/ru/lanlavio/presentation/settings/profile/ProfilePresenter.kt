/*
 * Loads the user's profile when the screen first attaches and pushes progress, error and profile
 * states to ProfileView. Saving joins the country code and phone, validates phone and email, and
 * calls UserInteractor only when both pass; success shows a message and leaves the screen.
 * Failures from both requests go through ErrorHandler into a view message.
 */
package ru.lanlavio.presentation.settings.profile

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.isValidEmail
import ru.lanlavio.util.isValidPhone
import ru.terrakok.cicerone.Router

@InjectViewState
class ProfilePresenter @Inject constructor(
    private val userInteractor: UserInteractor,
    private val resourceManager: ResourceManager,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProfileView>() {

    override fun onFirstViewAttach() {
        loadUserProfile()
    }

    /**
     * Обновление данных профиля о пользователе
     * @param firstName имя
     * @param lastName фамилия
     * @param countryCode код страны
     * @param phone телефон
     * @param email email
     */
    fun onUpdateProfileClicked(
        firstName: String,
        lastName: String,
        countryCode: String,
        phone: String,
        email: String
    ) {
        // The prefix and number are simply concatenated, so "+1" and "5550100" are validated and
        // sent as "+15550100".
        val fullPhone = countryCode + phone

        // Stops before any request when either field is invalid; fieldsHasError has already sent
        // the field marks to the view.
        if (fieldsHasError(fullPhone, email))
            return

        connect(
            userInteractor.updateProfile(firstName, lastName, fullPhone, email)
                .doOnSubscribe { viewState.showUpdateProgress(true) }
                .subscribe(
                    {
                        viewState.showMessage(resourceManager.getString(R.string.profile_was_updated))

                        // The 500 ms delay keeps the message visible before router.exit(); the
                        // exit is dropped if the screen is closed before.
                        connect(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                            router.exit()
                        })
                    },
                    {
                        // On failure the progress is hidden so the form can be submitted again.
                        viewState.showUpdateProgress(false)
                        errorHandler.proceed(it) { message -> viewState.showMessage(message) }
                    })
        )
    }

    /**
     * Повторная попытка загрузить данные с по профиля
     */
    fun onRetryLoadClicked() {
        loadUserProfile()
    }

    /**
     * Открывает экран смены пароля
     */
    fun onChangePasswordClicked() {
        router.navigateTo(Screens.ProfilePasswordScreen)
    }

    /**
     * Обрабатывает нажатие на кнопку "Назад", осуществляет выход на предыдущий экран
     */
    fun onBackPressed() {
        router.exit()
    }

    /**
     * Загружает профиль по пользователе
     */
    private fun loadUserProfile() {
        connect(
            userInteractor.getUserSingle()
                .doOnSubscribe { viewState.showLoadProgress(true) }
                .doOnSubscribe { viewState.showLoadError(false) }
                .doAfterTerminate { viewState.showLoadProgress(false) }
                .subscribe(
                    { viewState.showProfile(it) },
                    {
                        errorHandler.proceed(it) { message -> viewState.showMessage(message) }
                        // Showing the error state lets the user call onRetryLoadClicked, which
                        // subscribes again through this same method.
                        viewState.showLoadError(true)
                    }
                )
        )
    }

    /**
     * Проверяет валидность полей
     * @param phone телефон
     * @param email почта
     * @return true - поля заполнены некорректно
     */
    private fun fieldsHasError(phone: String, email: String): Boolean {
        // Both checks always run, so when phone and email are both invalid the view marks both
        // fields at once; nothing is sent when both are valid.
        val incorrectPhone = !phone.isValidPhone()
        val incorrectEmail = !email.isValidEmail()

        if (incorrectPhone || incorrectEmail) {
            viewState.showFieldErrors(incorrectPhone, incorrectEmail)
            return true
        } else
            return false
    }
}
