// Stand-in for the SendBird chat SDK (not served here): a channel of invited members.
package com.sendbird.android;

public class GroupChannel extends BaseChannel {
}
