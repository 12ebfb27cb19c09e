/*
 * Connects SettingsFragment's presenter field to Moxy by listing one PresenterField named
 * "presenter" of type SettingsPresenter. The presenter is created through the fragment's
 * providePresenter, and bind writes it back into the field.
 */
package ru.lanlavio.ui.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.lanlavio.presentation.settings.SettingsPresenter

class `SettingsFragment$$PresentersBinder` : moxy.PresenterBinder<SettingsFragment>() {

        override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> {
            // Capacity 1 matches the fragment's single injected presenter.
            val presenters = ArrayList<PresenterField<in SettingsFragment>>(1)
            val presenterBinder = PresenterBinder()
            presenters.add(presenterBinder)

            return presenters
        }

        inner class PresenterBinder : PresenterField<SettingsFragment>("presenter", null,
            SettingsPresenter::class.java) {
            override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>?) {
                target.presenter = presenter as SettingsPresenter
            }

            override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
                return delegated.providePresenter()
            }


        }
    }
