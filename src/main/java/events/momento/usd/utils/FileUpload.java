/*
 * Progress message handled by FileUploadService's EventBus subscriber: a percentage, or a failure
 * flag.
 */
package events.momento.usd.utils;

public class FileUpload {
    int progress=0;
    boolean isFailed = false;

    public FileUpload(int progress, boolean isFailed) {
        this.progress = progress;
        this.isFailed = isFailed;
    }
}
