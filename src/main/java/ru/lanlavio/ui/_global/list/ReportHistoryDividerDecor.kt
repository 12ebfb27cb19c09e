/*
 * Supplies a divider section of height 1.toPx() between list items to VerticalDrawableSectionDecor.
 * On every getDrawable call it builds a new LayerDrawable from two ColorDrawables, with insets
 * derived from the current section bounds, so no drawable state is shared between positions.
 */
package ru.lanlavio.ui._global.list

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.lanlavio.ui._global.sticky.VerticalDrawableSectionDecor
import ru.lanlavio.util.toPx

class ReportHistoryDividerDecor(private val context: Context) : VerticalDrawableSectionDecor() {

    override fun getSectionHeight(position: Int): Int {
        return 1.toPx()
    }

    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        val background = ColorDrawable(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        val dividerColor = ColorDrawable(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        val layerDrawable = LayerDrawable(arrayOf(background, dividerColor))
        // Insets are measured from the drawable's own bounds, and the bottom inset equals the
        // section height. For example, a section 3 px tall gives layer 0 a bottom inset of 3.
        layerDrawable.setLayerInset(
            0,
            0,
            0,
            0,
            (sectionBounds.bottom - sectionBounds.top)
        )
        // For the same 3 px section, layer 1 is inset 72.toPx() on the left, 56.toPx() on the right
        // and 3 + 1.toPx() at the bottom.
        layerDrawable.setLayerInset(
            1,
            72.toPx(),
            0,
            56.toPx(),
            sectionBounds.bottom - sectionBounds.top + 1.toPx()
        )
        return layerDrawable
    }
}
