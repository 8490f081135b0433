package events.momento.usd.callbacks;

import events.momento.usd.network.responsebeans.socialPojos.LinkedInResp;

public interface LinkedinResponseListener {
    void onSuccess(LinkedInResp response);
    void onError(String message);
}
