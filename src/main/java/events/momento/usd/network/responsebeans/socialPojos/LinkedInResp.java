package events.momento.usd.network.responsebeans.socialPojos;

/**
 * The LinkedIn profile answer handed to LinkedinResponseListener.onSuccess.
 */
public class LinkedInResp {
}
