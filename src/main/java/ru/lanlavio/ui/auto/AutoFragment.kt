/*
 * Drives the vehicle check screen: a number search field with a check button, buttons to buy more
 * checks and open the full history, a short report history list and a balance block. User actions
 * go one way, to AutoPresenter, and the presenter answers through the AutoView methods
 * showUserInfo, showReportHistory and showMessage. onViewCreated styles the window and main
 * container, binds the views, wires listeners and refills the search field from ObjectStorage's
 * last entered number. Views exist only after onViewCreated, so the AutoView callbacks rely on it
 * having run, and the presenter is told on every onResume.
 */
package ru.lanlavio.ui.auto

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.data.storage.ObjectStorage
import ru.lanlavio.presentation.auto.AutoPresenter
import ru.lanlavio.presentation.auto.AutoView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui._global.list.Adapter
import ru.lanlavio.ui._global.list.ReportHistoryAdapterDelegate
import ru.lanlavio.ui._global.view.custom.SearchAutoViewV3
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.setAdjustNothing
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible
import ru.lanlavio.util.withDelay

class AutoFragment : BaseFragment(R.layout.fragment_auto), AutoView {

    companion object {
        fun getInstance() = AutoFragment()
    }

    private lateinit var viewContent: View
    private lateinit var buttonCheckAuto: View
    private lateinit var searchAutoViewV3: SearchAutoViewV3
    private lateinit var buttonBuyMore: View
    private lateinit var buttonShowHistory: View
    private lateinit var recyclerShortHistory: RecyclerView
    private lateinit var viewShortHistory: View
    private lateinit var viewBalanceInfo: View
    private lateinit var textBalance: TextView

    @InjectPresenter
    lateinit var presenter: AutoPresenter

    @ProvidePresenter
    fun providePresenter(): AutoPresenter = scope.getInstance(AutoPresenter::class.java)

    /**
     * Built on first access, which is in onViewCreated; a click on a history row hides the
     * keyboard first, then hands the clicked item to the presenter.
     */
    private val adapter by lazy {
        Adapter(
            ReportHistoryAdapterDelegate {
                hideKeyboard()
                presenter.onHistoryItemClicked(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setAdjustNothing()

        withMainContainer {
            setTitle(R.string.auto_title)
            setAppbarColor(color(R.color.accent))
        }

        // activity is null while detached, in which case no window styling happens; the
        // draw-system-bar-backgrounds flag is what lets the status and navigation bar colours take
        // effect.
        activity?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color(R.color.primary)
            window.navigationBarColor = color(R.color.navigationBarColor)
        }

        super.onViewCreated(view, savedInstanceState)

        // These lateinit fields are set only here; any AutoView callback before this point would
        // throw UninitializedPropertyAccessException.
        viewContent = view.findViewById(R.id.viewContent)
        buttonCheckAuto = view.findViewById(R.id.buttonCheckAuto)
        searchAutoViewV3 = view.findViewById(R.id.searchAutoViewV3)
        buttonBuyMore = view.findViewById(R.id.buttonBuyMore)
        buttonShowHistory = view.findViewById(R.id.buttonShowHistory)
        recyclerShortHistory = view.findViewById(R.id.recyclerShortHistory)
        viewShortHistory = view.findViewById(R.id.viewShortHistory)
        viewBalanceInfo = view.findViewById(R.id.viewBalanceInfo)
        textBalance = view.findViewById(R.id.textBalance)

        // Касание вне полей ввода прячет клавиатуру и забирает фокус
        viewContent.setOnTouchListener { _, _ ->
            hideKeyboard()
            viewContent.requestFocus()
            true
        }

        buttonCheckAuto.setOnClickListener {
            // Invalid input only shows the field's error and never reaches the presenter; valid
            // input sends both the text and its input type.
            if (searchAutoViewV3.isValid()) {
                hideKeyboard()
                presenter.onCheckClicked(searchAutoViewV3.text, searchAutoViewV3.type)
            } else {
                searchAutoViewV3.showError(true)
            }
        }
        buttonBuyMore.setOnClickListener {
            hideKeyboard()
            presenter.onBuyMoreClicked()
        }
        buttonShowHistory.setOnClickListener {
            hideKeyboard()
            withMainContainer {
                showHistory()
            }
        }
        // The first callback maps the keyboard's Search or Done action to the check button, so the
        // same validation applies, and returns false for other actions to leave them to default
        // handling; the second callback also triggers the check.
        searchAutoViewV3.setCallbacks(
            { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                        buttonCheckAuto.callOnClick()
                        true
                    }
                    else -> {
                        false
                    }
                }
            },
            {
                buttonCheckAuto.callOnClick()
            }
        )

        recyclerShortHistory.layoutManager = LinearLayoutManager(requireContext())
        recyclerShortHistory.adapter = adapter

        // Refills the field with the last value stored for the remembered type; a null stored
        // value becomes an empty string, e.g. type VIN with lastVIN null gives setAutoNumber("",
        // VIN), and any other type leaves the field untouched.
        when (ObjectStorage.lastAutoType) {
            ReportInputType.GRZ -> {
                searchAutoViewV3.setAutoNumber(ObjectStorage.lastGRZ.orEmpty(), ObjectStorage.lastAutoType)
            }
            ReportInputType.VIN -> {
                searchAutoViewV3.setAutoNumber(ObjectStorage.lastVIN.orEmpty(), ObjectStorage.lastAutoType)
            }
            ReportInputType.BODY -> {
                searchAutoViewV3.setAutoNumber(ObjectStorage.lastBODY.orEmpty(), ObjectStorage.lastAutoType)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun showUserInfo(user: User?) {
        // A null user hides the balance block at once; otherwise the text is set immediately but
        // the block appears only after a 150 ms delay.
        if (user == null) {
            viewBalanceInfo.gone()
        } else {
            textBalance.text = user.balance
            withDelay({ viewBalanceInfo.visible() }, 150)
        }
    }

    override fun showReportHistory(items: List<ReportHistory>) {
        // An empty list hides the block; a non-empty one is handed to the adapter first, then the
        // block is revealed after 150 ms.
        if (items.isNotEmpty()) {
            adapter.show(items)
            withDelay({ viewShortHistory.visible() }, 150)
        } else {
            viewShortHistory.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }
}
