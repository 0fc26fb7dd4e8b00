/*
 * Auto-complete text field that takes its font from the fontPath layout attribute through
 * AnyViewUtil and its shared typeface cache, and can switch to an already built typeface later
 * through settypeface.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AnyAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Built from code with no attributes, so no font is applied here.
     */
    public AnyAutoCompleteTextView(Context context) {
        super(context);
    }

    public AnyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public void settypeface(Context mContext, Typeface fontTypface) {
        AnyViewUtil.setTypeface(fontTypface, this);
    }
}
