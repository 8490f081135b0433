/*
 * Bottom-bar tab item for the pagerbottomtabstrip library showing an icon, a label, an underline
 * while selected and a dot when there is a message. The one- and two-argument constructors chain
 * to the three-argument one, which inflates tab_icon_text into this view and caches its children.
 * initialize must be called afterwards to set the icon and label.
 */
package events.momento.usd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import events.momento.usd.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Tab
 */

public class TabIconAndText extends BaseTabItem  {

    private Context context;

    private ImageView mIcon;
    private TextView mText;

    private LinearLayout mUnderLine;
    private ImageView  mDot;

    public TabIconAndText(Context context) {
        this(context, null);
    }

    public TabIconAndText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIconAndText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot true puts the layout children inside this view so findViewById below can
        // reach them.
        LayoutInflater.from(context).inflate(R.layout.tab_icon_text,this,true);

        mIcon = findViewById(R.id.icon);
        mText = findViewById(R.id.text);
        mUnderLine= findViewById(R.id.underline);
        mDot = findViewById(R.id.dot);
        this.context= context;
    }

    /**
     * Initialize
     */

    public void initialize(int resIcon, int textRes){
        mIcon.setImageResource(resIcon);
        mText.setText(textRes);
    }

    @Override
    public void setChecked(boolean checked) {
        // INVISIBLE rather than GONE keeps the underline's space, so the tab does not shift when
        // selection changes.
        mUnderLine.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public String getTitle() {
        return "no title";
    }


    @Override
    public void setMessageNumber(int number) {

    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mDot.setVisibility(hasMessage ? VISIBLE : INVISIBLE);
    }
}
