/*
 * Shows each PaymentType in a list as a single text row. The delegate claims positions holding a
 * PaymentType and inflates the payment type layout. The holder writes the type's description and
 * forwards taps to the click listener given to the delegate.
 */
package ru.lanlavio.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.util.inflate

class PaymentTypeAdapterDelegate(private val clickListener: (PaymentType) -> Unit) :
    AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PaymentType
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_payment_type), clickListener)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PaymentType)
    }

    private inner class ViewHolder(
        private val containerView: View,
        private val clickListener: (PaymentType) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: PaymentType) {
            // The text view is looked up on every bind rather than cached in the holder. Only taps
            // on this text view, not on the whole row, reach the listener.
            val textPaymentType: AppCompatTextView =
                containerView.findViewById(R.id.textPaymentType)
            textPaymentType.text = data.description
            textPaymentType.setOnClickListener {
                clickListener(data)
            }
        }
    }
}
