/*
 * Runs app startup. It compares the server's minimal app version with the installed one when the
 * first view attaches, loads the signed-in user's profile, and runs AppLauncher.coldStart exactly
 * once with the launch arguments. isNeedColdStart is the shared gate: coldStartIfNeeded clears it
 * on first use, and onResume only reloads the user after that. needUpdateWasShowed limits
 * non-forced update prompts to one per presenter. All results reach the screen through viewState
 * calls, and showOffer checks a payment's email against a freshly loaded user.
 */
package ru.lanlavio.presentation

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.BuildConfig
import ru.lanlavio.entity.payment.PriceWrapper
import ru.lanlavio.model.interactor.ApplicationInteractor
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.service.FlavorHelper
import timber.log.Timber

@InjectViewState
class ApplicationPresenter @Inject constructor(
    private val appLauncher: AppLauncher,
    private val applicationInteractor: ApplicationInteractor,
    private val signInteractor: SignInteractor,
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<ApplicationView>() {

    /**
     * Set by initAppUpdate; once true, later non-forced update prompts are skipped, while forced
     * ones still show.
     */
    private var needUpdateWasShowed = false

    /**
     * Stays true until appLauncher.coldStart has run once; it also keeps onResume from starting a
     * second user load before the first launch finishes.
     */
    private var isNeedColdStart = true

    /**
     * Signed-in users get their profile loaded first, and the cold start runs in that load's
     * success or error callback, so the launch arguments travel through loadUser. Signed-out users
     * cold start at once. onAppLaunched runs in both branches even if a cold start already
     * happened, because coldStartIfNeeded then does nothing.
     */
    fun onColdStart(
        reportToken: String?,
        identifierNumber: String?,
        identifierType: String?,
        onAppLaunched: (() -> Unit)?= null
    ) {
        if (signInteractor.isLoggedIn()) {
            loadUser(reportToken, identifierNumber, identifierType, onAppLaunched)
        } else {
            coldStartIfNeeded(reportToken, identifierNumber, identifierType)
            onAppLaunched?.invoke()
        }

        // Called right after either branch starts, so it does not wait for the user load to
        // finish.
        FlavorHelper.sendTokenToServer(applicationInteractor)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs only on the first attach, so the version check happens once per presenter and not
        // on every re-attach.
        checkMinimalVersion()
    }

    fun onResume() {
        // Skipped while the cold start is still pending, so an early resume cannot run coldStart
        // with null arguments; after launch, every resume refreshes the user.
        if (signInteractor.isLoggedIn() && !isNeedColdStart) {
            loadUser(null, null, null, null)
        }
    }

    /**
     * Public so the view can retry after showAppError.
     */
    fun checkMinimalVersion() {
        loadMinimalApplicationVersion(FlavorHelper.getPlatform())
    }

    /**
     * Passes null launch arguments; if the cold start has not run yet, it will run with those
     * nulls.
     */
    fun retryLoadUser() {
        loadUser(null, null, null, null)
    }

    private fun loadUser(
        reportToken: String?,
        identifierNumber: String?,
        identifierType: String?,
        onAppLaunched: (() -> Unit)?
    ) {
        userInteractor.loadUser()
            .doOnSubscribe {
                viewState.showProgress(true)
                viewState.showUserError(false)
            }
            .doAfterTerminate {
                viewState.showProgress(false)
            }
            .subscribe(
                {
                    coldStartIfNeeded(reportToken, identifierNumber, identifierType)
                    onAppLaunched?.invoke()
                },
                {
                    // The app is launched even if the user could not be loaded
                    coldStartIfNeeded(reportToken, identifierNumber, identifierType)
                    onAppLaunched?.invoke()
                }
            )
            .connect()
    }

    private fun loadMinimalApplicationVersion(platform: String) {
        applicationInteractor.getMinimalApplicationVersion(platform)
            .doOnSubscribe {
                viewState.showProgress(true)
                viewState.showError(false)
            }
            .subscribe(
                {
                    // Installed version name without a suffix
                    val actualVersion = BuildConfig.VERSION_NAME.split("-")[0]
                    val minimalVersion = it.version
                    // A server value shorter than five characters, such as "3.1", is reported as
                    // an app error instead of being compared.
                    if (minimalVersion.length < 5) {
                        viewState.showProgress(false)
                        viewState.showAppError()
                        return@subscribe
                    }

                    // Compares major, then minor, then patch, and the first difference decides; a
                    // part that is not a number counts as 0.
                    val actualMajorVersion = actualVersion
                        .split(".")
                        .first()
                        .toIntOrNull() ?: 0
                    val minimalMajorVersion = minimalVersion
                        .split(".")
                        .first()
                        .toIntOrNull() ?: 0
                    if (actualMajorVersion > minimalMajorVersion) {
                        viewState.showAppReady()
                        return@subscribe
                    } else if (actualMajorVersion < minimalMajorVersion) {
                        initAppUpdate(true)
                        return@subscribe
                    }

                    // Example: installed 3.14.14 against minimal 3.15.0 has equal majors (3 and 3)
                    // and minors 14 < 15, so initAppUpdate(it.isForce) runs.
                    val actualMinorVersion = actualVersion
                        .split(".")[1]
                        .toIntOrNull() ?: 0
                    val minimalMinorVersion = minimalVersion
                        .split(".")[1]
                        .toIntOrNull() ?: 0
                    if (actualMinorVersion > minimalMinorVersion) {
                        viewState.showAppReady()
                        return@subscribe
                    } else if (actualMinorVersion < minimalMinorVersion) {
                        initAppUpdate(it.isForce)
                        return@subscribe
                    }

                    // last() takes the final dot segment, so with more than three parts it
                    // compares the last part, not the third.
                    val actualPatchVersion = actualVersion
                        .split(".")
                        .last()
                        .toIntOrNull() ?: 0
                    val minimalPatchVersion = minimalVersion
                        .split(".")
                        .last()
                        .toIntOrNull() ?: 0
                    if (actualPatchVersion > minimalPatchVersion) {
                        viewState.showAppReady()
                        return@subscribe
                    } else if (actualPatchVersion < minimalPatchVersion) {
                        initAppUpdate(it.isForce)
                        return@subscribe
                    }

                    // All three parts are equal, so the installed version meets the minimum.
                    viewState.showAppReady()
                },
                { error ->
                    Timber.e(error)
                    // Failures are logged, progress is hidden, and the app error state is shown;
                    // the view can retry through checkMinimalVersion.
                    viewState.showProgress(false)
                    viewState.showAppError()
                }
            )
            .connect()
    }

    private fun initAppUpdate(isForce: Boolean) {
        // The first non-forced prompt shows and sets the flag; later non-forced ones return here,
        // and forced ones always go through.
        if (needUpdateWasShowed && !isForce) {
            return
        }

        needUpdateWasShowed = true

        // Ends the loading state that doOnSubscribe turned on, since this path ends the check with
        // a dialog.
        viewState.showProgress(false)
        viewState.showUpdateDialog(isForce)
    }

    /**
     * Returns false for a null or blank email or when signed out; otherwise it compares the stored
     * email by exact, case-sensitive equality.
     */
    fun isSameUser(email: String?): Boolean {
        return if (email.isNullOrBlank()) {
            false
        } else if (!signInteractor.isLoggedIn()) {
            false
        } else {
            userInteractor.email == email
        }
    }

    fun isUserLoggedIn(): Boolean = signInteractor.isLoggedIn()

    private fun coldStartIfNeeded(
        reportToken: String?,
        identifierNumber: String?,
        identifierType: String?
    ) {
        // The first call wins; arguments passed to later calls are ignored.
        if (isNeedColdStart) {
            appLauncher.coldStart(reportToken, identifierNumber, identifierType)
            isNeedColdStart = false
        }
    }

    /**
     * Loads the user again through loadUserSingle and sends the result to one of three callbacks;
     * progress is hidden by doAfterTerminate whichever callback runs.
     */
    fun showOffer(
        price: PriceWrapper,
        onSuccess: () -> Unit,
        onWrongUser: () -> Unit,
        onError: () -> Unit
    ) {
        userInteractor.loadUserSingle()
            .doOnSubscribe {
                viewState.showProgress(true)
                viewState.showUserError(false)
            }
            .doAfterTerminate {
                viewState.showProgress(false)
            }
            .subscribe(
                {
                    // A null user is compared as an empty email.
                    if (price.email == (it?.email ?: "")) {
                        onSuccess()
                    } else {
                        onWrongUser()
                    }
                },
                {
                    // Load failures are only logged here; the caller decides how to react in
                    // onError.
                    Timber.e(it)

                    onError()
                }
            )
            .connect()
    }
}
