/*
 * Sizes each tab to one third of the screen width by writing private TabLayout fields through
 * reflection when the view is created. It also zeroes the start inset and the tab padding, so each
 * tab's content can fill that width.
 */
package ru.lanlavio.ui.history

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

import kotlin.math.roundToInt

import timber.log.Timber

class CustomTabsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Divisor of the screen width: 1080 px / 3 gives each tab a minimum of 360 px.
     */
    private val DIVIDER_FACTOR = 3

    init {
        // Runs after TabLayout's own constructor has read the XML attributes, so the values
        // written here replace them.
        initTabMinWidth()
    }

    // Overrides private TabLayout fields via reflection so tabs take a fixed share of the screen width
    private fun initTabMinWidth() {
        val widthPixels = context.resources.displayMetrics.widthPixels
        // floor comes before roundToInt, so 1081 / 3 = 360.33 gives 360 and never rounds up.
        val minWidth = Math.floor(widthPixels.toDouble() / DIVIDER_FACTOR).roundToInt()

        // Every write shares one try, so if a field is missing, getDeclaredField throws and every
        // write after it is skipped. The error is logged, not rethrown.
        try {
            // requestedTabMinWidth
            val requestedTabMinWidthField = TabLayout::class.java.getDeclaredField("requestedTabMinWidth")
            requestedTabMinWidthField.isAccessible = true
            requestedTabMinWidthField.set(this, minWidth)

            // contentInsetStart
            val contentInsetField = TabLayout::class.java.getDeclaredField("contentInsetStart")
            contentInsetField.isAccessible = true
            // Without a start inset, the first tab begins at the left edge.
            contentInsetField.set(this, 0)

            // tabPaddingStart
            val tabPaddingStartField = TabLayout::class.java.getDeclaredField("tabPaddingStart")
            tabPaddingStartField.isAccessible = true
            tabPaddingStartField.set(this, 0)

            // tabPaddingEnd
            val tabPaddingEndField = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
            tabPaddingEndField.isAccessible = true
            tabPaddingEndField.set(this, 0)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
