/*
 * Stand-in for the recyclerviewfastscroll library's FastScroller (not served on Maven Central):
 * dragging on this strip scrolls the RecyclerView to the row at that height and shows its section
 * title in a bubble.
 */
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        bubble = new TextView(context);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setTextColor(Color.WHITE);
        bubble.setVisibility(INVISIBLE);
        addView(bubble);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // This stub only stores the list, while the library also tracks the list's scrolling to
        // move its handle.
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = recyclerView.getAdapter().getItemCount();
        int action = event.getAction();
        bubble.setVisibility(count == 0 || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? INVISIBLE : VISIBLE);
        if (bubble.getVisibility() == VISIBLE) {
            float y = Math.max(0, Math.min(event.getY(), getHeight()));
            int position = Math.min(count - 1, (int) (y / getHeight() * count));
            recyclerView.scrollToPosition(position);
            // This stub casts without checking, so an adapter that is not a SectionTitleProvider
            // throws; the library then just omits the title.
            bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
            bubble.setTranslationY(Math.min(y, getHeight() - bubble.getHeight()));
        }
        return true;
    }
}
