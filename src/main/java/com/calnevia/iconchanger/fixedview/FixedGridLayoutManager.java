package com.calnevia.iconchanger.fixedview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that survives an IndexOutOfBoundsException in onLayoutChildren, thrown when
 * the adapter's data changes under a layout pass.
 */
public class FixedGridLayoutManager extends GridLayoutManager {
    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
