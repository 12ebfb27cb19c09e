/*
 * Tells Moxy that ReportCreatingFragment has one presenter field. Moxy asks the fragment to create
 * the presenter, then this class writes the result back into the fragment.
 */
package ru.lanlavio.ui.report.creating

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.report.creating.ReportCreatingPresenter

class `ReportCreatingFragment$$PresentersBinder` : moxy.PresenterBinder<ReportCreatingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ReportCreatingFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ReportCreatingFragment>(
        "presenter",
        null,
        ReportCreatingPresenter::class.java
    ) {
        override fun bind(target: ReportCreatingFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the instance comes from providePresenter below.
            target.presenter = presenter as ReportCreatingPresenter
        }

        override fun providePresenter(delegated: ReportCreatingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
