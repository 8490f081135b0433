/*
 * A button whose background is a solid CustomGradientDrawable with rounded corners, read from the
 * btnBgColor and btnCornerRadius attributes. Every constructor reaches parseAttr, so once
 * construction finishes the drawable exists and has replaced the bg_btn background set by
 * AppButton. Color changes rebuild the drawable, while radius changes edit the existing one in
 * place.
 */
package events.momento.usd.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import events.momento.usd.R;

public class ButtonRoundedCorner extends AppButton {
    private float radius = -1;
    private int bgColor = Color.WHITE;
    private float topLeftRad;
    private float bottomLeftRad;
    private float bottomRightRad;
    private float topRightRad;
    private CustomGradientDrawable customGradientDrawable;

    public ButtonRoundedCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topLeftRad = bottomLeftRad = bottomRightRad = topRightRad = 0;
        parseAttr(attrs);
    }

    public ButtonRoundedCorner(Context context) {
        this(context, null);
    }

    public ButtonRoundedCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void parseAttr(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, white and 0 are used unless the
        // theme supplies these attributes.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AppButtonAttr, 0, 0);
        try {
            // index 0: background color, index 2: corner radius
            bgColor = ta.getColor(R.styleable.AppButtonAttr_btnBgColor, Color.WHITE);

            // getDimension returns pixels, so radius is in pixels: 8dp at density 2 gives 16.
            radius = ta.getDimension(R.styleable.AppButtonAttr_btnCornerRadius, 0);

                customGradientDrawable = new
                        CustomGradientDrawable(bgColor, radius);

            setBackground(customGradientDrawable);
        } finally {
            // Recycling in finally returns the TypedArray even when reading fails.
            ta.recycle();
        }
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        // The new drawable uses the stored uniform radius, so per-corner radii set by the
        // four-argument changeDrawableRadius are dropped.
        this.bgColor = bgColor;

            customGradientDrawable = new
                    CustomGradientDrawable(this.bgColor, radius);

        setBackground(customGradientDrawable);
    }

    /**
     * After construction customGradientDrawable is non-null, so the current background's radii
     * usually change in place with no new setBackground call.
     */
    public void changeDrawableRadius(int radius) {
        this.radius = radius;
        if (customGradientDrawable == null)
            customGradientDrawable = new CustomGradientDrawable(bgColor,
                    radius);
        else
            customGradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    /**
     * The radius field is not updated here. For example, the arguments (4, 0, 0, 4) give the array
     * {4,4,4,4,0,0,0,0}, which rounds only the two top corners.
     */
    public void changeDrawableRadius(int topLeftRad, int bottomLeftRad, int bottomRightRad, int topRightRad) {
        if (customGradientDrawable == null)
            customGradientDrawable = new CustomGradientDrawable(bgColor,
                    topLeftRad, bottomLeftRad, bottomRightRad, topRightRad);
        else
            customGradientDrawable.setCornerRadii(new float[]{topLeftRad, topLeftRad, topRightRad, topRightRad, bottomRightRad, bottomRightRad, bottomLeftRad, bottomLeftRad});
    }

    @Override
    public void setFont() {
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }
}
