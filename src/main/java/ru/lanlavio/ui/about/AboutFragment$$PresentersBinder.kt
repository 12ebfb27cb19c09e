/*
 * Lets Moxy fill AboutFragment's presenter field. It reports one field named "presenter" of type
 * AboutPresenter, gets new instances from the fragment's providePresenter and stores them with
 * bind.
 */
package ru.lanlavio.ui.about

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.about.AboutPresenter

class `AboutFragment$$PresentersBinder` : moxy.PresenterBinder<AboutFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<AboutFragment>("presenter", null, AboutPresenter::class.java) {

        override fun bind(target: AboutFragment, presenter: MvpPresenter<*>?) {
            // A null or differently typed presenter makes this cast throw, because the target
            // field is non-null.
            target.presenter = presenter as AboutPresenter
        }

        override fun providePresenter(delegated: AboutFragment): MvpPresenter<*> =
            delegated.providePresenter()

    }

}
