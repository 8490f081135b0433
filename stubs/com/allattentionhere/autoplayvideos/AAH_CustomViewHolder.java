// Stand-in for the AutoplayVideos library (not served here): a row showing an image and holding a video URL; no video is rendered.
package com.allattentionhere.autoplayvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The row layout holds a view with id aah_vi (the video area) and an ImageView with id
 * aah_image; they are found by name because this package has no R of its own.
 */
public class AAH_CustomViewHolder extends RecyclerView.ViewHolder {

    private final View aahVi;
    private final ImageView aahImageView;
    private String videoUrl = "";
    private boolean playing;

    public AAH_CustomViewHolder(View itemView) {
        super(itemView);
        aahVi = itemView.findViewById(idOf(itemView, "aah_vi"));
        aahImageView = (ImageView) itemView.findViewById(idOf(itemView, "aah_image"));
    }

    private static int idOf(View view, String name) {
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    /** Shows the image in the aah_image view; an empty URL clears it. */
    public void setImageUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            Glide.with(itemView).clear(aahImageView);
        } else {
            Glide.with(itemView).load(imageUrl).into(aahImageView);
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    String getVideoUrl() {
        return videoUrl;
    }

    public View getAah_vi() {
        return aahVi;
    }

    public ImageView getAAH_ImageView() {
        return aahImageView;
    }

    public void muteVideo() {
        // No sound is played by this stand-in, so there is nothing to mute.
    }

    /** Called by AAH_CustomRecyclerView when this row's video starts. */
    public void videoStarted() {
        playing = true;
    }

    boolean isPlaying() {
        return playing;
    }

    void stopVideo() {
        playing = false;
    }
}
