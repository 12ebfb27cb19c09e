/*
 * Connects ReportSmallFragment to Moxy by declaring one presenter field, named "presenter", with
 * no tag and of type ReportSmallPresenter. Moxy creates the instance through the fragment's own
 * providePresenter and then hands it to bind. Bind assigns it to the fragment's lateinit field, so
 * the fragment must not use presenter before binding.
 */
package ru.lanlavio.ui.report.small

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ReportSmallFragment$$PresentersBinder` : moxy.PresenterBinder<ReportSmallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ReportSmallFragment>> {
        val presenterFieldList: MutableList<PresenterField<in ReportSmallFragment>> = ArrayList(1)
        presenterFieldList.add(PresenterBinder())
        return presenterFieldList
    }

    inner class PresenterBinder : PresenterField<ReportSmallFragment>(
        "presenter",
        null,
        ru.lanlavio.presentation.report.small.ReportSmallPresenter::class.java
    ) {
        override fun bind(target: ReportSmallFragment, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as ru.lanlavio.presentation.report.small.ReportSmallPresenter
        }

        override fun providePresenter(delegated: ReportSmallFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
