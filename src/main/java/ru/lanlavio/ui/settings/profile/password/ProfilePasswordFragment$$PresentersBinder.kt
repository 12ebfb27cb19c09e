/*
 * Binds ProfilePasswordFragment to Moxy through a single presenter field named "presenter". The
 * instance comes from the fragment's providePresenter and is written back into its presenter
 * property.
 */
package ru.lanlavio.ui.settings.profile.password

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.settings.profile.password.ProfilePasswordPresenter

class `ProfilePasswordFragment$$PresentersBinder` : moxy.PresenterBinder<ProfilePasswordFragment>() {

    class PresenterBinder : PresenterField<ProfilePasswordFragment>(
        "presenter",
        null,
        ProfilePasswordPresenter::class.java
    ) {
        override fun bind(target: ProfilePasswordFragment, presenter: MvpPresenter<*>) {
            // This cast throws ClassCastException if the presenter is of any other type.
            target.presenter = presenter as ProfilePasswordPresenter
        }

        override fun providePresenter(delegated: ProfilePasswordFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProfilePasswordFragment>> {
        // Each call returns a new one-element list.
        return mutableListOf(PresenterBinder())
    }
}
