/*
 * Shows a screen with a title and a back button, backed by a Moxy presenter that the fragment gets
 * from its scope. The back action goes to that presenter, so this fragment holds no navigation
 * logic.
 */
package ru.lanlavio.ui.about.howReportCreating

import android.os.Bundle
import android.view.View
import android.widget.TextView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingPresenter
import ru.lanlavio.presentation.about.howReportCreating.AboutHowReportCreatingView
import ru.lanlavio.ui._global.BaseFragment

class AboutHowReportCreatingFragment :
    BaseFragment(R.layout.fragment_about_how_report_creating),
    AboutHowReportCreatingView {

    companion object {
        fun getInstance() = AboutHowReportCreatingFragment()
    }

    @InjectPresenter
    lateinit var presenter: AboutHowReportCreatingPresenter

    @ProvidePresenter
    fun providePresenter(): AboutHowReportCreatingPresenter {
        // Moxy calls this when it needs a presenter instance. Resolving it through the scope lets
        // the scope supply the presenter's dependencies.
        return scope.getInstance(AboutHowReportCreatingPresenter::class.java)
    }

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)

        textTitle.text = getString(R.string.about_how_report_creating_title)

        // The on-screen button goes through the same onBackPressed override as any other caller,
        // so every back path ends in one presenter call.
        buttonBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
