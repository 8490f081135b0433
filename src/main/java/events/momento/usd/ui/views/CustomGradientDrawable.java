/*
 * Rectangle presets of GradientDrawable filled with a bottom-to-top gradient of three colors. The
 * two-argument form uses one color throughout, no stroke, and one radius for all four corners.
 */
package events.momento.usd.ui.views;

import android.graphics.drawable.GradientDrawable;

public class CustomGradientDrawable extends GradientDrawable {

    public CustomGradientDrawable(int bgColor, float topLeftRad, int bottomLeftRad, int bottomRightRad, int topRightRad) {
        super(Orientation.BOTTOM_TOP, new int[]{bgColor, bgColor, bgColor});
        setStroke(0, 0);
        setShape(RECTANGLE);
        // The parameters come in top-left, bottom-left, bottom-right, top-right order, but
        // GradientDrawable expects top-left, top-right, bottom-right, bottom-left, with an x and a
        // y radius for each corner.
        setCornerRadii(new float[]{topLeftRad, topLeftRad, topRightRad, topRightRad, bottomRightRad, bottomRightRad, bottomLeftRad, bottomLeftRad});
    }

    public CustomGradientDrawable(int bgColor, float radiusAllCorner) {
        this(bgColor, bgColor, bgColor, 0, 0, radiusAllCorner);
    }

    public CustomGradientDrawable(int topColor, int centerColor, int bottomColor, int strokeWidth, int strokeColor, float radii) {
        super(Orientation.BOTTOM_TOP, new int[]{topColor, centerColor, bottomColor});
        setStroke(strokeWidth, strokeColor);
        setShape(RECTANGLE);
        setCornerRadius(radii);

    }
}
