/*
 * Renders one price option row in a payment list: the delegate claims positions holding a
 * PaymentDepositPrice, inflates the small report price layout and lets its view holder fill it.
 * The holder caches its child views once. On every bind it sets the title, the price text, the
 * old-price and profit lines, the selection colours and a subtitle, and wires a tap on the content
 * area to the listener given to the delegate. Holders are reused, so each branch in bind sets
 * visibility and colour itself, and nothing from a previous item is left behind.
 */
package ru.lanlavio.ui._global.list

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.inflate
import ru.lanlavio.util.visible

class PaymentPriceAdapterDelegate(
    private val input: String,
    private val inputType: ReportInputType,
    private val clickListener: (PaymentDepositPrice) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims a position only when its item is a PaymentDepositPrice; the unchecked casts in
     * onBindViewHolder depend on this check having matched the same position.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PaymentDepositPrice
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_small_report_payment_price), clickListener)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PaymentDepositPrice)
    }

    private inner class ViewHolder(
        private val containerView: View,
        private val clickListener: (PaymentDepositPrice) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val viewContent: View = containerView.findViewById(R.id.viewContent)
        private val textItemTitle: TextView = containerView.findViewById(R.id.textItemTitle)
        private val textOldPrice: TextView = containerView.findViewById(R.id.textOldPrice)
        private val textProfit: TextView = containerView.findViewById(R.id.textProfit)
        private val textPrice: TextView = containerView.findViewById(R.id.textPrice)
        private val textItemSubtitle: TextView = containerView.findViewById(R.id.textItemSubtitle)
        private val imageGrz: View = containerView.findViewById(R.id.imageGrz)

        fun bind(data: PaymentDepositPrice) {
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows rather than an earlier one.
            viewContent.setOnClickListener { clickListener(data) }
            textItemTitle.text = data.description
            if (data.hasOldPrice) {
                textOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                textOldPrice.text = data.oldPrice.formatPrice()
                textProfit.text = containerView.context.getString(R.string.report_small_buy_profit_with_price, (data.oldPrice - data.newPrice).formatPrice())
                // Builds a per-report breakdown with a bold total. For example, oldPrice 1000,
                // newPrice 800 and reportCount 2 give the formatted 400 x 2 = 800 here, and the
                // profit line above shows 200.
                textPrice.text = Html.fromHtml((data.newPrice / data.reportCount).formatPrice() + " x " + data.reportCount + " = <b>" + data.newPrice.formatPrice() + "</b>")
                textOldPrice.visible()
                textProfit.visible()
            } else {
                textOldPrice.gone()
                textProfit.gone()
                textPrice.text = Html.fromHtml("<b>" + data.newPrice.formatPrice() + "</b>")
            }
            if (data.isSelected) {
                viewContent.setBackgroundResource(R.drawable.bg_payment_price_selected)
                textOldPrice.setTextColor(ContextCompat.getColor(containerView.context, R.color.textPrimary))
                textProfit.setTextColor(ContextCompat.getColor(containerView.context, R.color.textPrimary))
                textPrice.setTextColor(ContextCompat.getColor(containerView.context, R.color.textPrimary))
            } else {
                viewContent.setBackgroundResource(R.color.white)
                textOldPrice.setTextColor(ContextCompat.getColor(containerView.context, R.color.textThird))
                textProfit.setTextColor(ContextCompat.getColor(containerView.context, R.color.textThird))
                textPrice.setTextColor(ContextCompat.getColor(containerView.context, R.color.textThird))
            }
            when {
                // With car check, or with any count other than one, the plate image is hidden and
                // the subtitle depends on the count. A count of zero gives the fixed owner text,
                // and car check with a positive count gives the fixed service-access text.
                // Otherwise the string resource receives count minus one, so reportCount 3 passes
                // 2. A single report without car check shows the input the delegate was built
                // with.
                data.withCarCheck || data.reportCount != 1 -> {
                    imageGrz.gone()

                    textItemSubtitle.text = when {
                        data.reportCount == 0 -> "Полная информация о собственнике автомобиля"
                        data.withCarCheck && data.reportCount > 0 -> "+7 дней доступа к сервису «Поиск Авто»"
                        else -> containerView.context.getString(R.string.report_small_buy_one_with_later, (data.reportCount - 1).toString())
                    }
                    textItemSubtitle.visible()
                }
                else -> {
                    imageGrz.visible()
                    textItemSubtitle.text = input
                    textItemSubtitle.visible()
                }
            }
        }

    }
}
