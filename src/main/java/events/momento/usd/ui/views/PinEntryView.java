/*
 * Declares an empty class with no fields or methods.
 */
package events.momento.usd.ui.views;

public class PinEntryView {
}
