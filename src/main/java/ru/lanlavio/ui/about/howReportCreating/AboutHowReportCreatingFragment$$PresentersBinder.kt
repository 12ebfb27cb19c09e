/*
 * Tells Moxy how to fill the presenter property of AboutHowReportCreatingFragment.
 * getPresenterFields returns a single PresenterField. Its providePresenter asks the fragment for
 * an instance, and its bind writes the instance Moxy hands back into the fragment's lateinit
 * property.
 */
package ru.lanlavio.ui.about.howReportCreating

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingPresenter

class `AboutHowReportCreatingFragment$$PresentersBinder`(
) : moxy.PresenterBinder<AboutHowReportCreatingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutHowReportCreatingFragment>> {
        return ArrayList<PresenterField<in AboutHowReportCreatingFragment>>(1).apply { add(PresenterBinder()) }
    }

    inner class PresenterBinder :
        PresenterField<AboutHowReportCreatingFragment>(
            "presenter",
            null,
            AboutHowReportCreatingPresenter::class.java
        ) {

        override fun bind(target: AboutHowReportCreatingFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds only for an AboutHowReportCreatingPresenter, the class this field
            // declares. Any other presenter type throws ClassCastException.
            target.presenter = presenter as AboutHowReportCreatingPresenter
        }

        override fun providePresenter(delegated: AboutHowReportCreatingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
