/*
 * Binds the keyboard, verification message and pin entry views of VerifyEmailPinFragment, and
 * forwards debounced clicks on the back button to onClickedBack. Unbind clears the fields and the
 * listener, and may run only once.
 */
package events.momento.usd.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import events.momento.usd.R;
import events.momento.usd.ui.views.KeyboardView;

public class VerifyEmailPinFragment_ViewBinding implements Unbinder {
    private VerifyEmailPinFragment target;

    private View view2131362177;

    public VerifyEmailPinFragment_ViewBinding(final VerifyEmailPinFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup needs a view with that id and type in the layout, so the layout and these
        // lines must change together.
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboardView'", KeyboardView.class);
        target.tvVerificationMessage = Utils.findRequiredViewAsType(source, R.id.verification_msg, "field 'tvVerificationMessage'", TextView.class);
        target.pinEntryEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'pinEntryEditText'", PinEntryEditText.class);
        // The back button is only a click target, not a fragment field, so its view is kept just
        // in view2131362177 for unbind.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickedBack'");
        view2131362177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBack();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyEmailPinFragment target = this.target;
        if (target == null) {
            // Reached on a repeated unbind, since target was nulled on the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.keyboardView = null;
        target.tvVerificationMessage = null;
        target.pinEntryEditText = null;

        // Removing the listener, which captures target, stops the back button from keeping the
        // fragment reachable.
        view2131362177.setOnClickListener(null);
        view2131362177 = null;
    }
}
