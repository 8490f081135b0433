/*
 * Shows a bottom sheet grid of ways to pick media: camera, image gallery and, when added, a video
 * gallery or a file browser. The listener launches the Intent built for the chosen option. Each
 * option is a MediaItem whose id chooses the intent; Camera and Gallery are added when the view is
 * created, and addVideoBrowsing and disableFileBrowsing can append more. The listener sits in a
 * static field set by newInstance. onCreate reserves a MediaStore image entry whose URI the camera
 * intent uses as its output.
 */
package events.momento.usd.ui.dialogs;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import events.momento.usd.R;
import events.momento.usd.data.MediaItem;
import events.momento.usd.ui.adapters.RecyclerBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Request codes passed to the listener with each intent; getFilePath checks for SRC_CAMERA.
     */
    public static final int SRC_CAMERA = 11;
    public static final int SRC_GALLERY = 12;
    public static final int SRC_BROWS = 13;
    public static final int SRC_VIDEO_GALLERY = 14;
    /**
     * Read by getFilePath for camera results. If it is still null then, the exception is caught
     * and an empty path is returned.
     */
    public static File outFile;
    public boolean videoBrowsing = false;
    /**
     * Static, so each newInstance call replaces the listener seen by every instance.
     */
    private static FilePickerOptionListener filePickerOptionListener;
    private boolean fileBrowsingEnabled = false;

    public static FilePickerDialogFragment newInstance(FilePickerOptionListener filePickerOption) {
        FilePickerDialogFragment.filePickerOptionListener = filePickerOption;
        return new FilePickerDialogFragment();
    }

    /**
     * URI to store image from Camera.
     */
    private Uri imageUri = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reserve a MediaStore entry for the camera output
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "momento_picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo from Camera");
        // Runs on every creation, so each picker reserves a new empty entry in the external images
        // collection for the camera to write into.
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_select_image, container, false);
    }

    private RecyclerView rvMediaOptions = null;
    FilePickerAdapter mAdapter = null;
    private Context localContext;
    private List<MediaItem> mediaItems = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvMediaOptions = view.findViewById(R.id.rvMediaOptions);

        // Added on each view creation. Items appended earlier by addVideoBrowsing or
        // disableFileBrowsing stay ahead of these two in the list.
        mediaItems.add(new MediaItem(R.drawable.ic_menu_camera, "Camera", SRC_CAMERA));
        mediaItems.add(new MediaItem(R.drawable.ic_menu_gallery, "Gallery", SRC_GALLERY));
        initAdapter();
    }

    public void addMediaItem(MediaItem item) {
        mediaItems.add(item);
        // Before the view exists there is no adapter yet; the item waits in the list until
        // initAdapter shows it.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void initAdapter() {
        mAdapter = new FilePickerAdapter(getActivity(), mediaItems);
        // Three columns per row, so Camera, Gallery and one more option fill the first row.
        rvMediaOptions.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvMediaOptions.setAdapter(mAdapter);

        mAdapter.setItemSelectedListener(new RecyclerBaseAdapter.RecyclerItemClickListener() {
            @Override
            public void onItemClicked(Object object, int position, int viewId) {
                MediaItem itemSelected = (MediaItem) object;
                // Chooses the intent by the tapped item's id. The video option still reports
                // SRC_GALLERY as its code. An unknown id sends nothing, but the sheet is still
                // dismissed.
                if(itemSelected.id == SRC_CAMERA) {
                    filePickerOptionListener.selectedFileOption(cameraIntent(), SRC_CAMERA, "");
                } else if(itemSelected.id == SRC_GALLERY) {
                    filePickerOptionListener.selectedFileOption(galleryIntent(false), SRC_GALLERY, "");
                } else if(itemSelected.id == SRC_VIDEO_GALLERY) {
                    filePickerOptionListener.selectedFileOption(galleryIntent(true), SRC_GALLERY, "");
                } else if(itemSelected.id == SRC_BROWS) {
                    filePickerOptionListener.selectedFileOption(browserIntent(), SRC_BROWS, "");
                }

                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click sent here only closes the sheet.
        dismiss();
    }

    /**
     * Get Intent to take a photo using camera.
     */
    private Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full-size image to imageUri instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }

    public static File createImageFile(Context context) {
        File f = null;
        try {
            // Creates an empty file with a unique name, such as image123.jpg, in the app cache. On
            // any failure the exception is ignored and null is returned.
            f = File.createTempFile("image", ".jpg", context.getCacheDir());
        } catch (Exception e) {

        }
        return f;
    }

    static public String getFilePath(Context context, int requestCodeRes, int resultCode, Intent intent) {
        String filePath = "";
        try {
            Uri selectedImageUri = null;

            // Uses the URI returned in the result intent if there is one, or else a FileProvider
            // URI for a cache file named image. getUriForFile throws if that path is not
            // configured, and the catch below then returns an empty path.
            if (null != intent && intent.getData() != null) {
                selectedImageUri = intent.getData();
            } else {
                File cameraDir = new File(context.getExternalCacheDir(), "image");
                selectedImageUri = FileProvider.getUriForFile(context, "events.momento.momentoevents", cameraDir);
            }

            // Only camera results produce a path, taken from outFile; every other request code
            // returns the empty string.
            if (requestCodeRes == SRC_CAMERA) {
                filePath = outFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    private Intent galleryIntent(boolean video) {
        // Intent.setType clears the data URI given to the constructor, so the picker is chosen by
        // MIME type alone.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (video) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        return intent;
    }

    private Intent browserIntent() {
        // In video mode, ACTION_PICK with a wildcard type and EXTRA_MIME_TYPES offers both videos
        // and images. Otherwise ACTION_GET_CONTENT opens a general content browser for the same
        // two types.
        if (videoBrowsing) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (videoBrowsing) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
            }
            return intent;
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat and later accept a list of MIME types
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                // Without the extra, both types are given as one space-separated type string.
                intent.setType("image/* video/*");
            }
            return intent;
        }
    }

    /**
     * Only true appends the Video option. False only clears the flag and leaves any Video item
     * already added, and two calls with true add two Video items.
     */
    public void addVideoBrowsing(boolean videoType) {
        videoBrowsing = videoType;

        if(videoBrowsing) {
            mediaItems.add(new MediaItem(R.drawable.ic_video, "Video", SRC_VIDEO_GALLERY));
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void disableFileBrowsing(boolean disable) {
        // The flag is inverted: false enables browsing and appends File Directory, and true adds
        // nothing. The adapter is not notified here, so an item added after the grid is shown
        // appears only after the next notify.
        fileBrowsingEnabled = !disable;

        if(fileBrowsingEnabled) {
            mediaItems.add(new MediaItem(R.drawable.ic_menu_gallery, "File Directory", SRC_BROWS));
        }
    }

    public interface FilePickerOptionListener {
        /**
         * Receives the intent to launch, its request code and extra strings, which are always a
         * single empty string in this class.
         */
        void selectedFileOption(Intent intent, int id, String... argv);
    }
    /**
     * Exposes the MediaStore URI that the camera intent writes to.
     */
    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Context getLocalContext() {
        return localContext;
    }

    public void setLocalContext(Context localContext) {
        this.localContext = localContext;
    }
}
