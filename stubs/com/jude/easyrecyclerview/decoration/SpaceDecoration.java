/*
 * Stand-in for EasyRecyclerView's SpaceDecoration (see EasyRecyclerView): a gap around each item.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets half the space here, whatever the position; EasyRecyclerView's
        // SpaceDecoration works offsets out per position, span and edge.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
