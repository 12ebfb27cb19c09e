/*
 * Compound view that shows an image and a message for either an empty result or an error, with a
 * retry button. It toggles only its own visibility. Callers pick a state with showEmptyData or
 * showEmptyError, and leave it with hide.
 */
package ru.lanlavio.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.lanlavio.R
import ru.lanlavio.databinding.ViewEmptyBinding
import ru.lanlavio.util.gone
import ru.lanlavio.util.visible

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, then added in init, so the layout's root becomes a child of this
     * ConstraintLayout.
     */
    private val binding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Each call replaces the previous click listener on the retry button.
     */
    fun setRefreshListener(listener: () -> Unit) {
        binding.buttonEmptyRetry.setOnClickListener { listener() }
    }

    fun showEmptyData(@StringRes stringRes: Int) {
        binding.textEmptyDescription.text = context.resources.getText(stringRes)
        binding.image.setImageResource(R.drawable.img_no_result)
        visible()
    }

    /**
     * A null msg falls back to the generic error description string.
     */
    fun showEmptyError(msg: String? = null) {
        binding.textEmptyDescription.text =
            msg ?: context.resources.getText(R.string.empty_error_description)
        binding.image.setImageResource(R.drawable.img_something_went_wrong)
        visible()
    }

    fun hide() {
        gone()
    }

}
