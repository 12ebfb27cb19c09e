/*
 * Renders PaymentHistory rows in a mixed-type RecyclerView list driven by the adapterdelegates
 * library. isForViewType claims the positions that hold a PaymentHistory. onCreateViewHolder
 * inflates item_payment_history into a ViewHolder. onBindViewHolder casts both the holder and the
 * item before calling bind, which relies on the library pairing these calls by view type. Each
 * bound row forwards taps on its itemClick view to clickListener with that row's data.
 */
package ru.lanlavio.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.inflate
import ru.lanlavio.util.visible

class PaymentHistoryAdapterDelegate(
    private val clickListener: (PaymentHistory) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PaymentHistory
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_payment_history), clickListener)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts hold because only holders from onCreateViewHolder and items accepted by
        // isForViewType reach this delegate. Payloads are ignored, so a partial rebind redraws the
        // whole row.
        with(holder as ViewHolder) {
            bind(items[position] as PaymentHistory)
        }
    }

    private inner class ViewHolder(
        private val containerView: View,
        private val clickListener: (PaymentHistory) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val itemClick = containerView.findViewById<View>(R.id.itemClick)
        private val textPaymentHistoryAmount = containerView.findViewById<TextView>(R.id.textPaymentHistoryAmount)
        private val textPaymentHistoryVin = containerView.findViewById<TextView>(R.id.textPaymentHistoryVin)
        private val textPaymentHistoryPackage = containerView.findViewById<TextView>(R.id.textPaymentHistoryPackage)
        private val textPaymentHistoryRegistrationNumber = containerView.findViewById<TextView>(R.id.textPaymentHistoryRegistrationNumber)
        private val imagePaymentHistoryRegistrationNumber = containerView.findViewById<ImageView>(R.id.imagePaymentHistoryRegistrationNumber)
        private val textPaymentHistoryPrepaidCount = containerView.findViewById<TextView>(R.id.textPaymentHistoryPrepaidCount)

        fun bind(data: PaymentHistory) {
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows and not an earlier one.
            itemClick.setOnClickListener {
                clickListener(data)
            }

            textPaymentHistoryAmount.text = data.amount.formatPrice()

            // Every optional view is hidden first because holders are recycled. Without this, a
            // row could keep a view that was made visible for a previous item.
            textPaymentHistoryVin.gone()
            textPaymentHistoryPackage.gone()
            textPaymentHistoryRegistrationNumber.gone()
            imagePaymentHistoryRegistrationNumber.gone()
            textPaymentHistoryPrepaidCount.gone()

            // Only the first matching branch shows a view: vin wins over registrationNumber, which
            // wins over reportsCount. For example, an empty vin with a registration number and
            // reportsCount 3 shows only the registration number. With both strings empty and
            // reportsCount 3, the package text is built from 3 and the plural form for 3. If no
            // branch matches, only the amount stays visible.
            when {
                data.vin.isNotEmpty() -> {
                    textPaymentHistoryVin.text = data.vin
                    textPaymentHistoryVin.visible()
                }
                data.registrationNumber.isNotEmpty() -> {
                    textPaymentHistoryRegistrationNumber.text = data.registrationNumber
                    textPaymentHistoryRegistrationNumber.visible()
                }
                data.reportsCount > 0 -> {
                    textPaymentHistoryPackage.text = containerView.context.resources.getString(
                        R.string.payment_history_item_package,
                        data.reportsCount,
                        containerView.context.resources.getQuantityString(R.plurals.reports, data.reportsCount)
                    )
                    textPaymentHistoryPackage.visible()
                }
            }

            // This flag is checked apart from the branches above, so the prepaid count view can
            // show alongside any of them.
            if (data.isPackage) {
                textPaymentHistoryPrepaidCount.visible()
            }
        }

    }

}
