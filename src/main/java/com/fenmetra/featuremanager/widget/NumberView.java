/*
 * Text view that shows an int as decimal text, replacing the text on each call; for example,
 * setNumber(-5) shows "-5".
 */
package com.fenmetra.featuremanager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view showing one whole number.
 */
public class NumberView extends AppCompatTextView {

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
    }
}
