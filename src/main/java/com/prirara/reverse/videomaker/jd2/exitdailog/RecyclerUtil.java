/*
 * Decides whether a RecyclerView holds more than it shows, using the last visible position from
 * its LinearLayoutManager or GridLayoutManager.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Utility class for RecyclerView.
 *
 */

public class RecyclerUtil {

    public static boolean isRecyclerView(View view) {
        return (view instanceof RecyclerView);
    }

    /**
     * The view must be a RecyclerView with an adapter, or the cast or getItemCount fails.
     */
    public static boolean canRecyclerViewScroll(View view) {
        RecyclerView rv = (RecyclerView) view;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        //noinspection ConstantConditions
        int count = rv.getAdapter().getItemCount();
        int lastVisibleItemPosition;
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            lastVisibleItemPosition = llm.findLastVisibleItemPosition();
        } else if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            lastVisibleItemPosition = glm.findLastVisibleItemPosition();
        } else {
            throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and " +
                    "GridLayoutManager. Please report any new layout managers.");
        }
        // NO_POSITION means nothing is laid out yet, so it reports that there is nothing to
        // scroll.
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // With 10 items and the last visible at 7 it returns true. At 9 it goes on to check
        // whether that last row is clipped.
        boolean isOnLastPosition = lastVisibleItemPosition == count - 1;
        if (!isOnLastPosition) {
            return true;
        }

        // This is the last position, but the last child might extend past the bottom
        View lastChild = rv.getChildAt(rv.getChildCount() - 1);
        // A bottom edge below the height minus the bottom padding means the last row is partly
        // hidden.
        return lastChild.getBottom() > rv.getHeight() - rv.getPaddingBottom();
    }
}
