/*
 * Loads the example report once, when the first view attaches, and logs an analytics event. It
 * drives the progress and error states of the view around that load. A successful result is saved
 * to prefs before it is shown, so a later failed load can fall back to that stored copy.
 */
package ru.lanlavio.presentation.example

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.system.SchedulersProvider
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler

@InjectViewState
class ExamplePresenter @Inject constructor(
  private val reportInteractor: ReportInteractor,
  private val analyticsInteractor: AnalyticsInteractor,
  private val errorHandler: ErrorHandler,
  private val prefs: Prefs,
  private val schedulers: SchedulersProvider
) : BasePresenter<ExampleView>() {

  override fun onFirstViewAttach() {
    analyticsInteractor.logExampleScreenOpened()

    // The load runs on the io scheduler, and its success and error callbacks run on the ui
    // scheduler.
    val single = reportInteractor.getExample()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .doOnSubscribe {
          viewState.showProgress(true)
          viewState.showError(false)
        }
        .doAfterTerminate {
          // doAfterTerminate runs after the success or error callback, so progress is hidden on
          // both paths.
          viewState.showProgress(false)
        }
    single.subscribe({
      prefs.exampleReport = it
      viewState.showExample(it)
    }, {
      // Fall back to the cached report when loading fails
      val cachedReport = prefs.exampleReport
      // An empty stored report counts as no cache: a first launch offline ends with a message and
      // the error state, while any stored report is shown with no error.
      if (cachedReport.isEmpty()) {
        errorHandler.proceed(it) { message -> viewState.showMessage(message) }
        viewState.showError(true)
      } else {
        viewState.showExample(cachedReport)
      }
    }).connect()
  }
}
