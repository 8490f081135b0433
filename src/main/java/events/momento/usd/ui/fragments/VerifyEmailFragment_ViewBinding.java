/*
 * Binds VerifyEmailFragment's email field, label and verify button from its layout, and forwards
 * debounced clicks on the button to onClickVerifyBtn. Unbind nulls those fields and removes the
 * listener, and may run only once.
 */
package events.momento.usd.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.views.ButtonRoundedCorner;

public class VerifyEmailFragment_ViewBinding implements Unbinder {
    private VerifyEmailFragment target;

    private View view2131361898;

    public VerifyEmailFragment_ViewBinding(final VerifyEmailFragment target, View source) {
        this.target = target;

        View view;
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.tvLabelEmail = Utils.findRequiredViewAsType(source, R.id.tvLabelEmail, "field 'tvLabelEmail'", TextView.class);
        // One view serves as both the btnVerifyEmail field and the click target, so it is looked
        // up once and then cast to ButtonRoundedCorner.
        view = Utils.findRequiredView(source, R.id.btnVerifyEmail, "field 'btnVerifyEmail' and method 'onClickVerifyBtn'");
        target.btnVerifyEmail = Utils.castView(view, R.id.btnVerifyEmail, "field 'btnVerifyEmail'", ButtonRoundedCorner.class);
        // Kept separately from target.btnVerifyEmail because that field is nulled in unbind before
        // the listener is removed.
        view2131361898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVerifyBtn();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyEmailFragment target = this.target;
        if (target == null) {
            // A second unbind ends here, because target was already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtEmail = null;
        target.tvLabelEmail = null;
        target.btnVerifyEmail = null;

        // The listener captures target, so removing it stops the button from keeping the fragment
        // reachable.
        view2131361898.setOnClickListener(null);
        view2131361898 = null;
    }
}
