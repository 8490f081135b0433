// Stand-in for the AutoplayVideos library (not served here): a RecyclerView that starts the video of each row visible enough once scrolling stops; no video is rendered.
package com.allattentionhere.autoplayvideos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class AAH_CustomRecyclerView extends RecyclerView {

    private Activity activity;
    private boolean playOnlyFirstVideo;
    private int visiblePercent = 100;
    private boolean checkForMp4 = true;

    public AAH_CustomRecyclerView(Context context) {
        super(context);
    }

    public AAH_CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAH_CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayOnlyFirstVideo(boolean playOnlyFirstVideo) {
        this.playOnlyFirstVideo = playOnlyFirstVideo;
    }

    public void setVisiblePercent(int visiblePercent) {
        this.visiblePercent = visiblePercent;
    }

    public void setCheckForMp4(boolean checkForMp4) {
        this.checkForMp4 = checkForMp4;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            playAvailableVideos();
        }
    }

    private void playAvailableVideos() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean started = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            AAH_CustomViewHolder holder = (AAH_CustomViewHolder) getChildViewHolder(child);
            String url = holder.getVideoUrl();
            Rect visible = new Rect();
            boolean playable = url != null && !url.isEmpty()
                    && (!checkForMp4 || url.toLowerCase().endsWith(".mp4"))
                    && child.getHeight() > 0 && child.getLocalVisibleRect(visible)
                    && visible.height() * 100 >= visiblePercent * child.getHeight()
                    && !(playOnlyFirstVideo && started);
            if (playable) {
                started = true;
                if (!holder.isPlaying()) {
                    holder.videoStarted();
                }
            } else {
                holder.stopVideo();
            }
        }
    }

    public void stopVideos() {
        for (int i = 0; i < getChildCount(); i++) {
            ((AAH_CustomViewHolder) getChildViewHolder(getChildAt(i))).stopVideo();
        }
    }
}
