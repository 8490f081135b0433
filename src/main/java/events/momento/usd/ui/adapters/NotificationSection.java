/*
 * Binds a list of notifications, one row each, into a sectioned recycler list and draws each row
 * by its type (poll, message or event) and its read state. Tapping a row expands or collapses its
 * detail area. For an unread item, the tap also sends a mark-read request, sets the local flag,
 * lowers the stored unread count and posts an event on the default EventBus. Poll rows either show
 * the chosen answer or build one tappable view per answer, and tapping an answer records it on the
 * poll and posts an answer event. Row views are recycled, so each branch sets the visibility of
 * the answer views explicitly.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wdullaer.materialdatetimepicker.Utils;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.responsebeans.notifications.GeneralNotification;
import events.momento.usd.network.responsebeans.notifications.MarkNotificationRead;
import events.momento.usd.network.responsebeans.notifications.NotificationActions;
import events.momento.usd.network.responsebeans.notifications.NotificationClickedItem;
import events.momento.usd.network.responsebeans.notifications.PollAnswer;
import events.momento.usd.ui.adapters.viewholder.NotificationItemViewHolder;
import events.momento.usd.utils.AppConstants;
import events.momento.usd.utils.DateHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A section with item rows only and no header. Every item uses the item_notification_poll layout,
 * whatever its type.
 */
public class NotificationSection extends StatelessSection {
    /**
     * Kept by reference, not copied, so the read and isExpanded flags set here are shared with
     * whoever passed the list in. Bind positions index straight into it.
     */
    public List<GeneralNotification> notificationList;
    private Context context;

    /**
     * The context is kept for string, color and layout lookups and for Glide loading.
     */
    public NotificationSection(Context context, String title, List<GeneralNotification> notificationList) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_notification_poll).build());

        this.notificationList = notificationList;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        // The item count equals the list size, so an empty list gives a section with no rows.
        return notificationList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NotificationItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handlers below capture this position and this notification object.
        GeneralNotification notification = notificationList.get(position);
        NotificationItemViewHolder itemHolder = (NotificationItemViewHolder) holder;

        // Restores the expanded state stored on the item, because the holder may have shown
        // another row before.
        itemHolder.expandView.setVisibility(notification.isExpanded ? View.VISIBLE : View.GONE);

        // Reformats the timestamp, stored as MM/dd/yyyy HH:mm text, into the app's display format.
        itemHolder.tvDate.setText(DateHelper.changeFormat(notification.timestamp, "MM/dd/yyyy HH:mm", AppConstants.APP_DATE_FORMAT));

        // Every row shows the same app icon, cropped to a circle.
        Glide.with(context).load(R.drawable.usd_icon)
                .apply(RequestOptions.circleCropTransform())
                .into(itemHolder.userImage);

        itemHolder.staticView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event notifications never expand. Other types toggle isExpanded on the stored
                // item and animate the visibility change of the detail area.
                if (notification.type != GeneralNotification.NOTIFICATION_TYPE_EVENT){
                    notificationList.get(position).isExpanded = !notification.isExpanded;
                    TransitionManager.beginDelayedTransition(itemHolder.expandView);
                    itemHolder.expandView.setVisibility(notificationList.get(position).isExpanded ? View.VISIBLE : View.GONE);
                }

                // Only unread items (read other than 1) enter this block. The flag is then set to
                // 1, so a later tap skips the request and the count is lowered only once.
                if (notification.read != 1) {
                    MarkNotificationRead markNotificationRead = new MarkNotificationRead();
                    markNotificationRead.studentToken = AppSharedPreferences.getInstance(context).getStudentToken();
                    markNotificationRead.email = AppSession.getInstance().getUserInfo().userEmail;
                    markNotificationRead.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
                    markNotificationRead.notificationId = notification.notificationId;
                    NetworkController.getInstance().markNotificationRead(markNotificationRead);

                    // The notification captured at bind is the same object, so the item posted
                    // below already has read set to 1.
                    notificationList.get(position).read = 1;

                    NotificationClickedItem item = new NotificationClickedItem();
                    item.generalNotification = notification;
                    item.action = NotificationActions.notify;
                    item.index = position;
                    // Posts a notify action with the row index. The section does not redraw the
                    // row itself, so the read styling only changes on the next bind.
                    EventBus.getDefault().post(item);

                    AppSharedPreferences.getInstance(context).decreaseNotificationCount();
                }
            }
        });

        if (notification.type == GeneralNotification.NOTIFICATION_TYPE_POLL) {

            // Both views get the raw poll text; tvNotificationMessage is replaced just below by
            // the styled sentence.
            itemHolder.tvCoupleMessage.setText("" + notificationList.get(position).message);
            itemHolder.tvNotificationMessage.setText("" + notificationList.get(position).message);

            String departmantName = AppSession.getInstance().getCurrentDepartment().departmentName + " ";
            String message = context.getString(R.string.started_a_poll) + " ";
            message = departmantName + message;
            message += "\"" + notificationList.get(position).message + "\"";
            StyleSpan iss = new StyleSpan(Typeface.BOLD);
            Spannable str = new SpannableString(message);
            // Only the department name is bold. For example, the name "Law" gives "Law " + the
            // poll phrase + " \"question\"", and the span covers indices 0 to 3, leaving the
            // trailing space plain.
            str.setSpan(iss, 0, AppSession.getInstance().getCurrentDepartment().departmentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemHolder.tvNotificationMessage.setText(str);

            if (notification.poll != null) {
                LayoutInflater vi = LayoutInflater.from(context);
                // A non-empty selectedAnswer means the poll was answered, so the choices are
                // hidden and the chosen answer text is shown instead.
                if (notification.poll.selectedAnswer != null && !notification.poll.selectedAnswer.isEmpty()) {
                    itemHolder.viewAnswered.setVisibility(View.VISIBLE);
                    itemHolder.answersView.setVisibility(View.GONE);
                    // Cleared first so that, if no answer id matches, the row shows nothing rather
                    // than a recycled row's answer.
                    itemHolder.tvAnswered.setText("");
                    for (PollAnswer pollAnswer : notification.poll.pollAnswers) {
                        // selectedAnswer holds the answer id as text. For example, "7" matches the
                        // answer whose id is 7, and the first match wins.
                        if (notification.poll.selectedAnswer.equals(String.valueOf(pollAnswer.id))) {
                            itemHolder.tvAnswered.setText(" " + pollAnswer.answer);
                            break;
                        }
                    }
                } else {
                    itemHolder.answersView.setVisibility(View.VISIBLE);
                    // The holder may be recycled, so old answer views are removed before one view
                    // per answer is added.
                    itemHolder.answersView.removeAllViews();
                    for (PollAnswer pollAnswer : notification.poll.pollAnswers) {
                        View pollAnswerItem = vi.inflate(R.layout.view_poll_answer, null);
                        TextView tv = pollAnswerItem.findViewById(R.id.answerTxt);
                        tv.setText(pollAnswer.answer);
                        RelativeLayout rl = pollAnswerItem.findViewById(R.id.answerLy);
                        rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NotificationClickedItem item = new NotificationClickedItem();
                                    item.index = position;
                                    item.action = NotificationActions.answer;
                                    // The id comes from the tapped layout's tag, which is set
                                    // below to the id in string form, so it matches the comparison
                                    // used for answered polls.
                                    notification.poll.selectedAnswer = (String) view.getTag();

                                item.generalNotification = notification;
                                // Only the choice and the answer event are recorded here; the row
                                // switches to its answered view on the next bind.
                                EventBus.getDefault().post(item);
                            }
                        });
                        rl.setTag(""+pollAnswer.id);
                        itemHolder.answersView.addView(pollAnswerItem);

                        // This is read after addView: inflating with a null parent leaves the view
                        // without layout params, and adding it to answersView assigns that
                        // parent's defaults, which this cast expects to be LinearLayout params.
                        // Each answer then gets 20dp margins on the left, top and right and none
                        // at the bottom.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pollAnswerItem.getLayoutParams();
                        layoutParams.setMargins(Utils.dpToPx(20, context.getResources()), Utils.dpToPx(20, context.getResources()),
                                Utils.dpToPx(20, context.getResources()), 0);
                        pollAnswerItem.setLayoutParams(layoutParams);
                    }

                    itemHolder.viewAnswered.setVisibility(View.GONE);
                }
            }

            // Polls get a green badge, with a separate drawable for unread items.
            itemHolder.imgType.setImageResource(R.drawable.ic_poll);
            itemHolder.lyType.setBackgroundResource(notification.read==1?R.drawable.bg_circle_green_border:R.drawable.bg_circle_green_border_unread);
        } else if (notification.type == GeneralNotification.NOTIFICATION_TYPE_MESSAGE) {
            itemHolder.imgType.setImageResource(R.drawable.ic_messages);
            itemHolder.lyType.setBackgroundResource(notification.read==1?R.drawable.bg_circle_blue_border:R.drawable.bg_circle_blue_border_unread);
            itemHolder.tvCoupleMessage.setVisibility(View.VISIBLE);

            itemHolder.tvCoupleMessage.setText("" + notificationList.get(position).message);

            // Web URLs in the message text become tappable links.
            Linkify.addLinks(itemHolder.tvCoupleMessage, Linkify.WEB_URLS);

            String departmantName = AppSession.getInstance().getCurrentDepartment().departmentName + " ";
            String message = context.getString(R.string.sent_you_an_important_alert) + " ";
            message = departmantName + message;
            message += "\"" + notificationList.get(position).message + "\"";
            StyleSpan iss = new StyleSpan(Typeface.BOLD);
            Spannable str = new SpannableString(message);
            str.setSpan(iss, 0, AppSession.getInstance().getCurrentDepartment().departmentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemHolder.tvNotificationMessage.setText(str);

            itemHolder.viewAnswered.setVisibility(View.GONE);
            itemHolder.answersView.setVisibility(View.GONE);

        } else if (notification.type == GeneralNotification.NOTIFICATION_TYPE_EVENT) {
            // Event rows show the event name, not the message, in both text views, with an orange
            // badge.
            itemHolder.imgType.setImageResource(R.drawable.ic_calendar2);
            itemHolder.lyType.setBackgroundResource(notification.read==1?R.drawable.bg_circle_orange_border:R.drawable.bg_circle_orange_border_unread);
            itemHolder.tvCoupleMessage.setVisibility(View.VISIBLE);

            itemHolder.tvCoupleMessage.setText("" + notificationList.get(position).eventName);

            String departmantName = AppSession.getInstance().getCurrentDepartment().departmentName + " ";
            String message = context.getString(R.string.invited_you_to_their_event) + " ";
            message = departmantName + message;
            message += "\"" + notificationList.get(position).eventName + "\"";
            StyleSpan iss = new StyleSpan(Typeface.BOLD);
            Spannable str = new SpannableString(message);
            str.setSpan(iss, 0, AppSession.getInstance().getCurrentDepartment().departmentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemHolder.tvNotificationMessage.setText(str);

            itemHolder.viewAnswered.setVisibility(View.GONE);
            itemHolder.answersView.setVisibility(View.GONE);
        }

        // Unread rows get the notifbgColor background and read rows get white. This is set on
        // every bind because holders are reused.
        itemHolder.mainView.setBackgroundColor(notification.read==1?context.getResources().getColor(R.color.whiteColor):context.getResources().getColor(R.color.notifbgColor));
    }
}
