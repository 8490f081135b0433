/*
 * Shows a paged timeline of posts in a list that can autoplay videos, next to shortcut buttons for
 * tutoring, advisors and declaring a major, and handles comments and likes on those posts.
 * Requests go out through NetworkController, and their results come back later as event-bus events
 * to the two onEvent handlers, which update postList and the adapter. The paging state (pageIndex,
 * loadMore, isRefreshing) is shared by requestTimeLine, the scroll listener, refreshItems and the
 * TIMELINE_POSTS handler. Each advisor button opens a bottom sheet that leads either to a
 * WebActivity page or to an email chooser, with the target picked from the session user's program
 * and advisor.
 */
package events.momento.usd.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allattentionhere.autoplayvideos.AAH_CustomRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import events.momento.usd.R;
import events.momento.usd.callbacks.SubViewClickListener;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.responsebeans.Advisor;
import events.momento.usd.network.responsebeans.Program;
import events.momento.usd.network.responsebeans.timeline.TimeLineData;
import events.momento.usd.network.responsebeans.timeline.TimeLinePost;
import events.momento.usd.network.responsebeans.timeline.comments.AddEditComment;
import events.momento.usd.network.responsebeans.timeline.comments.PostComment;
import events.momento.usd.network.responsebeans.timeline.likes.AddLike;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.network.utils.EventBusListData;
import events.momento.usd.ui.activities.WebActivity;
import events.momento.usd.ui.adapters.TimeLineListAdapter;
import events.momento.usd.ui.listeners.EndlessRecyclerViewScrollListener;
import events.momento.usd.utils.AlertUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ResourcesFragment extends BaseFragment implements AdapterView.OnItemClickListener , SubViewClickListener {

    @BindView(R.id.empty_text)
    protected TextView emptyText;
    protected CircleImageView userCircleView;
    AAH_CustomRecyclerView mRecyclerView;
    TimeLineListAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout graduatesBtn;
    private RelativeLayout undergraduatesBtn;
    private ProgressBar progressBar;
    private RelativeLayout blurView;
    /**
     * Next page to request. It starts at 1 and is rewritten from each successful timeline
     * response.
     */
    private int pageIndex = 1;
    /**
     * Cleared when the server reports no more pages, which stops the scroll listener from
     * requesting. refreshItems sets it back to true.
     */
    boolean loadMore = true;
    /**
     * List handed to the adapter in init. Every change to it is followed by a notifyDataSetChanged
     * call.
     */
    List<TimeLinePost> postList = new ArrayList<>();
    /**
     * True from a pull-to-refresh until the next timeline response. While it is set, loading
     * comments shows no progress dialog.
     */
    private boolean isRefreshing = false;
    /**
     * Keeps the text of the last comment sent from a post row.
     */
    public String tempComment = null;
    boolean isPostBeenCreated = false;
    private BottomSheetDialog createNewPostDialog;
    private Uri fileUri;
    private LinearLayout twoButtonsContainer;
    private LinearLayout threeButtonsContainer;

    public static ResourcesFragment getNewInstance() {
        return new ResourcesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_resources, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Binding runs after init, which never touches emptyText. requestTimeLine must come after
        // the bind because it sets emptyText's visibility.
        unbinder = ButterKnife.bind(this, view);
        requestTimeLine();
    }

    @Override
    public void setTag() {
        tag = "NewsFragment";
    }

    private void init(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerview_timeline);
        userCircleView = view.findViewById(R.id.userImage);
        progressBar = view.findViewById(R.id.progress_bar);
        graduatesBtn = view.findViewById(R.id.graduatesBtn);
        undergraduatesBtn = view.findViewById(R.id.undergraduatesBtn);
        blurView = view.findViewById(R.id.blurView);
        view.findViewById(R.id.tutoringBtn).setOnClickListener(view1 -> onTutoringClicked());
        view.findViewById(R.id.academicBtn).setOnClickListener(view1 -> onAcademicAdvisorClicked());
        view.findViewById(R.id.carreerBtn).setOnClickListener(view1 -> onCareerAdvisorClicked());
        view.findViewById(R.id.carreerBtn2).setOnClickListener(view1 -> onCareerAdvisorClicked());
        view.findViewById(R.id.academic2Btn).setOnClickListener(view1 -> onAcademicAdvisorClicked());
        twoButtonsContainer = view.findViewById(R.id.menu_two_items);
        threeButtonsContainer = view.findViewById(R.id.menu_three_items);

        // The adapter reports row taps back through onItemClicked, because this fragment registers
        // itself as its SubViewClickListener below.
        mAdapter = new TimeLineListAdapter(getActivity(), postList);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setActivity(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSubViewClickListener(this);

        // The page number the listener passes in is ignored. The request always uses pageIndex,
        // and loadMore gates whether it is sent at all.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (loadMore) {
                    requestTimeLine();
                }
            }
        };

        // Adds the scroll listener to RecyclerView
        mRecyclerView.addOnScrollListener(scrollListener);
        setHasOptionsMenu(true);

        mRecyclerView.setPlayOnlyFirstVideo(false);

        mRecyclerView.setVisiblePercent(50); // percentage of View that must be visible to start playing

        mRecyclerView.setCheckForMp4(false);

        // Scrolls down one pixel and back, so the list ends where it started while scroll
        // callbacks still fire for the initial layout.
        mRecyclerView.smoothScrollBy(0, 1);
        mRecyclerView.smoothScrollBy(0, -1);


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });

        // Both major buttons open an email chooser with the same subject. Only the recipient
        // differs, taken from the graduate or undergraduate contact string.
        graduatesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("message/rfc822")
                        .addEmailTo(getResources().getString(R.string.graduate_contact_email))
                        .setSubject("USD IN App - Declare a business major")
                        .setChooserTitle("Send email...")
                        .startChooser();
            }
        });
        undergraduatesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("message/rfc822")
                        .addEmailTo(getResources().getString(R.string.undergraduate_contact_email))
                        .setSubject("USD IN App - Declare a business major")
                        .setChooserTitle("Send email...")
                        .startChooser();

            }
        });


        // A user whose parent program is graduate or undergraduate gets the two-button menu with
        // the blur overlay hidden. Any other program keeps the visibility set in the layout.
        if (AppSession.getInstance().getUserInfo().parentProgramId == Program.PROGRAM_TYPE.GRADUATE.getId() ||
                AppSession.getInstance().getUserInfo().parentProgramId == Program.PROGRAM_TYPE.UNDERGRADUATE.getId()) {
            blurView.setVisibility(View.GONE);
            twoButtonsContainer.setVisibility(View.VISIBLE);
            threeButtonsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resets paging to the first page and empties the list before requesting. When that response
     * arrives, its pageIndex == 1 branch starts the list fresh.
     */
    void refreshItems() {
        isRefreshing = true;
        pageIndex = 1;
        postList.clear();
        loadMore = true;
        // Notifying right after the clear keeps the RecyclerView from showing rows whose data is
        // gone while the request is in flight.
        mAdapter.notifyDataSetChanged();
        requestTimeLine();
    }

    /**
     * Called on every timeline response, whether it succeeded or failed, so the refresh spinner
     * always stops.
     */
    void onItemsLoadComplete() {
        // Stop refresh animation
        isRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void stopVideos() {
        if (mRecyclerView != null) {
            mRecyclerView.stopVideos();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        // Stops any playing list videos when the fragment leaves the foreground. It relies on init
        // having set mRecyclerView.
        mRecyclerView.stopVideos();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }


    @Override
    public void onItemClicked(int viewId, TimeLinePost post, String comment) {
        if (viewId == R.id.comments_layout) {
            requestPostComments(post);
        } else if (viewId == R.id.send_comment_layout) {
            AddEditComment addPostComment = new AddEditComment();
            addPostComment.studentToken = AppSharedPreferences.getInstance(getContext()).getStudentToken();
            addPostComment.email = AppSession.getInstance().getUserInfo().userEmail;
            addPostComment.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
            addPostComment.postId = post.timelineId;
            addPostComment.comment = comment;
            // The comment text is kept here before the request is sent.
            tempComment = comment;
            requestAddComment(addPostComment);
        } else if (viewId == R.id.likes_layout) {
            AddLike addLike = new AddLike();
            addLike.studentToken = AppSharedPreferences.getInstance(getContext()).getStudentToken();
            addLike.email = AppSession.getInstance().getUserInfo().userEmail;
            addLike.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
            addLike.postId = post.timelineId;
            requestAddLike(addLike);
        }
    }

    private void requestPostComments(TimeLinePost post) {
        // The progress dialog is skipped during a pull-to-refresh, when the swipe spinner is
        // already showing.
        if (!isRefreshing) {
            showProgressDialog(R.string.please_wait);
        }

        NetworkController.getInstance().getPostsComments(getContext(),
                AppSession.getInstance().getUserInfo().userEmail, AppSharedPreferences.getInstance(getContext()).getStudentToken(),
                AppSession.getInstance().getCurrentDepartment().departmentId, post.timelineId);

    }

    private void requestAddComment(AddEditComment addPostComment) {
        showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().addPostComment(addPostComment);
    }

    private void requestAddLike(AddLike addLike) {
        showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().likeUnlikePost(addLike);
    }

    private void onTutoringClicked() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", getString(R.string.undergraduate_tutoring_url));
        intent.putExtra("title", getString(R.string.tutoring_web_title));
        startActivity(intent);
    }

    /**
     * Picks the appointment URL in priority order: the career URL for CAREER, otherwise the
     * academic advisor's non-empty contantLink, otherwise the graduate URL for graduate users,
     * otherwise the undergraduate URL. For example, an undergraduate academic user whose advisor
     * has an empty link gets the undergraduate academic URL.
     */
    private void onSetAppointmentClicked(Advisor.ADVISOR_TYPE advisor_type) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        if (advisor_type == Advisor.ADVISOR_TYPE.CAREER){
            intent.putExtra("url", getString(R.string.career_advisor_appointment_url));
        }else if (AppSession.getInstance().getUserInfo().academicAdvisor != null && AppSession.getInstance().getUserInfo().academicAdvisor.contantLink != null && AppSession.getInstance().getUserInfo().academicAdvisor.contantLink.length() > 0){
            intent.putExtra("url", AppSession.getInstance().getUserInfo().academicAdvisor.contantLink);
        }else if (AppSession.getInstance().getUserInfo().parentProgramId == Program.PROGRAM_TYPE.GRADUATE.getId()) {
            intent.putExtra("url", getString(R.string.graduate_academic_advisor_appointment_url));
        } else {
            intent.putExtra("url", getString(R.string.undergraduate_academic_advisor_appointment_url));
        }

        // Only ACADEMIC gets the academic title. Every other type, CAREER included, gets the
        // career title.
        intent.putExtra("title", advisor_type == Advisor.ADVISOR_TYPE.ACADEMIC ?
                getString(R.string.academic_advisor_appointment_web_title) :
                getString(R.string.career_advisor_appointment_web_title));
        startActivity(intent);
    }

    private void onAcademicAdvisorClicked() {
        openBottomMenu(Advisor.ADVISOR_TYPE.ACADEMIC);
    }

    private void onCareerAdvisorClicked() {
        openBottomMenu(Advisor.ADVISOR_TYPE.CAREER);
    }

    private void onEmailAdvisorClicked(Advisor.ADVISOR_TYPE advisor_type) {
        // The body stays empty unless an academic advisor is known, in which case it greets that
        // advisor by name.
        String emailTo;
        String body = "";
        String subject = "USD IN app - Academic Advisor";
        // An academic request goes to the assigned advisor's email if one exists, otherwise to the
        // default address for the user's program. A career request always goes to the program's
        // default career address and gets its own subject.
        if (advisor_type == Advisor.ADVISOR_TYPE.ACADEMIC) {
            if (AppSession.getInstance().getUserInfo().academicAdvisor != null) {
            emailTo = AppSession.getInstance().getUserInfo().academicAdvisor.email;
                body = "Dear " + AppSession.getInstance().getUserInfo().academicAdvisor.name + ",\n";
        } else {
            emailTo = AppSession.getInstance().getUserInfo().parentProgramId == Program.PROGRAM_TYPE.GRADUATE.getId() ?
                    getString(R.string.graduate_academic_advisor_default_email)
                    : getString(R.string.undergraduate_academic_advisor_default_email);
            }
        } else {
            emailTo = AppSession.getInstance().getUserInfo().parentProgramId == Program.PROGRAM_TYPE.GRADUATE.getId() ?
                    getString(R.string.graduate_career_advisor_default_email)
                    : getString(R.string.undergraduate_career_advisor_default_email);
            subject = "USD IN app - Career Advisor";
        }
        ShareCompat.IntentBuilder.from(getActivity())
                .setType("message/rfc822")
                .addEmailTo(emailTo)
                .setSubject(subject)
                .setText(body)
                .setChooserTitle("Send email...")
                .startChooser();
    }

    /**
     * Builds a new sheet on each call. Both buttons dismiss it before launching, and both capture
     * advisor_type so the sheet acts for the button that opened it.
     */
    public void openBottomMenu(Advisor.ADVISOR_TYPE advisor_type) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.resources_menu, null);
        sheetView.findViewById(R.id.appointmentBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                onSetAppointmentClicked(advisor_type);
            }
        });
        sheetView.findViewById(R.id.emailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                onEmailAdvisorClicked(advisor_type);
            }
        });
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * Asks for the current pageIndex. The posts arrive later in onEvent as TIMELINE_POSTS, which
     * hides the progress bar shown here.
     */
    private void requestTimeLine() {
        emptyText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        NetworkController.getInstance().getTimeLinePosts(getContext(), AppSession.getInstance().getUserInfo().userEmail,
                AppSharedPreferences.getInstance(getContext()).getStudentToken(),
                AppSession.getInstance().getCurrentDepartment().departmentId, pageIndex);
    }

    private void hideKeyboard(View view) {
        // A null view means nothing has focus, so there is no window token to hide the keyboard
        // from.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Subscribe
    public void onEvent(EventBusData eventBusData) {
        // 14: timeline page, 12: comment added, 13: like status, 15: post created, 40: post reported
        if (eventBusData.getResponseCode() == EventBusKeys.TIMELINE_POSTS) {
            // A response for the first page replaces the list. This runs before the status check,
            // so a failed first-page load leaves the list empty.
            if (pageIndex == 1) postList.clear();
            onItemsLoadComplete();
            dismissProgress();
            progressBar.setVisibility(View.INVISIBLE);

            if (eventBusData.isStatus()) {
                TimeLineData timeLineData = (TimeLineData) eventBusData.getExtraData();
                // The next page is derived from the page the server says it returned. For example,
                // numPage "2" with morePages "1" gives pageIndex 3 and keeps loadMore true, while
                // morePages "0" stops further scroll loads. Non-numeric values make parseInt throw
                // NumberFormatException.
                pageIndex = Integer.parseInt(timeLineData.numPage);
                if (Integer.parseInt(timeLineData.morePages) == 0) {
                    loadMore = false;
                }
                postList.addAll(timeLineData.posts);
                pageIndex = pageIndex + 1;
                // The empty-state text only shows when no posts have been loaded at all.
                emptyText.setVisibility(!postList.isEmpty()? View.GONE: View.VISIBLE);
            } else {
                showAlert(-1, eventBusData.getMessage(), getString(R.string.ok));
            }
            mAdapter.notifyDataSetChanged();
        } else if (eventBusData.getResponseCode() == EventBusKeys.ADDEDIT_POST_COMMENT) {
            dismissProgress();
            if (!eventBusData.isStatus()) {
                AlertUtils.showToast(getString(R.string.post_comment_failed));
                // The adapter is told about failures too, with a null comment, so it can reset its
                // pending comment state.
                mAdapter.onCommentAdded(false, null);
            } else {
                mAdapter.onCommentAdded(true, (PostComment) eventBusData.getExtraData());
            }
            if (createNewPostDialog != null) {
                hideKeyboard(createNewPostDialog.getCurrentFocus());
            }
        } else if (eventBusData.getResponseCode() == EventBusKeys.LIKE_UNLIKE_POST) {
            dismissProgress();
            if (!eventBusData.isStatus()) {
                AlertUtils.showToast(getString(R.string.failed));
            } else {
                mAdapter.postLikeStatusChanged(true);
            }
        } else if (eventBusData.getResponseCode() == EventBusKeys.ADD_EDIT_TIMELINE_POST) {
            dismissProgress();
            if (!eventBusData.isStatus()) {
                AlertUtils.showToast(eventBusData.getMessage());
            } else {
                // The new post is stamped with the device's local time in MM/dd/yyyy HH:mm form
                // and inserted at index 0, so it appears first.
                final TimeLinePost timeLinePost = (TimeLinePost) eventBusData.getExtraData();
                if (timeLinePost != null) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                    timeLinePost.timestamp = sdf.format(date);
                    postList.add(0, timeLinePost);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // These reset after every post-creation response, whether it succeeded or failed.
            isPostBeenCreated = false;
            fileUri = null;

        } else if (eventBusData.getResponseCode() == EventBusKeys.REPORT_FEED) {
            dismissProgress();
            if (eventBusData.isStatus()) {
                AlertUtils.showToast(getString(R.string.post_reported));
            }
        }
    }

    @Subscribe
    public void onEvent(EventBusListData eventBusData) {
        // 11: post comments loaded
        if (eventBusData.getResponseCode() == EventBusKeys.POST_COMMENT_LIST) {
            // Passes the loaded comments to the adapter, which refreshes its comments view. A
            // failure shows an alert with the server message instead.
            dismissProgress();
            if (eventBusData.isStatus()) {
                List<PostComment> postComments = eventBusData.getData();
                mAdapter.notifyCommentsAdapter(postComments);
            } else {
                showAlert(-1, eventBusData.getMessage(), getString(R.string.ok));
            }

            if (createNewPostDialog != null) {
                hideKeyboard(createNewPostDialog.getCurrentFocus());
            }
        }
    }
}
