/*
 * Applies item offsets and overlay drawing only to the RecyclerView items that a Condition
 * accepts, and hands the actual work to a Decor. During layout, getItemOffsets first lets the
 * Decor add extra offsets for matching items, then general offsets for every item that has a
 * position. During drawing, onDrawOver calls prepareDrawOver once, then onDrawOver for each
 * visible matching child, then onPostDrawOver, so a Decor can set up and clear shared per-frame
 * state. SimpleDecor supplies empty implementations to override selectively.
 */
package ru.lanlavio.ui._global.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ConditionItemDecorator extends RecyclerView.ItemDecoration {
    private final Condition condition;
    private final Decor decor;

    public ConditionItemDecorator(final Condition condition, final Decor decor) {
        this.condition = condition;
        this.decor = decor;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION and get no offsets at all, not
        // even the general ones.
        if (position != RecyclerView.NO_POSITION) {
            if (condition.isForDrawOver(position)) {
                decor.getConditionItemOffsets(parent, outRect, view, position);
            }
            // Runs after the condition-specific call, so it sees outRect as already set for
            // matching items and can adjust it.
            decor.getItemOffsets(parent, outRect, view, position, state);
        }
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // With an empty adapter nothing is drawn, and the prepare and post hooks are skipped too.
        if (state.getItemCount() == 0) {
            return;
        }

        decor.prepareDrawOver(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            // Unlike getItemOffsets, NO_POSITION is not filtered here, so Condition may receive it
            // and must handle it.
            final int position = parent.getChildAdapterPosition(view);
            if (condition.isForDrawOver(position)) {
                decor.onDrawOver(c, parent, view, position, state);
            }
        }

        decor.onPostDrawOver(c, parent, state);
    }

    public interface Condition {
        boolean isForDrawOver(final int position);
    }

    public interface Decor {
        void getConditionItemOffsets(final RecyclerView parent, final Rect outRect,
                                     final View view, final int position);

        void getItemOffsets(final RecyclerView parent, final Rect outRect, final View view,
                            final int position, final RecyclerView.State state);

        void prepareDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state);

        void onDrawOver(final Canvas c, final RecyclerView parent, final View child, final int position,
                        final RecyclerView.State state);

        void onPostDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state);
    }

    /**
     * Base class whose hooks all do nothing, so subclasses override only the ones they need.
     */
    public abstract static class SimpleDecor implements Decor {

        @Override
        public void getConditionItemOffsets(final RecyclerView parent, final Rect outRect, final View view, final int position) {
            //do nothing
        }

        @Override
        public void getItemOffsets(final RecyclerView parent, final Rect outRect, final View view, final int position, final RecyclerView.State state) {
            //do nothing
        }

        @Override
        public void prepareDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
            //do nothing
        }

        @Override
        public void onDrawOver(final Canvas c, final RecyclerView parent, final View child, final int position, final RecyclerView.State state) {
            //do nothing
        }

        @Override
        public void onPostDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
            //do nothing
        }
    }
}
