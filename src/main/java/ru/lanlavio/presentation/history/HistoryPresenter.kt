/*
 * Shows a paginated report history. refresh and loadNextPage pass actions to the paginator store,
 * which asks for pages through its LoadPage side effect. loadNewPage fetches each page with the
 * current sort and returns it as NewPage or PageError.
 */
package ru.lanlavio.presentation.history

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.presentation._global.Paginator
import ru.lanlavio.ui.history.HistorySortState
import ru.terrakok.cicerone.Router

@InjectViewState
class HistoryPresenter @Inject constructor(
  private val reportInteractor: ReportInteractor,
  private val router: Router,
  private val resourceManager: ResourceManager,
  private val errorHandler: ErrorHandler,
  private val paginator: Paginator.Store<ReportHistory>
) : BasePresenter<HistoryView>() {

  /**
   * This value is read on each page load; setSortState only stores it, so pages already loaded
   * keep the old sort until refresh is called.
   */
  private var state: HistorySortState = HistorySortState.ALL

  init {
    // Subscribed in init, before any view attaches, so the LoadPage that the first refresh
    // triggers is already handled.
    paginator.sideEffects.subscribe {
      when (it) {
        is Paginator.SideEffect.LoadPage -> loadNewPage(it.currentPage)
        is Paginator.SideEffect.ErrorEvent -> {
          errorHandler.proceed(it.error) { message -> viewState.showMessage(message) }
        }
      }
    }.connect()
  }

  fun setSortState(state: HistorySortState) {
    this.state = state
  }

  override fun onFirstViewAttach() {
    // render is set before refresh so that states produced by that Refresh can reach the view.
    paginator.render = { viewState.renderPaginatorState(it) }
    refresh()
  }

  fun refresh() {
    paginator.proceed(Paginator.Action.Refresh)
  }

  fun loadNextPage() {
    paginator.proceed(Paginator.Action.LoadMore)
  }

  private fun loadNewPage(page: Int) {
    reportInteractor.getReportHistoryList(page, state).subscribe({
      // The cache notice is tied to page 1, so an offline session shows it once per refresh rather
      // than once per page.
      if (it.fromCache && page == 1) {
        viewState.showMessage(resourceManager.getString(R.string.report_history_check_connection_data_from_cache))
      }
      paginator.proceed(Paginator.Action.NewPage(page, it.items))
    }, {
      paginator.proceed(Paginator.Action.PageError(it))
    }).connect()
  }

  fun onHistoryItemClicked(item: ReportHistory) {
    if (item.isPaid) {
      router.navigateTo(Screens.ReportFullScreen(item.token))
    } else {
      router.navigateTo(
          Screens.ReportSmallScreen(
              item.rawValue, when {
            item.isGRZ -> ReportInputType.GRZ
            item.isVIN -> ReportInputType.VIN
            else -> ReportInputType.BODY
          })
      )
    }
  }
}
