/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns a single field
 * descriptor. Its providePresenter delegates to the fragment's providePresenter, and bind writes
 * the resulting instance into target.presenter.
 */
package ru.lanlavio.ui.signIn.recovery

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SignInRecoveryFragment$$PresentersBinder` :
        moxy.PresenterBinder<ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment>>
            = mutableListOf<PresenterField<in ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment>>(
            PresenterBinder())

    inner class PresenterBinder : PresenterField<ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment>(
            "presenter", null,
            ru.lanlavio.presentation.signIn.recovery.SignInRecoveryPresenter::class.java) {
        // The cast fails if the supplied presenter is not a SignInRecoveryPresenter.
        override fun bind(target: ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ru.lanlavio.presentation.signIn.recovery.SignInRecoveryPresenter
        }

        override fun providePresenter(delegated: ru.lanlavio.ui.signIn.recovery.SignInRecoveryFragment):
                MvpPresenter<*> = delegated.providePresenter()
    }
}
