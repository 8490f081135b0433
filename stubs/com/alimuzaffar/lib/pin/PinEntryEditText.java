// Stand-in for the PinEntryEditText library (not served here): a plain text field for the code; typed characters are not animated.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimateText(boolean animate) {
        // This stand-in draws no animation, so there is nothing to switch.
    }
}
