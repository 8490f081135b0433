package events.momento.usd.callbacks;

import com.sendbird.android.BaseMessage;

public interface MessageReceivedListener {

    public void onMessageReceived(BaseMessage message);
}
