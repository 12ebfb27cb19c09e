/*
 * Lists report groups while a report is being built. The delegate claims ReportGroup positions,
 * and the inner holder shows the group's name, an icon picked from the group key, and either a
 * progress indicator or a completed marker with a matching status string. The holder is inner so
 * it can call the delegate's key-to-icon mapping.
 */
package ru.lanlavio.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportGroup
import ru.lanlavio.util.gone
import ru.lanlavio.util.inflate
import ru.lanlavio.util.visible

class ReportCreatingGroupAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ReportGroup
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_report_group))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ReportGroup)
    }

    /**
     * Maps a group key to its icon by exact, case-sensitive string match. Any key not listed falls
     * back to the generic auto image, so an unknown group key still gets an icon.
     */
    private fun getImageResource(key: String): Int = when (key) {
        "fines" -> R.drawable.ic_fines
        "mileage" -> R.drawable.ic_mileage
        "taxies" -> R.drawable.ic_taxies
        "stealings" -> R.drawable.ic_stealings
        "pledges" -> R.drawable.ic_pledges
        "accidents" -> R.drawable.ic_accidents
        "restricts" -> R.drawable.ic_restricts
        "options" -> R.drawable.ic_options
        "leasings" -> R.drawable.ic_leasings
        "utilisations" -> R.drawable.ic_utilisations
        "osago" -> R.drawable.ic_osago
        "ownership" -> R.drawable.ic_ownership
        "repairs" -> R.drawable.ic_repairs
        "carPrice" -> R.drawable.ic_carprice
        "customs" -> R.drawable.ic_customs
        "diagnostics" -> R.drawable.ic_diagnostics
        "actions" -> R.drawable.ic_actions
        else -> R.drawable.img_auto_accent
    }

    private inner class ViewHolder(
        private val containerView: View
    ) : RecyclerView.ViewHolder(containerView) {

        private val textGroupName: TextView = containerView.findViewById(R.id.textGroupName)
        private val imageGroup: ImageView = containerView.findViewById(R.id.imageGroup)
        private val viewProgress: View = containerView.findViewById(R.id.viewProgress)
        private val viewCompleted: View = containerView.findViewById(R.id.viewCompleted)
        private val textGroupStatus: TextView = containerView.findViewById(R.id.textGroupStatus)

        /**
         * Only the view references are cached at construction; the icon lookup and the status
         * string fetch run again on every bind.
         */
        fun bind(data: ReportGroup) {
            textGroupName.text = data.name
            imageGroup.setImageResource(getImageResource(data.key))
            // Both branches set both indicator views and the status text. A reused holder that
            // last showed a finished group is therefore reset when it shows one still loading.
            if (data.complete) {
                viewProgress.gone()
                viewCompleted.visible()
                textGroupStatus.text = containerView.context.getString(R.string.report_creating_info_was_getted)
            } else {
                viewCompleted.gone()
                viewProgress.visible()
                textGroupStatus.text = containerView.context.getString(R.string.report_creating_group_info_getting)
            }
        }

    }
}
