/*
 * Two callbacks, one for each flip direction, each given the position involved.
 */
package events.momento.usd.ui.listeners;

public interface OnCurlViewFlip {
    void onFlipRight(int position);

    void onFlipLeft(int position);
}
