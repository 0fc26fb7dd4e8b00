/*
 * List view that grows to show every row at once instead of scrolling, by measuring itself with an
 * effectively unbounded height.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with the largest allowed height so all rows are laid out and the list never scrolls
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The AT_MOST bound of 536,870,911 pixels lets the list measure its children, so the
        // measured height covers the rows, dividers and padding.
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Keeps that height in the layout params for the parent.
        params.height = getMeasuredHeight();

    }
}
