/*
 * Draws each section of a VerticalSectionDecor as a Drawable. onDrawSection asks the subclass for
 * a Drawable for the position, then onDrawDrawable sizes it to the section bounds and paints it
 * onto the canvas.
 */
package ru.lanlavio.ui._global.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class VerticalDrawableSectionDecor extends VerticalSectionDecor {
    @Override
    protected void onDrawSection(final Canvas c, final int position, final Rect bounds,
                                 final View child) {
        onDrawDrawable(c, position, getDrawable(position, bounds, child), bounds);
    }

    protected abstract Drawable getDrawable(int position, Rect bounds, View child);

    protected void onDrawDrawable(final Canvas c, final int position, final Drawable drawable,
                                  final Rect bounds) {
        // A Drawable paints within its current bounds, so they are set before every draw.
        drawable.setBounds(bounds);
        drawable.draw(c);
    }
}
