/*
 * Reserves room above each item that the Condition accepts and draws a section there: the section
 * is getSectionHeight tall, with getSectionMarginTop above it and getSectionMarginBottom between it
 * and the item. Subclasses paint the section in onDrawSection.
 */
package ru.lanlavio.ui._global.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VerticalSectionDecor extends ConditionItemDecorator.SimpleDecor {

    protected abstract void onDrawSection(final Canvas c, final int position, final Rect bounds,
                                          final View child);

    protected abstract int getSectionHeight(int position);

    protected int getSectionMarginTop() {
        return 0;
    }

    protected int getSectionMarginBottom() {
        return 0;
    }

    @Override
    public void getConditionItemOffsets(final RecyclerView parent, final Rect outRect,
                                        final View view, final int position) {
        outRect.top += getSectionMarginTop() + getSectionHeight(position) + getSectionMarginBottom();
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final View child,
                           final int position, final RecyclerView.State state) {
        final int bottom = child.getTop() - getSectionMarginBottom();
        final Rect bounds = new Rect(parent.getPaddingLeft(), bottom - getSectionHeight(position),
                parent.getWidth() - parent.getPaddingRight(), bottom);
        onDrawSection(c, position, bounds, child);
    }
}
