/*
 * Three no-argument callbacks, one for each overlay button an implementer reacts to.
 */
package events.momento.usd.ui.listeners;

public interface ImageOverlayListener {
    void onLikeBtnClicked();

    void onDownloadBtnClicked();

    void onCommentBtnClicked();
}
