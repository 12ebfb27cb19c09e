/*
 * Connects PaymentDetailFragment to Moxy's presenter handling. getPresenterFields reports a single
 * presenter field. That field's providePresenter defers to the fragment's own scope lookup, and
 * its bind writes the resulting instance into the fragment's lateinit presenter property.
 */
package ru.lanlavio.ui.payment.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.settings.payment.detail.PaymentDetailPresenter

class `PaymentDetailFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentDetailFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PaymentDetailFragment>> {
        return mutableListOf<PresenterField<in PaymentDetailFragment>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<PaymentDetailFragment>(
        "presenter",
        null,
        PaymentDetailPresenter::class.java
    ) {
        override fun bind(target: PaymentDetailFragment, presenter: MvpPresenter<*>) {
            // The cast expects the PaymentDetailPresenter obtained through providePresenter below.
            target.presenter = presenter as PaymentDetailPresenter
        }

        override fun providePresenter(delegated: PaymentDetailFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
