/*
 * History tab of the main screen: a pager with one HistoryFragment for each HistorySortState, in
 * fromPosition order (all, paid, unpaid), with tabs to switch between them.
 */
package ru.lanlavio.ui.history

import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import ru.lanlavio.R
import ru.lanlavio.databinding.FragmentHistorySortedBinding
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color

class HistorySortedFragment : BaseFragment(R.layout.fragment_history_sorted) {

    companion object {
        private val TAB_TITLES = intArrayOf(R.string.history_tab_all, R.string.history_tab_paid, R.string.history_tab_unpaid)

        fun getInstance() = HistorySortedFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pages are not direct children of the main screen, so the title is set here.
        withMainContainer {
            setTitle(R.string.history_title)
            setAppbarColor(color(R.color.accent))
        }

        val binding = FragmentHistorySortedBinding.bind(view)
        binding.viewPager.adapter = object : FragmentStateAdapter(this@HistorySortedFragment) {
            override fun getItemCount() = TAB_TITLES.size

            override fun createFragment(position: Int) = HistoryFragment.getInstance(HistorySortState.fromPosition(position))
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
    }
}
