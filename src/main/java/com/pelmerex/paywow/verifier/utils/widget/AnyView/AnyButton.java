/*
 * Button that loads the font named by its fontPath layout attribute; as a TextView, it uses the
 * TextView overload of AnyViewUtil.setTypeface, which reads the name as a full asset path.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AnyButton extends AppCompatButton {

    public AnyButton(Context context) {
        super(context);
    }

    public AnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnyViewUtil.setTypeface(attrs, this);
    }
}
