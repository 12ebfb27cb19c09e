/*
 * Connects the fragment to Moxy's presenter handling. The binder exposes one presenter field,
 * which creates the presenter through the fragment's providePresenter and then assigns it into the
 * fragment's lateinit presenter property.
 */
package ru.lanlavio.ui.report.small.buy

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.report.small.buy.ReportSmallBuyPresenter

class `ReportSmallBuyBottomSheetFragment$$PresentersBinder` :
	moxy.PresenterBinder<ReportSmallBuyBottomSheetFragment>() {

	override fun getPresenterFields() =
		mutableListOf<PresenterField<in ReportSmallBuyBottomSheetFragment>>(
			PresenterBinder()
		)

	inner class PresenterBinder : PresenterField<ReportSmallBuyBottomSheetFragment>(
		"presenter",
		null,
		ReportSmallBuyPresenter::class.java,
	) {

		public override fun bind(
			target: ReportSmallBuyBottomSheetFragment,
			presenter: MvpPresenter<*>,
		) {
			// This must run before the fragment reads presenter, since the property is lateinit.
			target.presenter = presenter as ReportSmallBuyPresenter
		}

		public override fun providePresenter(
			delegated: ReportSmallBuyBottomSheetFragment,
		): MvpPresenter<*> = delegated.providePresenter()
	}
}
