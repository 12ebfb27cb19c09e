/*
 * Shows the progress of building a vehicle report and the vehicle's details while the report is
 * being built. The token and registration number come from the fragment arguments, which
 * getInstance fills. The token is bound into the injection scope so that the presenter, taken from
 * that scope, gets it. The presenter then drives the screen through the view methods:
 * showReportCreating fills in the details, invalidateProgress moves the bar, showCreatingFinished
 * fills the bar and shows the open button, and showError swaps the content for a retry panel. Back
 * presses, the toolbar back button and the exit dialog all go back to the presenter.
 */
package ru.lanlavio.ui.report.creating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.report.ReportFull
import ru.lanlavio.presentation.report.creating.ReportCreatingPresenter
import ru.lanlavio.presentation.report.creating.ReportCreatingView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui._global.list.Adapter
import ru.lanlavio.ui._global.list.ReportCreatingGroupAdapterDelegate
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible
import toothpick.Scope
import toothpick.config.Module

class ReportCreatingFragment : BaseFragment(R.layout.fragment_report_creating), ReportCreatingView {

    /**
     * Read from the arguments on every access and never cached. Any read throws if the arguments
     * hold no token, including the read in installModules, so the fragment must be created with a
     * token argument as getInstance does.
     */
    private val token: String get() = arguments?.getString(ARG_TOKEN) ?: throw IllegalArgumentException("Token not found")
    /**
     * A missing argument becomes an empty string, which showReportCreating treats as absent.
     */
    private val regnum: String get() = arguments?.getString(ARG_REGNUM).orEmpty()

    @InjectPresenter
    lateinit var presenter: ReportCreatingPresenter

    private lateinit var buttonOpenReport: View
    private lateinit var imageModel: ImageView
    private lateinit var textModel: TextView
    private lateinit var labelRegistrationNumber: View
    private lateinit var textRegistrationNumber: TextView
    private lateinit var labelVin: View
    private lateinit var textVin: TextView
    private lateinit var labelBody: View
    private lateinit var textBody: TextView
    private lateinit var labelChassis: View
    private lateinit var textChassis: TextView
    private lateinit var labelYear: View
    private lateinit var textYear: TextView
    private lateinit var textCreatingStatus: TextView
    private lateinit var viewContent: View
    private lateinit var viewCreatingProgress: ProgressBar
    private lateinit var viewProgress: View
    private lateinit var viewSomethingWentWrongContent: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var recyclerGroup: RecyclerView

    /**
     * Lazy and owned by the fragment instance, so the same adapter is reattached to the new
     * RecyclerView when the view is recreated.
     */
    private val adapter: Adapter by lazy { Adapter(ReportCreatingGroupAdapterDelegate()) }

    /**
     * Binds this fragment's token as a String qualified by ReportToken. Anything in this scope
     * that asks for that named String, such as the presenter built in providePresenter, receives
     * it.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java)
                    .withName(ReportToken::class.java)
                    .toInstance(token)
            }
        })
    }

    /**
     * Moxy reaches this through the binder when it needs a presenter, so the presenter is built
     * from the scope that already holds the token binding.
     */
    @ProvidePresenter
    fun providePresenter(): ReportCreatingPresenter {
        return scope.getInstance(ReportCreatingPresenter::class.java)
    }

    /**
     * Every lateinit view is assigned here. A view method called before this point would throw
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonOpenReport = view.findViewById(R.id.buttonOpenReport)
        imageModel = view.findViewById(R.id.imageModel)
        textModel = view.findViewById(R.id.textModel)
        labelRegistrationNumber = view.findViewById(R.id.labelRegistrationNumber)
        textRegistrationNumber = view.findViewById(R.id.textRegistrationNumber)
        labelVin = view.findViewById(R.id.labelVin)
        textVin = view.findViewById(R.id.textVin)
        labelBody = view.findViewById(R.id.labelBody)
        textBody = view.findViewById(R.id.textBody)
        labelChassis = view.findViewById(R.id.labelChassis)
        textChassis = view.findViewById(R.id.textChassis)
        labelYear = view.findViewById(R.id.labelYear)
        textYear = view.findViewById(R.id.textYear)
        textCreatingStatus = view.findViewById(R.id.textCreatingStatus)
        viewContent = view.findViewById(R.id.viewContent)
        viewCreatingProgress = view.findViewById(R.id.viewCreatingProgress)
        viewProgress = view.findViewById(R.id.viewProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        recyclerGroup = view.findViewById(R.id.recyclerGroup)

        initToolbar()
        initErrorView()
        initRecyclerView()
        buttonOpenReport.setOnClickListener {
            presenter.onOpenReportClicked()
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Each label and value pair is only ever made visible, never hidden. A later call with a blank
     * field leaves the row from an earlier call on screen, showing its old text.
     */
    override fun showReportCreating(reportFull: ReportFull) {
        if (reportFull.model.isNotBlank()) {
            imageModel.visible()
            textModel.text = reportFull.model
            textModel.visible()

            // The default car image is shown while the logo loads and stays if the load fails.
            Glide.with(imageModel)
                .load(reportFull.brandLogo)
                .placeholder(R.drawable.img_auto_white)
                .error(R.drawable.img_auto_white)
                .into(imageModel)
        }
        // The number passed in the arguments wins over the report's own number. For example,
        // regnum "" with a report number "A123BC" shows "A123BC", while regnum "X1" shows "X1".
        if (regnum.isNotBlank()) {
            labelRegistrationNumber.visible()
            textRegistrationNumber.text = regnum
            textRegistrationNumber.visible()
        } else if (reportFull.registrationNumber.isNotBlank()) {
            labelRegistrationNumber.visible()
            textRegistrationNumber.text = reportFull.registrationNumber
            textRegistrationNumber.visible()
        }
        if (reportFull.vin.isNotBlank()) {
            labelVin.visible()
            textVin.text = reportFull.vin
            textVin.visible()
        }
        if (reportFull.body.isNotBlank()) {
            labelBody.visible()
            textBody.text = reportFull.body
            textBody.visible()
        }
        if (reportFull.chassis.isNotBlank()) {
            labelChassis.visible()
            textChassis.text = reportFull.chassis
            textChassis.visible()
        }
        if (reportFull.year.isNotBlank()) {
            labelYear.visible()
            textYear.text = reportFull.year
            textYear.visible()
        }
        // Resets the status to the in-progress text, even if an earlier call had shown the
        // finished text.
        textCreatingStatus.text = getString(R.string.report_creating_info)
        adapter.show(reportFull.groupList)
        viewContent.visible()
    }

    override fun showCreatingFinished() {
        textCreatingStatus.text = getString(R.string.report_creating_finished)
        buttonOpenReport.visible()
        viewContent.visible()
        // Sets the bar to its maximum, so it shows as full whatever invalidateProgress set last.
        viewCreatingProgress.progress = viewCreatingProgress.max
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            viewProgress.visible()
        } else {
            viewProgress.gone()
        }
    }

    /**
     * The maximum is set first because ProgressBar clamps progress to the current maximum. With an
     * old max of 100, setting progress 150 first would store 100, and the bar would then show 100
     * of 200.
     */
    override fun invalidateProgress(progress: Int, max: Int) {
        viewCreatingProgress.max = max
        viewCreatingProgress.progress = progress
    }

    /**
     * Showing the error hides the content. Hiding the error does not bring the content back; only
     * showReportCreating or showCreatingFinished make viewContent visible again.
     */
    override fun showError(isVisible: Boolean) {
        if (isVisible) {
            viewContent.gone()
            viewSomethingWentWrongContent.visible()
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    /**
     * Only the positive button reaches the presenter. Cancel just dismisses the dialog.
     */
    override fun showExitDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.report_creating_exit_title))
            .setMessage(getString(R.string.report_creating_exit_message))
            .setPositiveButton(R.string.action_close) { _, _ ->
                presenter.onBackPressed()
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Handled the same way as the toolbar back button, so the presenter decides whether to exit or
     * ask first.
     */
    override fun onBackPressed() {
        presenter.tryExit()
    }

    private fun initToolbar() {
        textTitle.text = getString(R.string.report_creating_title)
        buttonBack.setOnClickListener {
            presenter.tryExit()
        }
    }

    private fun initErrorView() {
        buttonSomethingWentWrongRetry.setOnClickListener {
            presenter.onRetryLoad()
        }
    }

    private fun initRecyclerView() {
        recyclerGroup.layoutManager = LinearLayoutManager(requireContext())
        recyclerGroup.adapter = adapter
        // With a null animator, list updates appear at once, with no item animations.
        recyclerGroup.itemAnimator = null
    }

    companion object {

        private const val ARG_TOKEN = "token"
        private const val ARG_REGNUM = "regnum"

        /**
         * Both values go into the arguments Bundle, so they survive when the system recreates the
         * fragment; the token and regnum getters read them back.
         */
        fun getInstance(
            token: String,
            regnum: String
        ): ReportCreatingFragment {
            return ReportCreatingFragment().apply {
                arguments = bundleOf(
                    ARG_TOKEN to token,
                    ARG_REGNUM to regnum
                )
            }
        }
    }
}
