package events.momento.usd.network.responsebeans.socialPojos.linkPojos;

/**
 * The "com.linkedin.digitalmedia.mediaartifact.StillImage" object of LinkedImageData.
 */
public class ComLinkedinDigitalmediaMediaartifactStillImage {
}
