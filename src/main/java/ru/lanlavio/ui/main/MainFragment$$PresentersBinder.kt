/*
 * Connects MainFragment's presenter field to Moxy. A single PresenterField named "presenter", with
 * no tag, creates the presenter through the fragment's providePresenter and assigns the result
 * back to the lateinit field.
 */
package ru.lanlavio.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.main.MainPresenter

class `MainFragment$$PresentersBinder` : moxy.PresenterBinder<MainFragment>() {

    inner class PresenterBinder : PresenterField<MainFragment>("presenter", null, MainPresenter::class.java) {

        override fun bind(target: MainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * The list has one entry because the fragment has one injected presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        val presenters = ArrayList<PresenterField<in MainFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
