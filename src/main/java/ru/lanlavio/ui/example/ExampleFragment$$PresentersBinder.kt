/*
 * Links ExampleFragment's presenter field to Moxy. The binder reports a single PresenterField.
 * Through it, Moxy gets a presenter from the fragment's providePresenter and writes the instance
 * back into the field.
 */
package ru.lanlavio.ui.example

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.lanlavio.presentation.example.ExamplePresenter

class `ExampleFragment$$PresentersBinder` : moxy.PresenterBinder<ExampleFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ExampleFragment>> {
        val list = ArrayList<PresenterField<in ExampleFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    /**
     * The arguments are the field name, a null tag and the presenter class that Moxy creates or
     * looks up.
     */
    inner class PresenterBinder : PresenterField<ExampleFragment>(
        "presenter",
        null,
        ExamplePresenter::class.java
    ) {

        override fun bind(
            delegated: ExampleFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on the presenter being of the ExamplePresenter class declared above.
            delegated.presenter = presenter as ExamplePresenter
        }

        override fun providePresenter(delegated: ExampleFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
