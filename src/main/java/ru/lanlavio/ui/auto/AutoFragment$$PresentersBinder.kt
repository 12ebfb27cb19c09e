/*
 * Tells Moxy that AutoFragment holds one presenter, in the field named "presenter" with type
 * AutoPresenter. Moxy gets the instance through providePresenter, which defers to the fragment's
 * own scope-based method, then calls bind to store it.
 */
package ru.lanlavio.ui.auto

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.auto.AutoPresenter

/**
 * Привязка презентера AutoFragment для Moxy.
 */
class `AutoFragment$$PresentersBinder` : moxy.PresenterBinder<AutoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AutoFragment>> {
        return mutableListOf<PresenterField<in AutoFragment>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<AutoFragment>(
        "presenter",
        null,
        AutoPresenter::class.java
    ) {
        override fun bind(target: AutoFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds because providePresenter always returns an AutoPresenter.
            target.presenter = presenter as AutoPresenter
        }

        override fun providePresenter(delegated: AutoFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
