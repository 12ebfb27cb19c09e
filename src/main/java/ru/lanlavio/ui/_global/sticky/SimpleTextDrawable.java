/*
 * Draws one line of text, vertically centred in its bounds and indented by a left padding. Its
 * height comes from the text size alone, so it stays the same whatever text is set.
 */
package ru.lanlavio.ui._global.sticky;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SimpleTextDrawable extends Drawable {

    public enum SimpleGravity { LEFT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int paddingLeft;
    private CharSequence text = "";

    /**
     * Converts the Builder's dp values to pixels once, using the system display density, so 14 dp
     * at density 2.0 gives a 28 px text size; the alignment is looked up by the gravity's name, so
     * every SimpleGravity constant needs a Paint.Align constant of the same name.
     */
    private SimpleTextDrawable(final Builder builder) {
        paint.setColor(builder.textColor);
        paint.setTextSize(dpToPx(builder.textSizeDp));
        paint.setTextAlign(Paint.Align.valueOf(builder.gravity.name()));
        paddingLeft = dpToPx(builder.paddingLeftDp);
    }

    /**
     * Invalidates so the next draw uses the new text; the height does not change.
     */
    public void setText(final CharSequence text) {
        this.text = text;
        invalidateSelf();
    }

    /**
     * Ascent is negative, so this is the full font height, rounded up to avoid clipping: ascent
     * -26.4 and descent 7.0 give 33.4, then 34.
     */
    public int getHeight() {
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    public int getIntrinsicHeight() {
        return getHeight();
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Rect bounds = getBounds();
        // Moves the baseline below the centre by half the glyph box: with centre 50, ascent -26
        // and descent 7, the baseline is 50 + 9.5 = 59.5.
        final float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, 0, text.length(), bounds.left + paddingLeft, baseline, paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the text pixels are painted, and the rest of the bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    private static int dpToPx(final int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5, which rounds to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Every value defaults to 0 except gravity, which starts as LEFT.
     */
    public static class Builder {
        private int paddingLeftDp;
        private SimpleGravity gravity = SimpleGravity.LEFT;
        @ColorInt private int textColor;
        private int textSizeDp;

        public Builder setPaddingLeftDp(final int paddingLeftDp) {
            this.paddingLeftDp = paddingLeftDp;
            return this;
        }

        public Builder setTextGravity(final SimpleGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTextColor(@ColorInt final int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSizeDp(final int textSizeDp) {
            this.textSizeDp = textSizeDp;
            return this;
        }

        public SimpleTextDrawable build() {
            return new SimpleTextDrawable(this);
        }
    }
}
