/*
 * Builds a VideoView player from the launching intent. A MediaController anchored to the view
 * supplies the controls, and the url extra is parsed into the video URI. Playback starts at once.
 */
package events.momento.usd.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;

/**
 * Plays the video at the "url" extra, with the platform's play, pause and seek controls.
 */
public class MediaPlayerActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        VideoView videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        // start may run before the video is prepared; VideoView keeps the request and begins
        // playing once preparation ends.
        videoView.start();
    }
}
