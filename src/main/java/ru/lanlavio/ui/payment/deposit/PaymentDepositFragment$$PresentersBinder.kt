/*
 * Connects the fragment's presenter property to Moxy. getPresenterFields describes a single field
 * named "presenter" of type PaymentDepositPresenter. Its providePresenter delegates to the
 * fragment's own providePresenter, and bind casts the supplied instance and stores it in the
 * fragment.
 */
package ru.lanlavio.ui.payment.deposit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.settings.payment.deposit.PaymentDepositPresenter

public class `PaymentDepositFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentDepositFragment>() {
  override public fun getPresenterFields(): List<PresenterField<in PaymentDepositFragment>> {
    val mutablePresenterFields = mutableListOf<PresenterField<in PaymentDepositFragment>>()
    mutablePresenterFields.add(PresenterBinder())
    return mutablePresenterFields
  }

  public inner class PresenterBinder : PresenterField<PaymentDepositFragment>("presenter", null,
      PaymentDepositPresenter::class.java) {
    override fun bind(delegated: PaymentDepositFragment, presenter: MvpPresenter<*>) {
      delegated.presenter = presenter as PaymentDepositPresenter
    }

    override fun providePresenter(delegated: PaymentDepositFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}
