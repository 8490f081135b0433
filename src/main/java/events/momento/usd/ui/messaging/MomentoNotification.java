package events.momento.usd.ui.messaging;

/**
 * A notification message row: its text and whether it has been read.
 */
public class MomentoNotification {

    private String content;
    private boolean read;

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
