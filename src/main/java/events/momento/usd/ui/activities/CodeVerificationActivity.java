/*
 * Shows a four-digit code entry screen fed by an on-screen KeyboardView. Each keyboard change
 * replaces the pin field's text, and when that text reaches four characters the screen launches
 * MainActivity. ButterKnife.bind fills the keyboardView and pinEntryEditText fields, so it needs
 * the content view set first, and setPinViews needs both fields filled.
 */
package events.momento.usd.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.views.KeyboardView;

public class CodeVerificationActivity extends BaseActivity implements View.OnTouchListener {

    protected KeyboardView keyboardView;

    protected PinEntryEditText pinEntryEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification_code);

        // Fills keyboardView and pinEntryEditText and wires the back button; without this call
        // setPinViews would hit null fields.
        ButterKnife.bind(this);

        setPinViews();
    }

    private void setPinViews() {
        keyboardView.setInputListener(new KeyboardView.InputListener() {
            @Override
            public void onStringChanged(String string) {
                // setText replaces the field's contents with the given string each time, which in
                // turn fires the watcher below.
                pinEntryEditText.setText(string);
            }
        });
        pinEntryEditText.setAnimateText(false);
        pinEntryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every change, so the change that brings the text to exactly four
                // characters launches MainActivity, typically the fourth key press. A fifth
                // character followed by a deletion back to four would trigger it again.
                if (s.length() == 4) {
                    launchActivity(MainActivity.class,true);
                }
            }
        });

        // Input comes only from the custom keyboard, so touches on the pin field are swallowed
        pinEntryEditText.setOnTouchListener(this);

    }

    /**
     * Called by the binding's click listener on the back button.
     */
    protected void onClickedBack() {
        onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event, so the field's own touch handling never runs.
        return true;
    }
}
