/*
 * Shows a bottom sheet with a title and a vertical list of items. A tapped item is passed to a
 * callback object and the sheet then closes. getInstance puts the title, the divider flag and the
 * callback in the arguments bundle. show receives the items and keeps them only in the adapter.
 * Call show on an instance from getInstance, so the adapter holds items before onViewCreated
 * attaches it.
 */
package ru.lanlavio.ui._global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.lanlavio.R
import ru.lanlavio.ui._global.list.Adapter
import ru.lanlavio.ui._global.list.PaymentTypeAdapterDelegate

class BottomSheetListDialogFragment : BottomSheetDialogFragment() {

    /**
     * The adapter is created on first use, so show can fill it before the view exists, and
     * onViewCreated attaches this same instance. On a click it reads the callback from the
     * arguments and then dismisses the sheet.
     */
    private val adapter: Adapter by lazy {
        Adapter(PaymentTypeAdapterDelegate {
            itemSelection.itemClick(it)
            dismiss()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatTextView>(R.id.textDialogTitle).text = getTitle()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }

        recyclerView.adapter = adapter

        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (needDivider) {
            with(recyclerView) {
                val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(context, R.drawable.img_divider)
                    ?.let { decoration.setDrawable(it) }
                addItemDecoration(decoration)
            }
        }
    }


    fun show(fragmentManager: FragmentManager, items: List<Any>) {
        adapter.setItems(items)
        // The dialog's tag is the adapter's canonical class name.
        show(fragmentManager, adapter::class.java.canonicalName)
    }

    /**
     * This is read from the arguments on every access. It throws IllegalArgumentException when the
     * arguments are missing or the stored value is not an ItemSelection.
     */
    private val itemSelection: ItemSelection
        get() = arguments?.getSerializable(ARG_ITEM_SELECTION) as? ItemSelection
            ?: throw IllegalArgumentException("Item selection not found")

    private val needDivider: Boolean
        get() = arguments?.getBoolean(ARG_NEED_DIVIDER) ?: false

    /**
     * Falls back to an empty title when no arguments are set.
     */
    private fun getTitle(): String = arguments?.getString(ARG_TITLE) ?: ""

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_NEED_DIVIDER = "needDivider"
        private const val ARG_ITEM_SELECTION = "itemSelection"

        fun getInstance(
            title: String,
            needDivider: Boolean,
            itemSelection: ItemSelection,
        ): BottomSheetListDialogFragment {
            return BottomSheetListDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_NEED_DIVIDER to needDivider,
                    ARG_ITEM_SELECTION to itemSelection
                )
            }
        }
    }
}
