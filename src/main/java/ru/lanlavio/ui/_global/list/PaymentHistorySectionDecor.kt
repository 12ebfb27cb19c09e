/*
 * Draws a date header for payment history sections and reuses a single SimpleTextDrawable for
 * every position. getDrawable looks up the item through itemProvider and writes its formatted date
 * into the shared drawable before returning it, so the drawable always holds the text from the
 * latest call. The section height comes from that drawable, and fixed top and bottom margins of 16
 * dp and 8 dp space the header.
 */
package ru.lanlavio.ui._global.list

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.ui._global.sticky.SimpleTextDrawable
import ru.lanlavio.ui._global.sticky.VerticalDrawableSectionDecor
import ru.lanlavio.util.formatDate
import ru.lanlavio.util.toPx

class PaymentHistorySectionDecor(
    private val context: Context,
    private val itemProvider: ItemProvider<PaymentHistory>
) : VerticalDrawableSectionDecor() {

    /**
     * Built once at construction, so each getDrawable call overwrites the text left by the
     * previous one.
     */
    private val section = buildTextDrawable()

    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        // position must be valid for itemProvider. The pattern gives a two-digit day, the full
        // month name and a four-digit year.
        section.setText(itemProvider.get(position).date.formatDate("dd MMMM yyyy"))
        return section
    }

    override fun getSectionHeight(position: Int): Int {
        return section.height
    }

    override fun getSectionMarginTop(): Int {
        return 16.toPx()
    }

    override fun getSectionMarginBottom(): Int {
        return 8.toPx()
    }

    private fun buildTextDrawable(): SimpleTextDrawable {
        return SimpleTextDrawable.Builder()
            .setPaddingLeftDp(96)
            .setTextGravity(SimpleTextDrawable.SimpleGravity.LEFT)
            .setTextColor(ContextCompat.getColor(context, R.color.textSecondary))
            .setTextSizeDp(16)
            .build()
    }
}
