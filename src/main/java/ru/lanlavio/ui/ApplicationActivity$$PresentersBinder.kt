/*
 * Connects ApplicationActivity to Moxy. It declares the single presenter field, gets the presenter
 * through the activity's providePresenter, and binds it by casting and assigning it to the
 * activity's presenter property.
 */
package ru.lanlavio.ui

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.ApplicationPresenter

class `ApplicationActivity$$PresentersBinder` : moxy.PresenterBinder<ApplicationActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ApplicationActivity>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<ApplicationActivity>("presenter", null, ApplicationPresenter::class.java) {
        override fun bind(target: ApplicationActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as ApplicationPresenter
        }

        override fun providePresenter(delegated: ApplicationActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
