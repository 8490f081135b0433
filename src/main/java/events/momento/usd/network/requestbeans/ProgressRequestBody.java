/*
 * Streams a file as an OkHttp request body and reports the upload percentage on the main thread.
 * writeTo copies the file to the sink in 2048-byte chunks and posts one ProgressUpdater per chunk.
 * Each updater calls onProgressUpdate, and the updater for the final chunk starts a short timer
 * that ends by calling onFinish with the stored path.
 */
package events.momento.usd.network.requestbeans;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File mFile;
    private UploadCallbacks mListener;
    private String mPath;


    private static final int DEFAULT_BUFFER_SIZE = 2048;

    @Override
    public MediaType contentType() {
        // Declares the same media type for every file, whatever its contents.
        return MediaType.parse("file/*");
    }

    public ProgressRequestBody(final File file,
                               final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError(String message);

        void onFinish(String path);
    }


    @Override
    public long contentLength() throws IOException {
        // Gives OkHttp a fixed Content-Length taken from the current file size.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once, before streaming starts. ProgressUpdater compares the running
        // count with this total to detect the last chunk.
        long fileLength = mFile.length();

        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        // For an empty file, the first read returns -1. Nothing is written, and no progress update
        // or finish callback is posted.
        FileInputStream in = new FileInputStream(mFile);

        long uploaded = 0;

        try {
            int read;
            // Progress is posted after each chunk is written, so the last update is 100. For a
            // 3000-byte file: 100 - (952*100)/3000 = 69, then 100.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // update progress on UI thread
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } finally {
            // Closing in finally releases the file even when a sink write throws, and the
            // exception still reaches OkHttp.
            in.close();
        }
    }

    /**
     * Declared as an inner class so that run() can reach the outer mListener and mPath.
     */
    private class ProgressUpdater implements Runnable {

        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            mListener.onProgressUpdate((int) (100 - ((mTotal - mUploaded) * 100) / mTotal));
            // Only the update for the last chunk starts the 600 ms timer that calls onFinish.
            if (mUploaded == mTotal) {
                // The timer is created inside run(), which executes on the main looper, so
                // CountDownTimer gets the looper thread it needs.
                CountDownTimer countDownTimer = new CountDownTimer(600, 100) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        mListener.onFinish(mPath);
                    }
                };

                countDownTimer.start();
            }

        }
    }
}
