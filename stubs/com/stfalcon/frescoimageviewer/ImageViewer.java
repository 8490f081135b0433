// Stand-in for the FrescoImageViewer library (not served here): a full-screen dialog that pages through images loaded with Glide, with an overlay view on top.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewer {

    private ImageViewer() {
    }

    /** Turns one list element into the URL of its image. */
    public interface Formatter<T> {
        String format(T t);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private boolean hideStatusBar = true;
        private boolean allowZooming = true;
        private boolean allowSwipeToDismiss = true;
        private View overlayView;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> hideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder<T> allowZooming(boolean allowZooming) {
            this.allowZooming = allowZooming;
            return this;
        }

        public Builder<T> setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allowSwipeToDismiss) {
            this.allowSwipeToDismiss = allowSwipeToDismiss;
            return this;
        }

        public void show() {
            final Dialog dialog = new Dialog(context, hideStatusBar
                    ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
            ViewPager pager = new ViewPager(context);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    T image = images.get(position);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setOnTouchListener(gestures(dialog, imageView));
                    container.addView(imageView);
                    // Each page's image loads through Glide in this stub, whereas the library
                    // itself draws its images with Fresco.
                    Glide.with(context).load(formatter != null ? formatter.format(image) : String.valueOf(image)).into(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            FrameLayout root = new FrameLayout(context);
            root.addView(pager);
            if (overlayView != null) {
                root.addView(overlayView);
            }
            dialog.setContentView(root);
            dialog.show();
        }

        /** Pinch scales the image (1x to 4x); a vertical drag of an unzoomed image past a quarter of its height closes the viewer. */
        private View.OnTouchListener gestures(final Dialog dialog, final ImageView imageView) {
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scale = Math.max(1f, Math.min(4f, imageView.getScaleX() * detector.getScaleFactor()));
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                            return true;
                        }
                    });
            final float[] downY = new float[1];
            return (view, event) -> {
                if (allowZooming) {
                    scaleDetector.onTouchEvent(event);
                }
                if (!allowSwipeToDismiss || imageView.getScaleX() > 1f || event.getPointerCount() > 1) {
                    return true;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY[0] = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        imageView.setTranslationY(event.getRawY() - downY[0]);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (event.getActionMasked() == MotionEvent.ACTION_UP
                                && Math.abs(imageView.getTranslationY()) > imageView.getHeight() / 4f) {
                            dialog.dismiss();
                        } else {
                            imageView.animate().translationY(0);
                        }
                        break;
                }
                return true;
            };
        }
    }
}
