package events.momento.usd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import events.momento.usd.R;

/**
 * On-screen number pad for entering a code: digit keys 0-9 and a delete key. It keeps the typed
 * string and hands the whole string to the listener after every key. The code length comes from
 * android:maxLength on the layout tag (no limit without it); digits past it are ignored.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {

    public interface InputListener {
        void onStringChanged(String string);
    }

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Key rows as on a phone pad. An empty entry is a blank cell, DELETE_KEY the delete key.
     */
    private static final String DELETE_KEY = "delete";
    private static final String[][] KEY_ROWS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE_KEY}
    };

    private final StringBuilder mInput = new StringBuilder();
    private int mMaxLength = Integer.MAX_VALUE;
    private InputListener mInputListener;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            mMaxLength = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", Integer.MAX_VALUE);
        }
        addKeys(context);
    }

    private void addKeys(Context context) {
        for (String[] keys : KEY_ROWS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (String key : keys) {
                View cell;
                if (key.isEmpty()) {
                    cell = new View(context);
                } else {
                    Button button = new Button(context);
                    button.setText(DELETE_KEY.equals(key) ? context.getString(R.string.keyboard_delete) : key);
                    button.setTag(key);
                    button.setOnClickListener(this);
                    cell = button;
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setInputListener(InputListener listener) {
        mInputListener = listener;
    }

    @Override
    public void onClick(View view) {
        String key = (String) view.getTag();
        if (DELETE_KEY.equals(key)) {
            if (mInput.length() == 0) {
                return;
            }
            mInput.deleteCharAt(mInput.length() - 1);
        } else {
            if (mInput.length() >= mMaxLength) {
                return;
            }
            mInput.append(key);
        }
        if (mInputListener != null) {
            mInputListener.onStringChanged(mInput.toString());
        }
    }
}
