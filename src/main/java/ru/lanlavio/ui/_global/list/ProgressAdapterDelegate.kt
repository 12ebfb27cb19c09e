/*
 * Shows a loading row for any list position holding the ProgresItem marker. The inflated progress
 * layout needs no data, so binding does nothing and the holder only wraps the view.
 */
package ru.lanlavio.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.util.inflate

class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_progress))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ProgresItem
    }

    /**
     * Left empty because the row has no item-specific content to set.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    private inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)
}
