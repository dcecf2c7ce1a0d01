// Replacement for the list scroll effect library, written from its callers: the rows that come
// into view as the list scrolls turn in from the edge they enter by; effect 0 turns it off.
package com.twotoasters.jazzylistview.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int transitionEffect;
    private int firstShown = RecyclerView.NO_POSITION, lastShown = RecyclerView.NO_POSITION;

    public void setTransitionEffect(int transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = Integer.MAX_VALUE, last = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(row);
            if (position == RecyclerView.NO_POSITION) continue;
            first = Math.min(first, position);
            last = Math.max(last, position);
            if (transitionEffect != 0 && (position < firstShown || position > lastShown)) {
                boolean fromBelow = position > lastShown;
                row.setPivotY(fromBelow ? 0 : row.getHeight());
                row.setRotationX(fromBelow ? -90 : 90);
                row.animate().rotationX(0).setDuration(400).start();
            }
        }
        firstShown = first;
        lastShown = last;
    }
}
