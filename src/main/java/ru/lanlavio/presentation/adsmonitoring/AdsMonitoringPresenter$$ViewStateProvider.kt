/*
 * Returns a new AdsMonitoringView$$State whenever this presenter's view state is requested.
 */
package ru.lanlavio.presentation.adsmonitoring

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AdsMonitoringPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {

		return `AdsMonitoringView$$State`()

	}

}
