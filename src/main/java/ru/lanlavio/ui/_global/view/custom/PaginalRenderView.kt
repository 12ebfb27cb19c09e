/*
 * Shows a paged list in the form of its Paginator.State: the empty view with a retry button when
 * there is nothing or the first page failed, a full-screen progress while the first page loads,
 * and otherwise the list, with swipe to refresh and a progress row while the next page loads.
 */
package ru.lanlavio.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.lanlavio.R
import ru.lanlavio.databinding.ViewPaginalRenderBinding
import ru.lanlavio.di.DI
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.Paginator
import ru.lanlavio.ui._global.list.PaginalAdapter
import ru.lanlavio.util.gone
import ru.lanlavio.util.userMessage
import ru.lanlavio.util.visible
import toothpick.Toothpick

class PaginalRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding = ViewPaginalRenderBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var adapter: PaginalAdapter

    val recyclerView: RecyclerView
        get() = binding.recyclerView

    init {
        Toothpick.inject(this, Toothpick.openScope(DI.APP_SCOPE))
    }

    fun init(refresh: () -> Unit, adapter: PaginalAdapter) {
        this.adapter = adapter
        binding.swipeToRefresh.setOnRefreshListener(refresh)
        binding.emptyView.setRefreshListener(refresh)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun render(state: Paginator.State) {
        binding.swipeToRefresh.isRefreshing = state is Paginator.State.Refresh
        if (state is Paginator.State.EmptyProgress) binding.fullscreenProgressView.visible() else binding.fullscreenProgressView.gone()

        when (state) {
            is Paginator.State.Empty -> binding.emptyView.showEmptyData(R.string.empty_data_description)
            is Paginator.State.EmptyError -> binding.emptyView.showEmptyError(state.error.userMessage(resourceManager))
            else -> binding.emptyView.hide()
        }

        val data = when (state) {
            is Paginator.State.Data -> state.data
            is Paginator.State.Refresh -> state.data
            is Paginator.State.NewPageProgress -> state.data
            is Paginator.State.FullData -> state.data
            else -> emptyList()
        }
        adapter.update(data, state is Paginator.State.NewPageProgress)
    }
}
