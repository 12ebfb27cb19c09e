/*
 * Adapter for a paged list. update shows the loaded items, with a progress row after them while
 * the next page loads; the differ works out the changes with itemsEquality. Binding the last row
 * asks pageRequester for the next page, also when a refresh has made an already bound row the last.
 */
package ru.lanlavio.ui._global.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class PaginalAdapter(
    private val pageRequester: () -> Unit,
    itemsEquality: (Any, Any) -> Boolean,
    vararg delegates: AdapterDelegate<List<Any>>
) : AsyncListDifferDelegationAdapter<Any>(
    object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem || itemsEquality(oldItem, newItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    },
    ProgressAdapterDelegate(),
    *delegates
), ItemProvider<Any> {

    fun update(data: List<Any>, isPageProgress: Boolean) {
        val shrunk = data.size < items.count { it !== ProgresItem }
        differ.submitList(if (isPageProgress) data + ProgresItem else data) {
            // After a refresh the row that is now last was bound as a middle row: bind it again, so its end asks for the next page.
            if (shrunk && itemCount > 0) notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        if (position == itemCount - 1) pageRequester()
    }

    override fun size(): Int = itemCount

    override fun get(position: Int): Any = items[position]
}
