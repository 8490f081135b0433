/*
 * Shows one image, whose URL comes from the "url" intent extra. The GIF loader is used when the
 * "type" extra contains "gif" in any letter case, and the plain loader otherwise. A progress bar
 * stays visible until the load either succeeds or fails.
 */
package events.momento.usd.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.utils.ImageUtils;

public class PhotoViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        String url = getIntent().getStringExtra("url");
        String type = getIntent().getStringExtra("type");

        ImageView mainImageView = findViewById(R.id.main_image_view);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Example: a type of "image/GIF" lowercases to "image/gif" and takes the GIF path, while a
        // null type or "image/jpeg" takes the plain path.
        if (type != null && type.toLowerCase().contains("gif")){
            ImageUtils.displayGifImageFromUrl(this, url, mainImageView, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide go on with its normal handling of the failure, so
                    // this listener only hides the progress bar.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the loaded resource into the image view
                    // itself.
                    return false;
                }
            });
        }
        else {
            ImageUtils.displayImageFromUrl(this, url, mainImageView, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }
}
