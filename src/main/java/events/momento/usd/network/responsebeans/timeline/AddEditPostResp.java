/*
 * Reuses every TimeLinePost field, JSON key and parcel method unchanged, and declares nothing of
 * its own.
 */
package events.momento.usd.network.responsebeans.timeline;

public class AddEditPostResp extends TimeLinePost {

}
