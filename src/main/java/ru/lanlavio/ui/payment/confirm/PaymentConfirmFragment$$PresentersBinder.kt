/*
 * Connects PaymentConfirmFragment to Moxy through a single presenter field. The fragment's
 * providePresenter supplies the instance, and bind writes it back into the fragment's presenter
 * property.
 */
package ru.lanlavio.ui.payment.confirm

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.settings.payment.confirm.PaymentConfirmPresenter

// Moxy looks this class up by name
class `PaymentConfirmFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentConfirmFragment>() {
    inner class PresenterBinder : PresenterField<PaymentConfirmFragment>(
        "presenter",
        null,
        PaymentConfirmPresenter::class.java
    ) {
        override fun bind(target: PaymentConfirmFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the instance comes from providePresenter, which returns
            // PaymentConfirmPresenter.
            target.presenter = presenter as PaymentConfirmPresenter
        }

        override fun providePresenter(delegated: PaymentConfirmFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentConfirmFragment>> =
        mutableListOf(PresenterBinder())
}
