/*
 * Supplies a divider for each payment history section through VerticalDrawableSectionDecor,
 * reporting a section height of one dp converted to pixels. Each call to getDrawable builds a
 * fresh two-layer LayerDrawable.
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

class PaymentHistoryDividerDecor(
    private val context: Context
) : VerticalDrawableSectionDecor() {

    override fun getDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        val transparent = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        val dividerColor = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        val decor = LayerDrawable(arrayOf(transparent, dividerColor))
        // Both layers are inset from the bottom by the section's height. The second layer is also
        // indented 96 dp on the left, the same as the text padding in PaymentHistorySectionDecor,
        // and is raised by one more dp.
        decor.setLayerInset(0, 0, 0, 0, sectionBounds.bottom - sectionBounds.top)
        decor.setLayerInset(1, 96.toPx(), 0, 0, sectionBounds.bottom - sectionBounds.top + 1.toPx())
        return decor
    }

    override fun getSectionHeight(position: Int): Int {
        return 1.toPx()
    }

}
