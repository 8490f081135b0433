/*
 * Shows a dialog that asks for a group name and reports the outcome to a listener. onCreateView
 * inflates the layout, and onViewCreated finds the views and wires both buttons to onClick.
 * onStart turns off back-press and outside-touch cancelling, so only the buttons close it. OK
 * needs a non-empty name. Both buttons dismiss first and then call the listener if one is set.
 */
package events.momento.usd.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import events.momento.usd.R;

public class CreateGroupDialog extends DialogFragment implements View.OnClickListener {

    protected TextView tvTitle;
    protected EditText edtCreeteGroup;
    protected Button btnCancel;
    protected Button btnOk;
    private String mMessage = "";
    private String mTitle = "";
    private int alertId;
    private CreateGroupActionListener createGroupActionListener;

    /**
     * Arguments go through setArguments, so they are kept when the framework recreates the
     * fragment.
     */
    public static CreateGroupDialog getInstance(Bundle args) {
        CreateGroupDialog fragment = new CreateGroupDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.dialog_create_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        edtCreeteGroup = view.findViewById(R.id.edtGroupName);
        btnCancel = view.findViewById(R.id.btnAlertEnd);
        btnOk = view.findViewById(R.id.btnAlertStart);

        // Removes the dialog's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With cancelable false, back presses and taps outside leave the dialog open.
        getDialog().setCancelable(false);
    }

    void clickedOk() {
        // An empty name shows an error on the field and keeps the dialog open. A name of only
        // spaces passes, since the text is not trimmed.
        if (edtCreeteGroup.getText().toString().isEmpty()) {
            edtCreeteGroup.setError("Enter Group Name");
            return;
        }
        // Dismiss comes before the callback, and the name is read again from the EditText, which
        // still holds its text after dismiss.
        dismiss();
        if (createGroupActionListener != null) {
            createGroupActionListener.onSelectedPositive(edtCreeteGroup.getText().toString());
        }
    }

    void clickedCancel() {
        dismiss();
        if (createGroupActionListener != null) {
            createGroupActionListener.onSelectedNegative();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the two buttons registered in onViewCreated send clicks
        // here.
        switch (view.getId()) {
            case R.id.btnAlertEnd:
                clickedCancel();
                break;
            case R.id.btnAlertStart:
                clickedOk();
                break;
            default:
                break;
        }
    }

    public CreateGroupActionListener getCreateGroupActionListener() {
        return createGroupActionListener;
    }

    public void setCreateGroupActionListener(CreateGroupActionListener createGroupActionListener) {
        this.createGroupActionListener = createGroupActionListener;
    }

    /**
     * Outcome callbacks: the positive one receives the entered name, and the negative one receives
     * nothing.
     */
    public interface CreateGroupActionListener {
        void onSelectedPositive(String groupName);
        void onSelectedNegative();
    }
}
