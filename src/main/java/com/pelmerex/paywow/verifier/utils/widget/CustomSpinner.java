/*
 * Wraps AppCompatSpinner so callers hand it a plain list of strings and read the selection back as
 * a String. Selections reach a two-argument listener, which the constructor forwards from the
 * platform's selection listener.
 */
package com.pelmerex.paywow.verifier.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * A drop-down of strings. The item listener is called once the new item is selected.
 */
public class CustomSpinner extends AppCompatSpinner {

    public interface OnSpinnerItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnSpinnerItemClickListener onSpinnerItemClickListener;

    /**
     * Only the XML-inflation constructor exists, so the view is meant to come from a layout.
     */
    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This listener is what feeds onSpinnerItemClickListener. Calling
        // setOnItemSelectedListener again elsewhere would replace it and silence the custom
        // listener.
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The platform also reports the first selection once an adapter is laid out, so
                // this can fire without a tap. A null listener drops the event.
                if (onSpinnerItemClickListener != null)
                    onSpinnerItemClickListener.onItemClick(position, view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * An overload with its own listener type, separate from the AdapterView method of the same
     * name.
     */
    public void setOnItemClickListener(OnSpinnerItemClickListener listener) {
        onSpinnerItemClickListener = listener;
    }

    public void setAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    @Override
    public String getSelectedItem() {
        // The cast holds while the adapter is the string one from setAdapter(List). It is null
        // when nothing is selected.
        return (String) super.getSelectedItem();
    }

    // The error shows on the selected item's text.
    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView)
            ((TextView) selected).setError(error);
    }
}
