/*
 * Starts Glide loads of a URL into an ImageView, either as an ordinary drawable or as an animated
 * GIF. Each call ties the request to context through Glide.with and returns at once. The image, or
 * a failure reported to listener, arrives later.
 */
package events.momento.usd.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into an ImageView. placeholder may be null; listener hears the load's end.
 */
public class ImageUtils {

    public static void displayImageFromUrl(Context context, String url, ImageView imageView, Drawable placeholder, RequestListener<Drawable> listener) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder))
                .listener(listener)
                .into(imageView);
    }

    /**
     * Loads url as an animated GIF.
     */
    public static void displayGifImageFromUrl(Context context, String url, ImageView imageView, Drawable placeholder, RequestListener<GifDrawable> listener) {
        // asGif comes before load so the request decodes a GifDrawable, which is the type the
        // listener expects.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder))
                .listener(listener)
                .into(imageView);
    }
}
