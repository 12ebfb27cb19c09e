/*
 * Lets Moxy fill the fragment's presenter property, keyed by the name "presenter" with no tag.
 * getPresenterFields reports that single field, providePresenter delegates creation to the
 * fragment's @ProvidePresenter method, and bind casts the instance and assigns it to the lateinit
 * property.
 */
package ru.lanlavio.ui.about.sendMessage

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.about.sendMessage.AboutSendMessagePresenter

class `AboutSendMessageFragment$$PresentersBinder` : moxy.PresenterBinder<AboutSendMessageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutSendMessageFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<AboutSendMessageFragment>(
        "presenter", null, AboutSendMessagePresenter::class.java
    ) {
        override fun bind(target: AboutSendMessageFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as AboutSendMessagePresenter
        }

        override fun providePresenter(delegated: AboutSendMessageFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
