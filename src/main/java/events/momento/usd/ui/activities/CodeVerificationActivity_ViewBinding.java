/*
 * Fills CodeVerificationActivity's keyboardView and pinEntryEditText fields from the layout and
 * hooks the back button to onClickedBack; unbind reverses all three. Lookups search the activity's
 * decor view, so the content view must be set before binding.
 */
package events.momento.usd.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import events.momento.usd.R;
import events.momento.usd.ui.views.KeyboardView;

public class CodeVerificationActivity_ViewBinding implements Unbinder {

    private CodeVerificationActivity target;

    private View view7f0a0181;

    public CodeVerificationActivity_ViewBinding(CodeVerificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CodeVerificationActivity_ViewBinding(final CodeVerificationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the keyboard id is missing or the view is not a KeyboardView, so a layout
        // mismatch surfaces at bind time.
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboardView'", KeyboardView.class);
        target.pinEntryEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'pinEntryEditText'", PinEntryEditText.class);
        view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickedBack'");
        view7f0a0181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared so the activity's fields can still be
        // nulled below.
        CodeVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind throw at the check above.
        this.target = null;

        target.keyboardView = null;
        target.pinEntryEditText = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0a0181.setOnClickListener(null);
        view7f0a0181 = null;
    }
}
