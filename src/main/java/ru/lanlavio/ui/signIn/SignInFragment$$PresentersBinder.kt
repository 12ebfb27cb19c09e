/*
 * Links SignInFragment's presenter field to Moxy: getPresenterFields reports one field named
 * "presenter" of type SignInPresenter, providePresenter delegates to the fragment's
 * @ProvidePresenter method, and bind writes the resulting instance back into that field.
 */
package ru.lanlavio.ui.signIn

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.signIn.SignInPresenter

class `SignInFragment$$PresentersBinder` : moxy.PresenterBinder<SignInFragment>() {
  override fun getPresenterFields(): List<PresenterField<in SignInFragment>> =
      mutableListOf(PresenterBinder())

  inner class PresenterBinder : PresenterField<SignInFragment>("presenter", null,
      SignInPresenter::class.java) {
    override fun bind(target: SignInFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as SignInPresenter
    }

    override fun providePresenter(delegated: SignInFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}
