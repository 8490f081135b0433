/*
 * Abstract base for the app's buttons. Every constructor chains to the three-argument one, which
 * applies the bg_btn drawable and centers the content. Subclasses must supply attribute parsing
 * and their own background-color handling, and can load a typeface from the fonts asset folder.
 */
package events.momento.usd.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import events.momento.usd.R;

public abstract class AppButton extends AppCompatButton {
    public AppButton(Context context) {
        this(context, null);
    }

    public AppButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_btn);
        setGravity(Gravity.CENTER);
    }

    public abstract void parseAttr(AttributeSet attrs);

    protected void setFont() {
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    /**
     * Redeclared abstract, so each subclass decides how a color change affects its drawable.
     */
    public abstract void setBackgroundColor(int bgColor);

    public void setFontStyleTextStyle(String filename) {
        // Creates a new Typeface on every call; filename must match the asset's full name under
        // fonts/.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + filename));
    }
}
