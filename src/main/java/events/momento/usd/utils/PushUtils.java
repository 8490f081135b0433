/*
 * Holds two static push-token methods that take a context and a SendBird handler; their bodies are
 * empty, so handlers are never invoked.
 */
package events.momento.usd.utils;

import android.content.Context;

import com.sendbird.android.SendBird;

public class PushUtils {
    public static void registerPushTokenForCurrentUser(Context context, SendBird.RegisterPushTokenWithStatusHandler handler){
    }
    
    public static void unregisterPushTokenForCurrentUser(Context context, SendBird.UnregisterPushTokenHandler handler){
    }
}
