/*
 * Lets Moxy fill AboutHelpFragment's presenter field. The single entry named "presenter" creates
 * an AboutHelpPresenter through the fragment's providePresenter, and bind stores it in the
 * fragment's lateinit field.
 */
package ru.lanlavio.ui.about.help

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.about.help.AboutHelpPresenter

class `AboutHelpFragment$$PresentersBinder` : moxy.PresenterBinder<AboutHelpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutHelpFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<AboutHelpFragment>("presenter", null, AboutHelpPresenter::class.java) {

        override fun bind(target: AboutHelpFragment, presenter: MvpPresenter<*>?) {
            // A null or differently typed presenter makes this cast throw, because the field is
            // non-null.
            target.presenter = presenter as AboutHelpPresenter
        }

        override fun providePresenter(delegated: AboutHelpFragment): MvpPresenter<*> =
            delegated.providePresenter()

    }

}
