/*
 * Tells Moxy how to create and inject the presenter of AboutOfferFragment. The single
 * PresenterField gets an AboutOfferPresenter from the fragment's providePresenter. Its bind stores
 * the instance that Moxy supplies into the fragment's presenter property.
 */
package ru.lanlavio.ui.about.offer

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.about.offer.AboutOfferPresenter

class `AboutOfferFragment$$PresentersBinder`(
) : moxy.PresenterBinder<AboutOfferFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutOfferFragment>> {
        return ArrayList<PresenterField<in AboutOfferFragment>>(1).apply { add(PresenterBinder()) }
    }

    inner class PresenterBinder :
        PresenterField<AboutOfferFragment>(
            "presenter",
            null,
            AboutOfferPresenter::class.java
        ) {

        override fun bind(target: AboutOfferFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AboutOfferPresenter
        }

        override fun providePresenter(delegated: AboutOfferFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
