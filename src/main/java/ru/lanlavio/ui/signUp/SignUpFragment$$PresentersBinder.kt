/*
 * Gives Moxy one presenter field for SignUpFragment: it names the "presenter" property, creates
 * the instance through the fragment's providePresenter method, and then writes it into the
 * fragment.
 */
package ru.lanlavio.ui.signUp

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.signUp.SignUpPresenter

class `SignUpFragment$$PresentersBinder` : moxy.PresenterBinder<SignUpFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SignUpFragment>> {
        val presenterFields = ArrayList<PresenterField<in SignUpFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<SignUpFragment>(
            "presenter",
            null,
            SignUpPresenter::class.java
        ) {
        /**
         * The cast always succeeds for instances produced by providePresenter below.
         */
        override fun bind(target: SignUpFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignUpPresenter
        }

        /**
         * Delegating here sends creation through the fragment's scope lookup rather than a default
         * constructor.
         */
        override fun providePresenter(delegated: SignUpFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
