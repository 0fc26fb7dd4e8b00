/*
 * Applies custom fonts to text views from a fontPath styled attribute, loading each font from the
 * app assets once and reusing it from a static map. The attribute overloads read the styleable
 * array, check the cache, build the typeface on a miss, and recycle the array on both the success
 * and failure paths. Only the TextView overload treats the attribute as the full asset path and
 * honours copyPaste; the RadioButton and CheckBox overloads prefix a folder string resource. In
 * layout preview mode every overload returns before touching assets.
 */
package com.pelmerex.paywow.verifier.utils.widget.AnyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import java.util.HashMap;
import java.util.Map;

public class AnyViewUtil {

    /**
     * Shared by all overloads and all views for the life of the process, keyed by the raw fontPath
     * value rather than the resolved path.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();


    public static void setTypeface(AttributeSet attrs, TextView textView) {
        if (textView.isInEditMode()) {
            return;
        }

        TypedArray typedArray = textView.getContext().obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String fontName = typedArray.getString(R.styleable.AnyTextView_fontPath);
        // When copyPaste is set, the text already given by the layout is replaced with the
        // spannable that UtilsClass builds from it.
        boolean isCopyPaste = typedArray.getBoolean(R.styleable.AnyTextView_copyPaste, false);
        if (isCopyPaste) {
            String string = textView.getText().toString();
            Spannable spannable = UtilsClass.setSpannableTv(string);
            textView.setText(spannable);
        }
        if (typefaceCache.containsKey(fontName)) {
            textView.setTypeface(typefaceCache.get(fontName));
        } else {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontName);
            } catch (Exception e) {
                typedArray.recycle();
                return;
            }
            typefaceCache.put(fontName, typeface);
            textView.setTypeface(typeface);
        }
        typedArray.recycle();
    }

    public static void setTypeface(AttributeSet attrs, RadioButton radioButton) {
        if (radioButton.isInEditMode()) {
            return;
        }
        Context mContext = radioButton.getContext();
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String fontName = typedArray.getString(R.styleable.AnyTextView_fontPath);
        if (typefaceCache.containsKey(fontName)) {
            radioButton.setTypeface(typefaceCache.get(fontName));
        } else {
            Typeface typeface;
            try {
                // With a folder string of "fonts/" and fontPath "bold.ttf", the asset opened is
                // "fonts/bold.ttf", while the cache key stays "bold.ttf".
                String path = mContext.getString(R.string.assets_fonts_folder) + fontName;
                typeface = Typeface.createFromAsset(radioButton.getContext().getAssets(), path);
            } catch (Exception e) {
                typedArray.recycle();
                return;
            }
            typefaceCache.put(fontName, typeface);
            radioButton.setTypeface(typeface);
        }
        typedArray.recycle();
    }


    public static void setTypeface(AttributeSet attrs, CheckBox checkBox) {
        if (checkBox.isInEditMode()) {
            return;
        }
        Context mContext = checkBox.getContext();
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String fontName = typedArray.getString(R.styleable.AnyTextView_fontPath);
        if (typefaceCache.containsKey(fontName)) {
            checkBox.setTypeface(typefaceCache.get(fontName));
        } else {
            Typeface typeface;
            try {
                String path = mContext.getString(R.string.assets_fonts_folder) + fontName;
                typeface = Typeface.createFromAsset(checkBox.getContext().getAssets(), path);
            } catch (Exception e) {
                typedArray.recycle();
                return;
            }
            typefaceCache.put(fontName, typeface);
            checkBox.setTypeface(typeface);
        }
        typedArray.recycle();
    }


    /**
     * Skips the cache; the settypeface methods use it to set a typeface the caller already holds.
     */
    public static void setTypeface(Typeface tf, TextView textView) {
        if (textView.isInEditMode()) {
            return;
        }
        textView.setTypeface(tf);
    }
}
