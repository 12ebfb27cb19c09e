/*
 * Binds HistoryFragment's presenter property for Moxy through a single PresenterField. The field
 * gets the instance from the fragment's providePresenter and writes it back into the lateinit
 * presenter field.
 */
package ru.lanlavio.ui.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.history.HistoryPresenter

class `HistoryFragment$$PresentersBinder` : moxy.PresenterBinder<HistoryFragment>() {

    override fun getPresenterFields(): List<PresenterField<in HistoryFragment>> =
            mutableListOf<PresenterField<in HistoryFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<HistoryFragment>("presenter", null, HistoryPresenter::class.java) {
        // Throws a NullPointerException if no fragment is passed in.
        override fun providePresenter(delegated: HistoryFragment?): MvpPresenter<*> = delegated!!.providePresenter()

        override fun bind(target: HistoryFragment?, presenter: MvpPresenter<*>?) {
            // The cast assumes Moxy passes the HistoryPresenter that providePresenter created.
            target!!.presenter = presenter as HistoryPresenter
        }
    }
}
