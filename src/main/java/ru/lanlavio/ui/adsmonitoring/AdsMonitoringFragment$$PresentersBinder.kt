/*
 * Lets Moxy create and attach the fragment's presenter. The single field entry delegates creation
 * to the fragment's providePresenter, and bind stores the result in the fragment's presenter
 * field.
 */
package ru.lanlavio.ui.adsmonitoring

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.adsmonitoring.AdsMonitoringPresenter

class `AdsMonitoringFragment$$PresentersBinder` : moxy.PresenterBinder<AdsMonitoringFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AdsMonitoringFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<AdsMonitoringFragment>(
        "presenter",
        null,
        AdsMonitoringPresenter::class.java
    ) {

        override fun bind(target: AdsMonitoringFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with AdsMonitoringPresenter as its
            // type.
            target.presenter = presenter as AdsMonitoringPresenter
        }

        override fun providePresenter(delegated: AdsMonitoringFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
