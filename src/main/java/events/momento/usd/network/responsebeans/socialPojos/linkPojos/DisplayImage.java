package events.momento.usd.network.responsebeans.socialPojos.linkPojos;

/**
 * The decoded "displayImage~" object of ProfilePicture.
 */
public class DisplayImage {
}
