/*
 * Check box whose fontPath attribute goes to the CheckBox overload of AnyViewUtil.setTypeface, the
 * most specific match, so the name is read relative to the assets fonts folder string.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AnyCheckBox extends AppCompatCheckBox {

    public AnyCheckBox(Context context) {
        super(context);
    }

    public AnyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnyViewUtil.setTypeface(attrs, this);
    }
}
