/*
 * Backs a list of Student rows, each showing a circular image, the name, a relationship label
 * taken from a string array, and a checkbox while selection mode is on. Checkbox changes are
 * written into each Student's isSelected flag, which getSelectedUsers reads back. The filter
 * matches emails by substring; its first run keeps the starting list in mUsersToShow, and each
 * result then replaces mUsers, so getCount, getItem, getView and getSelectedUsers all see only the
 * last filtered list.
 */
package events.momento.usd.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.Student;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter implements Filterable {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<Student> mUsers;
    /**
     * Starting list, captured on the first filter run so later searches start from every user
     * rather than from the previous result.
     */
    private List<Student> mUsersToShow;
    /**
     * Running tally of checkbox changes: +1 on check, -1 on uncheck, reset to zero when selection
     * is turned on.
     */
    private int selectedUserCount = 0;
    private boolean isSelectionEnabled = false;

    public UserListAdapter(Activity mContext, List<Student> mUsers) {
        super();
        this.mContext = mContext;
        this.mUsers = mUsers;
        mInflater = LayoutInflater.from(mContext);
    }

    public boolean isSelectionEnabled() {
        return isSelectionEnabled;
    }

    /**
     * Turning selection on clears isSelected on every Student in mUsers, which after a filter
     * holds only the filtered rows; turning it off keeps the flags. Checkboxes appear or hide only
     * when getView next draws the rows.
     */
    public void setSelectionEnabled(boolean isSelectionEnabled) {
        this.isSelectionEnabled = isSelectionEnabled;
        if (this.isSelectionEnabled) {
            selectedUserCount = 0;
            for (int i = 0; i < mUsers.size(); i++) {
                mUsers.get(i).isSelected = false;
            }
        }
    }

    @Override
    public int getCount() {

        return mUsers.size();
    }

    @Override
    public Student getItem(int i) {

        return mUsers.get(i);
    }

    /**
     * The position doubles as the id, so the same Student can get a different id after filtering.
     */
    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflate and look up child views only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_listview_user, null);
            holder = new ViewHolder();
            holder.txtName = view.findViewById(R.id.user_name);
            holder.txtRelationship = view.findViewById(R.id.relationship);
            holder.imgProfilepic = view.findViewById(R.id.imvUser);
            holder.checkBoxSelection = view.findViewById(R.id.checkBoxSelection);
            String attendeeToken = "";
            if (mUsers.size() > 0) {
                if (mUsers.get(position) != null) {
                    attendeeToken = mUsers.get(position).attendee_token;
                }
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null or empty image loads the ic_user_r drawable itself; both branches crop to a
        // circle, and a failed URL load shows that same drawable.
        String image = mUsers.get(position).image;
        if (image != null && !image.isEmpty()) {
            Glide.with(mContext).load("" + image).apply(RequestOptions.circleCropTransform())
                    .apply(mUsers.get(position).attendee_token.equals("0") ? RequestOptions.placeholderOf(R.drawable.ic_user_r) : RequestOptions.placeholderOf(R.drawable.ic_user_r))
                    .apply(mUsers.get(position).attendee_token.equals("0") ? RequestOptions.errorOf(R.drawable.ic_user_r) : RequestOptions.errorOf(R.drawable.ic_user_r))
                    .into(holder.imgProfilepic);
        } else {
            Glide.with(mContext).load(mUsers.get(position).attendee_token.equals("0") ? R.drawable.ic_user_r : R.drawable.ic_user_r)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.imgProfilepic);
        }
        String[] relationshipArray = mContext.getResources().getStringArray(R.array.roles_arrays);

        holder.txtName.setText(mUsers.get(position).name);

        // Indexes at or past the array's end fall back to entry 0: with three entries, a
        // relationship of 5 shows the first label.
        int relationship = mUsers.get(position).relationship;
        if (relationship >= relationshipArray.length) {
            relationship = 0;
        }
        holder.txtRelationship.setText(relationshipArray[relationship]);

        if (isSelectionEnabled) {
            holder.checkBoxSelection.setVisibility(View.VISIBLE);
            // A recycled row still carries the listener of its previous position
            holder.checkBoxSelection.setOnCheckedChangeListener(null);
            // Setting the state while no listener is attached keeps this restore out of the tally
            // and the flags.
            holder.checkBoxSelection.setChecked(mUsers.get(position).isSelected);
            // The listener uses the position captured for this bind, so a toggle updates the
            // Student drawn on this row at that time.
            holder.checkBoxSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mUsers.get(position).isSelected = b;
                    selectedUserCount = b ? selectedUserCount + 1 : selectedUserCount - 1;
                }
            });
        } else {
            holder.checkBoxSelection.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter; performFiltering runs on a worker thread and
        // publishResults on the UI thread, per the Filter contract.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Student> filteredList = new ArrayList<>();

                if (mUsersToShow == null)
                    mUsersToShow = mUsers;
                // A null constraint yields a copy of the whole starting list; any other keeps
                // users whose email contains it ignoring case, e.g. "SMI" keeps an email
                // containing "smith", and an empty one keeps every user.
                if (constraint != null) {
                    if (mUsersToShow != null && mUsersToShow.size() > 0) {
                        for (Student user : mUsersToShow) {
                            if (user.email.toLowerCase().contains(constraint.toString().toLowerCase()))
                                filteredList.add(user);
                        }
                    }
                    filterResults.values = filteredList;
                } else {
                    filterResults.values = new ArrayList<>(mUsersToShow);
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list and redraws; selection flags live on the Student objects,
                // so they carry across filters.
                mUsers = (ArrayList<Student>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Scans only mUsers, so after a filter it returns the selected users among the shown rows, in
     * list order.
     */
    public List<Student> getSelectedUsers() {
        List<Student> selectedUsers = new ArrayList<>();
        for (Student student : mUsers) {
            if (student.isSelected) {
                selectedUsers.add(student);
            }
        }
        return selectedUsers;
    }

    /**
     * Child views of one row, looked up once and kept as the row's tag.
     */
    static class ViewHolder {
        TextView txtName;
        TextView txtRelationship;
        ImageView imgProfilepic;
        CheckBox checkBoxSelection;
    }
}
