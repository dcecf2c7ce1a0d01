package com.prirara.reverse.videomaker.jd2.Ads.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes itself to fit all rows, so the list does not scroll on its own.
 */
public class MyRecyclerView extends RecyclerView {

    private int oldCount;

    @Override
    public void onDraw(Canvas canvas) {

        // Recomputes only when the child count changes, so setLayoutParams does not trigger
        // another layout on every frame. With no rows left, the last height stays.
        if (getChildCount() != oldCount && getChildCount() != 0) {
            // Each row is counted as the first child's height plus 1 px; for example, 5 children
            // of 100 px give a height of 505 px.
            int height = getChildAt(0).getHeight() + 1;
            oldCount = getChildCount();
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getChildCount() * height;
            setLayoutParams(params);
        }

        super.onDraw(canvas);
    }

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
