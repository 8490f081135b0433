/*
 * Image view that always measures itself as a square whose side is the smaller of the two offered
 * sizes.
 */
package events.momento.usd.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * SquareView
 */

public class SquareView  extends AppCompatImageView
{


    public SquareView(Context context)
    {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Uses the spec sizes whatever their mode: offered 300 wide and 500 high, the side becomes
        // 300.
        height = width > height ? height : width;

        // Calling setMeasuredDimension meets the onMeasure contract without calling the superclass
        // measure.
        setMeasuredDimension(height, height);
    }


}
