/*
 * Shows the report history list for the HistorySortState stored in the fragment arguments and
 * sends clicks and page requests to the presenter. The presenter comes from the fragment scope and
 * gets the sort state in onActivityCreated. It pushes Paginator.State back through
 * renderPaginatorState, and PaginalRenderView draws that through the shared PaginalAdapter.
 * onViewCreated styles the container and the window, then adds a divider decoration and a section
 * decoration. Both read the adapter's items and fire where two neighbouring reports fall on
 * different days. The list is refreshed on every resume.
 */
package ru.lanlavio.ui.history

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.entity.report.isSame
import ru.lanlavio.entity.report.isSameDay
import ru.lanlavio.presentation._global.Paginator
import ru.lanlavio.presentation.history.HistoryPresenter
import ru.lanlavio.presentation.history.HistoryView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui._global.list.ItemProvider
import ru.lanlavio.ui._global.list.PaginalAdapter
import ru.lanlavio.ui._global.list.ReportHistoryAdapterDelegate
import ru.lanlavio.ui._global.list.ReportHistoryDividerDecor
import ru.lanlavio.ui._global.list.ReportHistorySectionDecor
import ru.lanlavio.ui._global.sticky.ConditionItemDecorator
import ru.lanlavio.ui._global.view.custom.PaginalRenderView
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color
import ru.lanlavio.util.setAdjustResize
import ru.lanlavio.util.showSnackMessage

class HistoryFragment : BaseFragment(R.layout.fragment_history), HistoryView {

    companion object {

        private const val ARG_HISTORY = "state"

        /**
         * The sort state goes into the arguments as a Serializable, so it comes back when the
         * system recreates the fragment.
         */
        fun getInstance(state: HistorySortState) = HistoryFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_HISTORY, state)
                    }
                }
    }

    @InjectPresenter
    lateinit var presenter: HistoryPresenter
    private lateinit var paginalRenderView: PaginalRenderView

    private var sortState: HistorySortState = HistorySortState.ALL

    /**
     * The adapter is built on first use. Its lambdas read presenter only when they run, and items
     * count as equal only when both are ReportHistory and isSame holds.
     */
    private val adapter by lazy {
        PaginalAdapter(
                pageRequester = { presenter.loadNextPage() },
                itemsEquality = { oldItem, newItem -> oldItem is ReportHistory && newItem is ReportHistory && oldItem.isSame(newItem) },
                ReportHistoryAdapterDelegate { presenter.onHistoryItemClicked(it) }
        )
    }

    @ProvidePresenter
    fun providePresenter(): HistoryPresenter = scope.getInstance(HistoryPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, falls back to ALL.
        sortState = (arguments?.getSerializable(ARG_HISTORY) as? HistorySortState ?: HistorySortState.ALL)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sort state is set here, before onResume calls refresh, so the first load already
        // uses the chosen filter.
        presenter.setSortState(sortState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setAdjustResize()

        withMainContainer {
            setTitle(R.string.history_title)
            setAppbarColor(color(R.color.accent))
        }

        activity?.window?.apply {
            // The window must draw the system bar backgrounds, or the two colors below have no
            // effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.primary)
            navigationBarColor = color(R.color.navigationBarColor)
        }

        super.onViewCreated(view, savedInstanceState)

        paginalRenderView = view.findViewById(R.id.paginalRenderView)
        // The render view and both decorations share this one adapter instance, so the decorations
        // always see the same items that are drawn.
        paginalRenderView.init({ presenter.refresh() }, adapter)
        addDecorationToRecyclerView(paginalRenderView.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, both on first show and on return to this screen.
        presenter.refresh()
    }

    override fun renderPaginatorState(state: Paginator.State) {
        paginalRenderView.render(state)
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    private fun addDecorationToRecyclerView(recyclerView: RecyclerView) {
        // History divider
        val hasDividersCondition = ConditionItemDecorator.Condition { position -> isNeedShowDivider(position, adapter) }
        val historyCardDivider = ReportHistoryDividerDecor(requireContext())
        // The condition decides for each position whether the divider is drawn.
        val dividerDecorator = ConditionItemDecorator(hasDividersCondition, historyCardDivider)
        recyclerView.addItemDecoration(dividerDecorator)

        // History section
        val hasSectionCondition = ConditionItemDecorator.Condition { position -> isNeedShowSectionDecor(position, adapter) }
        // The section decoration reads the same adapter, seen as reports, to get what it draws.
        val historySectionDecoration = ReportHistorySectionDecor(requireContext(), adapter as ItemProvider<ReportHistory>)
        val sectionDecorator = ConditionItemDecorator(hasSectionCondition, historySectionDecoration)
        recyclerView.addItemDecoration(sectionDecorator)
    }

    /**
     * Position 0 gets a section when an item exists there. A later position gets one when it and
     * the one before it are reports from different days. For days Mon, Mon, Tue, positions 0 and 2
     * are true and position 1 is false. Negative positions give false.
     */
    private fun isNeedShowSectionDecor(position: Int, itemProvider: ItemProvider<Any>): Boolean = when {
        position > 0 -> {
            val current = itemProvider[position]
            val prev = itemProvider[position - 1]
            when {
                // A null item on either side never starts a section.
                current == null || prev == null -> false
                else -> current is ReportHistory && prev is ReportHistory && current.isSameDay(prev).not()
            }
        }
        position == 0 -> itemProvider[position] != null
        else -> false
    }

    /**
     * Uses the same day-change test as the section check, but only for positions from 1 to size −
     * 2. With days Mon, Mon, Tue, Tue, only position 2 is true. A day change at the last position
     * never gets a divider.
     */
    private fun isNeedShowDivider(position: Int, itemProvider: ItemProvider<Any>): Boolean {
        if (position > 0 && position < itemProvider.size() - 1) {
            val current = itemProvider[position]
            val prev = itemProvider[position - 1]

            when {
                current == null || prev == null -> return false
                current is ReportHistory && prev is ReportHistory && current.isSameDay(prev).not() -> {
                    return true
                }
            }
        }

        return false
    }
}
