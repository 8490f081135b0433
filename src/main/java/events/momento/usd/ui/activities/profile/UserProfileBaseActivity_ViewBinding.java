/*
 * Binds UserProfileBaseActivity's views for Butter Knife. The constructor looks up five required
 * views by id and assigns them to the activity's fields, failing if one is missing or has the
 * wrong type. It also wires the optional back button to onClickBack through a debouncing listener.
 * unbind reverses this by nulling those fields and detaching the listener, and it may run only
 * once per binding.
 */
package events.momento.usd.ui.activities.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class UserProfileBaseActivity_ViewBinding implements Unbinder {
    private UserProfileBaseActivity target;

    private View iBtnBackView;

    @UiThread
    public UserProfileBaseActivity_ViewBinding(UserProfileBaseActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileBaseActivity_ViewBinding(final UserProfileBaseActivity target, View source) {
        this.target = target;

        target.imvUserPhoto = Utils.findRequiredViewAsType(source, R.id.imvUserPhoto, "field 'imvUserPhoto'", ImageView.class);
        target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
        target.emailLy = Utils.findRequiredViewAsType(source, R.id.emailLy, "field 'emailLy'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.iBtnAction = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'iBtnAction'", LinearLayout.class);

        View view;
        // The back button is optional: a plain findViewById is used, and if it is absent no
        // listener is set and unbind skips it.
        view = source.findViewById(R.id.iBtnBack);
        if (view != null) {
            iBtnBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBack();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileBaseActivity target = this.target;
        // A second unbind throws, because the target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvUserPhoto = null;
        target.tvUserEmail = null;
        target.emailLy = null;
        target.tvUserName = null;
        target.iBtnAction = null;

        if (iBtnBackView != null) {
            iBtnBackView.setOnClickListener(null);
            iBtnBackView = null;
        }
    }
}
