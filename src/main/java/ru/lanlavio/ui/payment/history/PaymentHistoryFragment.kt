/*
 * Displays the user's payment history as a list grouped by day, with separate progress, error and
 * empty states that the presenter switches on and off through the view methods. onViewCreated
 * binds the views, sends back and retry clicks and item taps to the presenter, then gives the list
 * its adapter before adding the decorations. Two conditional decorations share the adapter as
 * their item source: one draws a divider and the other a section header wherever the day changes
 * between neighbouring items.
 */
package ru.lanlavio.ui.payment.history

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.entity.payment.isSameDay
import ru.lanlavio.presentation.settings.payment.history.PaymentHistoryPresenter
import ru.lanlavio.presentation.settings.payment.history.PaymentHistoryView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui._global.list.Adapter
import ru.lanlavio.ui._global.list.ItemProvider
import ru.lanlavio.ui._global.list.PaymentHistoryAdapterDelegate
import ru.lanlavio.ui._global.list.PaymentHistoryDividerDecor
import ru.lanlavio.ui._global.list.PaymentHistorySectionDecor
import ru.lanlavio.ui._global.sticky.ConditionItemDecorator
import ru.lanlavio.util.gone
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

class PaymentHistoryFragment : BaseFragment(R.layout.fragment_payment_history), PaymentHistoryView {

    private lateinit var buttonBack: View
    private lateinit var buttonEmptyRetry: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var recyclerPaymentHistory: RecyclerView
    private lateinit var textTitle: TextView
    private lateinit var viewEmptyContent: View
    private lateinit var viewPaymentHistoryProgress: View
    private lateinit var viewSomethingWentWrongContent: View


    /**
     * Moxy assigns this field with the instance returned by providePresenter, so it is only usable
     * after injection.
     */
    @InjectPresenter
    lateinit var presenter: PaymentHistoryPresenter

    @ProvidePresenter
    fun providePresenter(): PaymentHistoryPresenter {
        // Taken from the fragment's scope, not created with a constructor.
        return scope.getInstance(PaymentHistoryPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        buttonEmptyRetry = view.findViewById(R.id.buttonEmptyRetry)
        recyclerPaymentHistory = view.findViewById(R.id.recyclerPaymentHistory)
        viewPaymentHistoryProgress = view.findViewById(R.id.viewPaymentHistoryProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        viewEmptyContent = view.findViewById(R.id.viewEmptyContent)

        textTitle.text = getString(R.string.payment_history_title)
        buttonBack.setOnClickListener { onBackPressed() }
        buttonSomethingWentWrongRetry.setOnClickListener { presenter.onRetryLoadClicked() }
        buttonEmptyRetry.setOnClickListener { presenter.onRetryLoadClicked() }

        recyclerPaymentHistory.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must be set before addDecorationToRecyclerView, which reads it back and
        // casts it.
        recyclerPaymentHistory.adapter = Adapter(PaymentHistoryAdapterDelegate { presenter.onPaymentClicked(it) })
        addDecorationToRecyclerView()
    }

    override fun showHistory(items: List<PaymentHistory>) {
        (recyclerPaymentHistory.adapter as Adapter).show(items)
        recyclerPaymentHistory.visible()
    }

    override fun showLoadHistoryProgress(isVisible: Boolean) {
        if (isVisible) viewPaymentHistoryProgress.visible() else viewPaymentHistoryProgress.gone()
    }

    override fun showLoadHistoryError(isVisible: Boolean) {
        if (isVisible) viewSomethingWentWrongContent.visible() else viewSomethingWentWrongContent.gone()
    }

    override fun showHistoryEmpty(isVisible: Boolean) {
        if (isVisible) viewEmptyContent.visible() else viewEmptyContent.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }


    private fun addDecorationToRecyclerView() {
        // Read once and captured by both conditions below, so the decorations always see the
        // adapter's current items; a non-ItemProvider adapter makes this cast throw.
        val recyclerAdapter = recyclerPaymentHistory.adapter as ItemProvider<*>
        // The divider condition is checked for each position as the list is laid out.
        recyclerPaymentHistory.addItemDecoration(
            ConditionItemDecorator(
                { position -> @Suppress("UNCHECKED_CAST") isNeedShowDivider(position, recyclerAdapter as ItemProvider<PaymentHistory>) },
                PaymentHistoryDividerDecor(requireContext())
            )
        )
        // The header decoration also reads the items itself, presumably to draw the day's label.
        recyclerPaymentHistory.addItemDecoration(
            ConditionItemDecorator(
                { position -> @Suppress("UNCHECKED_CAST") isNeedShowSectionDecor(position, recyclerAdapter as ItemProvider<PaymentHistory>) },
                PaymentHistorySectionDecor(requireContext(), recyclerAdapter as ItemProvider<PaymentHistory>)
            )
        )
    }

    // A section header goes above the first item and wherever the day changes.
    private fun isNeedShowSectionDecor(position: Int, itemProvider: ItemProvider<PaymentHistory>): Boolean {
        // For days Mon, Mon, Tue, position 1 gets no header and position 2 does, because its day
        // differs from position 1.
        return if (position > 0) {
            // A missing item at this position or the one before means no header.
            val item = itemProvider.get(position) ?: return false
            val previousItem = itemProvider.get(position - 1) ?: return false
            !item.isSameDay(previousItem)
        } else if (position == 0) {
            // The first item always starts a section if it exists.
            itemProvider.get(position) != null
        } else {
            // Negative positions, such as -1, never get a header.
            false
        }
    }

    // Divider between days, skipped for the first and the last item.
    private fun isNeedShowDivider(position: Int, itemProvider: ItemProvider<PaymentHistory>): Boolean {
        // With 4 items only positions 1 and 2 can get a divider; with 2 or fewer items none can.
        if (position <= 0 || position >= itemProvider.size() - 1) return false
        val item = itemProvider.get(position) ?: return false
        val previousItem = itemProvider.get(position - 1) ?: return false
        return !item.isSameDay(previousItem)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to start.
         */
        fun getInstance(): PaymentHistoryFragment {
            return PaymentHistoryFragment()
        }
    }
}
