/*
 * Draws a date header above groups of ReportHistory items, through VerticalDrawableSectionDecor. A
 * single SimpleTextDrawable is built once and reused for every position. getDrawable rewrites its
 * text from the item at that position before returning it. Each returned drawable must therefore
 * be drawn before the next call changes its text.
 */
package ru.lanlavio.ui._global.list

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.ui._global.sticky.SimpleTextDrawable
import ru.lanlavio.ui._global.sticky.VerticalDrawableSectionDecor
import ru.lanlavio.util.formatDate
import ru.lanlavio.util.toPx

class ReportHistorySectionDecor(
    private val context: Context,
    private val itemProvider: ItemProvider<ReportHistory>,
) : VerticalDrawableSectionDecor() {

    /**
     * Shared by all positions. Its height is fixed by the builder settings and does not depend on
     * the text set later.
     */
    private val section: SimpleTextDrawable = buildTextDrawable()

    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        // The date is rendered with the pattern "dd MMMM yyyy", which gives a two-digit day, the
        // full month name and a four-digit year.
        itemProvider.get(position).also { item ->
            section.setText(item.date.formatDate("dd MMMM yyyy"))
        }
        return section
    }

    /**
     * Returns the same height for every position, because all headers use the one drawable.
     */
    override fun getSectionHeight(position: Int): Int {
        return section.height
    }

    override fun getSectionMarginTop(): Int =
        16.toPx()
    override fun getSectionMarginBottom(): Int =
        8.toPx()

    private fun buildTextDrawable(): SimpleTextDrawable = SimpleTextDrawable.Builder()
        .setPaddingLeftDp(80)
        .setTextGravity(SimpleTextDrawable.SimpleGravity.LEFT)
        .setTextColor(ContextCompat.getColor(context, R.color.textSecondary))
        .setTextSizeDp(16)
        .build()
}
