/*
 * A one-button alert dialog: a factory puts the message, the button text and, depending on the
 * overload, a button colour or an integer id into the arguments bundle. onViewCreated copies them
 * onto the inflated text and button views. A tap on the button dismisses the dialog and then
 * reports to the listener, if one is set. The id is handed back through the second callback, so a
 * caller that shows several alerts can tell which one was confirmed.
 */
package events.momento.usd.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.ui.views.ButtonRoundedCorner;

public class SingleButtonAlert extends DialogFragment {

    /**
     * Looked up in onViewCreated; null before that and not usable from the factories.
     */
    protected ButtonRoundedCorner btnAlert;
    protected TextView tvAlert;
    /**
     * -1 means "no id supplied", so onClickDone skips the id callback; an id of -1 passed to the
     * factory is treated the same as no id.
     */
    private int alertId = -1;
    /**
     * Kept only in this field, not in the arguments bundle, so it has to be set on the instance
     * that is actually shown.
     */
    private AlertActionListener alertActionListener;

    /**
     * Only this overload stores a colour; the others leave the key absent, and the button keeps
     * the background from the layout.
     */
    public static SingleButtonAlert newInstance(String description, int btnColor, String btnTitle) {
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putInt("alert_btn_color", btnColor);
        args.putString("alert_btn_text", btnTitle);
        SingleButtonAlert fragment = new SingleButtonAlert();
        fragment.setArguments(args);
        return fragment;
    }
    public static SingleButtonAlert newInstance(String description, String btnTitle) {
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putString("alert_btn_text", btnTitle);
        SingleButtonAlert fragment = new SingleButtonAlert();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The id overload is the only one that makes onClickDone fire onActionDone(int) as well as
     * onActionDone().
     */
    public static SingleButtonAlert newInstance(int id, String description, String btnTitle) {
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putString("alert_btn_text", btnTitle);
        args.putInt("id", id);
        SingleButtonAlert fragment = new SingleButtonAlert();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_single_btn, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAlert = view.findViewById(R.id.btnAlert);
        tvAlert = view.findViewById(R.id.tvAlert);
        // Arguments are null only when the fragment was built without a factory; then the layout's
        // own texts stay and alertId remains -1.
        if (getArguments() != null) {
            tvAlert.setText(getArguments().getString("description"));
            // The containsKey checks matter because getInt on a missing key returns 0, which would
            // otherwise be applied as a colour or taken as a real id.
            if (getArguments().containsKey("alert_btn_text")) {
                String btnText = getArguments().getString("alert_btn_text");
                btnAlert.setText(btnText);
            }
            if(getArguments().containsKey("alert_btn_color")){
                int btnColor = getArguments().getInt("alert_btn_color");
                btnAlert.setBackgroundColor(btnColor);
            }
            if (getArguments().containsKey("id")) {
                alertId = getArguments().getInt("id");
            }
        }
        btnAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDone();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dismisses first, then notifies: with a listener set, onActionDone() always runs, and
     * onActionDone(id) runs afterwards only for alerts created with an id, so such a listener
     * receives two calls for one tap.
     */
    public void onClickDone() {
        this.dismiss();

        if (alertActionListener != null) {
            alertActionListener.onActionDone();
            if (alertId != -1) {
                alertActionListener.onActionDone(alertId);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both methods must be implemented; alerts without an id never reach the int variant.
     */
    public interface AlertActionListener {
        void onActionDone();

        void onActionDone(int id);
    }

    public AlertActionListener getAlertActionListener() {
        return alertActionListener;
    }

    public void setAlertActionListener(AlertActionListener alertActionListener) {
        this.alertActionListener = alertActionListener;
    }
}
