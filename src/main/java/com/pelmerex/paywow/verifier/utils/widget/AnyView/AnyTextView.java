/*
 * Text view that applies its fontPath font and copyPaste text styling from layout attributes
 * through AnyViewUtil in the attribute constructors; settypeface sets an already built typeface
 * instead.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnyTextView extends AppCompatTextView {

    /**
     * No attributes here, so the default font stays.
     */
    public AnyTextView(Context context) {
        super(context);
    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public void settypeface(Context mContext, Typeface fontTypface) {
        AnyViewUtil.setTypeface(fontTypface, this);
    }
}
