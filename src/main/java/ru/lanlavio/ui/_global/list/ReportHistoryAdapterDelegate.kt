/*
 * Renders one entry of report history. The delegate claims ReportHistory positions, and its holder
 * caches the row's views, writes the model as the title and the value into the number text,
 * toggles a paid badge and loads the brand logo with Glide. Taps on the itemClick view are passed
 * back with the bound item.
 */
package ru.lanlavio.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.util.gone
import ru.lanlavio.util.inflate
import ru.lanlavio.util.visible

class ReportHistoryAdapterDelegate(
    private val clickListener: (ReportHistory) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ReportHistory
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_report_history), clickListener)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ReportHistory)
    }

    private inner class ViewHolder(
        private val containerView: View,
        private val clickListener: (ReportHistory) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val itemClick: View = containerView.findViewById(R.id.itemClick)
        private val textNumber: TextView = containerView.findViewById(R.id.textNumber)
        private val imageRegistrationNumber: ImageView = containerView.findViewById(
            R.id.imageRegistrationNumber
        )
        private val imagePaid: ImageView = containerView.findViewById(R.id.imagePaid)
        private val imageLogo: ImageView = containerView.findViewById(R.id.imageLogo)
        private val textReportHistoryTitle: TextView = containerView.findViewById(
            R.id.textReportHistoryTitle
        )

        fun bind(data: ReportHistory) {
            itemClick.setOnClickListener {
                clickListener(data)
            }
            // Both number views are hidden first. The number text is shown again after its value
            // is set, while the registration number image stays hidden for every entry.
            textNumber.gone()
            imageRegistrationNumber.gone()
            // The badge is set in both branches, so a recycled row does not keep the previous
            // entry's paid state.
            if (data.isPaid) {
                imagePaid.visible()
            } else {
                imagePaid.gone()
            }
            textReportHistoryTitle.text = data.model
            textNumber.text = data.value
            textNumber.visible()
            // Glide shows the circled auto image while the logo loads and also when the load
            // fails, so a failed load still leaves an image in the row.
            Glide.with(containerView.context).load(data.brandLogo)
                .placeholder(R.drawable.img_auto_circled)
                .error(R.drawable.img_auto_circled)
                .into(imageLogo)
        }

    }
}
