/*
 * Adds no behaviour of its own; the two-argument constructor is the one layout inflation calls for
 * views declared in XML.
 */
package com.galbelix.actvity.presentation.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, used in layouts and looked up by the screens.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
