/*
 * Fills an AdapterView list with speaker rows, each showing a name and a round profile picture,
 * and opens UserProfileActivity on tap. Rows are recycled through a holder stored in the view's
 * tag. The profile request sent on tap also carries the current department, the stored student
 * token and the user's email from the session.
 */
package events.momento.usd.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.requestbeans.RequestProfileData;
import events.momento.usd.network.responsebeans.Student;
import events.momento.usd.ui.activities.UserProfileActivity;
import events.momento.usd.utils.CircleTransform;
import events.momento.usd.utils.MenuItems;

import java.util.List;

public class SpeakersListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Student> mItems;

    public SpeakersListAdapter(Activity context, List<Student> items) {
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Always returns null, so item data has to be read from the list by index.
     */
    @Override
    public MenuItems getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final Student student = mItems.get(i);
        final SpeakerItemHolder itemHolder;
        // A row is inflated and its views looked up only when there is nothing to recycle; a
        // recycled row reuses the holder kept in its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_attendee, null);

            itemHolder = new SpeakerItemHolder();
            itemHolder.txtName = convertView.findViewById(R.id.courseName);
            itemHolder.txtRole = convertView.findViewById(R.id.tvRole);
            itemHolder.imvUser = convertView.findViewById(R.id.imvUser);
            itemHolder.lyMain = convertView.findViewById(R.id.mainView);

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (SpeakerItemHolder) convertView.getTag();
        }

        itemHolder.txtName.setText(student.name);

        // Picasso shows the user icon while loading or when the load fails, and crops the image to
        // a circle.
        Picasso.with(mContext)
                .load(student.image)
                .placeholder(R.drawable.ic_user_r)
                .error(R.drawable.ic_user_r)
                .transform(new CircleTransform())
                .into(itemHolder.imvUser);

        // The listener is replaced on every call so a recycled row opens the speaker it now shows.
        itemHolder.lyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSpeakerInfo(student.userId);
            }
        });
        return convertView;
    }


    /**
     * Needs a current department and user info in AppSession; the filled request goes to
     * UserProfileActivity under "profile_params".
     */
    private void goToSpeakerInfo(int userId)
    {
        Intent profileIntent = new Intent(mContext, UserProfileActivity.class);
        RequestProfileData requestData = new RequestProfileData();
        requestData.userId = userId;
        requestData.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
        requestData.studentToken = AppSharedPreferences.getInstance(mContext).getStudentToken();
        requestData.email = AppSession.getInstance().getUserInfo().userEmail;
        profileIntent.putExtra("profile_params", requestData);
        mContext.startActivity(profileIntent);
    }


    /**
     * Caches a row's views so recycled rows skip the id lookups.
     */
    static class SpeakerItemHolder {
        TextView txtName;
        TextView txtRole;
        ImageView imvUser;
        LinearLayout lyMain;
    }


}
