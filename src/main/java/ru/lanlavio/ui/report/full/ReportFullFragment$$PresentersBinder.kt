/*
 * Connects the fragment's presenter field to Moxy by listing one field named "presenter". Moxy
 * gets the presenter through the fragment's providePresenter and then passes it to bind, which
 * casts it to ReportFullPresenter and assigns it.
 */
package ru.lanlavio.ui.report.full

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.report.full.ReportFullPresenter

class `ReportFullFragment$$PresentersBinder` : moxy.PresenterBinder<ReportFullFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ReportFullFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ReportFullFragment>(
        "presenter",
        null,
        ReportFullPresenter::class.java
    ) {
        override fun bind(target: ReportFullFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ReportFullPresenter
        }

        override fun providePresenter(delegated: ReportFullFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
