/*
 * Drag-to-dismiss screen listing comments with a like toggle. DragDismissActivity asks
 * onCreateContent for the body, which inflates the layout and runs init. init sets up the status
 * bar, an adapter over an initially empty list, and the like control's click listener. Tapping the
 * like row flips a local flag and swaps the heart icon and its tint. List taps past the header
 * open a user profile for the matching entry in mUsers.
 */
package events.momento.usd.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import events.momento.usd.R;
import events.momento.usd.ui.adapters.CommentsListAdapter;
import events.momento.usd.utils.FbUser;

import java.util.ArrayList;
import java.util.List;

import xyz.klinker.android.drag_dismiss.activity.DragDismissActivity;

public class CommentActivity extends DragDismissActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    ImageView mImgLike;
    LinearLayout mLylike;
    ListView mListView;
    CommentsListAdapter mAdapter;
    List<FbUser> mUsers;
    /**
     * Local like state: it starts unliked and only changes the icon. This class sends no request
     * when it changes.
     */
    boolean mCommentLike = false;
    TextView mHeaderTxt;


    @Override
    protected View onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_comment, parent, false);
        // init runs before the view is returned, so the list, adapter and like listener are ready
        // when the framework attaches it.
        init(rootView);
        return rootView;
    }


    private void init(View view){
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // setStatusBarColor exists only from Lollipop onward, and the added flag lets the window
        // paint the bar's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.bgLightColor));
        }
        mListView = view.findViewById(R.id.listview);
        // Starts with an empty list, so rows must be supplied through the adapter.
        mAdapter = new CommentsListAdapter(this,new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mImgLike = view.findViewById(R.id.img_like);
        mLylike = view.findViewById(R.id.ly_like);
        mLylike.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home/up item closes the screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row
        if (position != 0) {
            Intent profileIntent = new Intent(this, UserProfileActivity.class);
            // List position p maps to mUsers index p-1 because the header takes position 0. For
            // example, tapping position 3 opens the profile for the facebookID of mUsers.get(2).
            profileIntent.putExtra(UserProfileActivity.EXTRA_USER_ID_KEY, mUsers.get(position-1).facebookID);
            startActivity(profileIntent);
        }

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Only the like row is routed here; clicks on other ids are ignored.
        if(id == R.id.ly_like)
            onLikeClicked();
    }

    private void onLikeClicked(){
        mCommentLike = !mCommentLike;
        // Both the icon and its tint follow the new flag value. The first tap shows the full heart
        // in the accent color, and the next restores the empty heart in the shadow color.
        mImgLike.setImageResource((mCommentLike) ? R.drawable.ic_heart_full : R.drawable.ic_heart_empty);
        mImgLike.setColorFilter((mCommentLike) ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.colorShadow));
    }
}
