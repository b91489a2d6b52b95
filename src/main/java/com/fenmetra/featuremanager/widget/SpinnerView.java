/*
 * Spinner whose rows are names, each tied by position to an int value, so callers set and read
 * values instead of positions. setActions stores the values and fills an adapter with the names. A
 * selection, whether by the user or by setCurrAction, is turned back into its value and handed to
 * the listener set through the value-based setOnItemSelectedListener.
 */
package com.fenmetra.featuremanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner of names paired by index with values. It reports and takes values, not positions.
 */
public class SpinnerView extends AppCompatSpinner {

    public interface OnItemSelectedListener {
        void onItemSelected(int position, int value);
    }

    private int[] values = new int[0];
    private OnItemSelectedListener listener;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is registered through super because this class's public setOnItemSelectedListener
        // takes the value-based listener instead, so the framework listener stays in place.
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                notifySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setActions(String[] names, int[] values) {
        this.values = values;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /** Selects the name paired with value; a value not in the list leaves the selection. */
    public void setCurrAction(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                setSelection(i);
                notifySelected(i);
                return;
            }
        }
    }

    public int getCurrAction() {
        int position = getSelectedItemPosition();
        // Returns 0 when nothing is selected or when the position has no paired value.
        return position >= 0 && position < values.length ? values[position] : 0;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void notifySelected(int position) {
        // Positions with no paired value, for example when there are more names than values, are
        // not reported.
        if (listener != null && position >= 0 && position < values.length) {
            listener.onItemSelected(position, values[position]);
        }
    }
}
