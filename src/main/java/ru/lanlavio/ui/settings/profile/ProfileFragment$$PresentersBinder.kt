/*
 * Connects ProfileFragment to Moxy by declaring its single presenter field, asking the fragment's
 * providePresenter for the instance and assigning it to the fragment's presenter property.
 */
package ru.lanlavio.ui.settings.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.settings.profile.ProfilePresenter

class `ProfileFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileFragment>>(1)
        presenters.add(
            PresenterBinder()
        )
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {

        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a ProfilePresenter, the class named
            // in this field.
            target.presenter = presenter as ProfilePresenter
        }
    }
}
