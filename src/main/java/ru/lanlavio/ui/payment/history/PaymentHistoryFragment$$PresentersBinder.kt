/*
 * Tells Moxy that PaymentHistoryFragment has one presenter field. It also builds that presenter
 * through the fragment's providePresenter and stores it in the fragment's presenter property.
 */
package ru.lanlavio.ui.payment.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.settings.payment.history.PaymentHistoryPresenter

class `PaymentHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentHistoryFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PaymentHistoryFragment>> {
        return ArrayList<PresenterField<in PaymentHistoryFragment>>(1).apply {
            // Exactly one binder, matching the single presenter field.
            add(PresenterBinder())
        }
    }

    /**
     * Identifies the field by its name, no tag and the presenter class.
     */
    inner class PresenterBinder : PresenterField<PaymentHistoryFragment>(
        "presenter",
        null,
        PaymentHistoryPresenter::class.java
    ) {
        override fun bind(target: PaymentHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds because the presenter comes from providePresenter below.
            target.presenter = presenter as PaymentHistoryPresenter
        }

        override fun providePresenter(delegated: PaymentHistoryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
