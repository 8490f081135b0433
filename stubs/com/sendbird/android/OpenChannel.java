// Stand-in for the SendBird chat SDK (not served here): a channel anyone can enter.
package com.sendbird.android;

public class OpenChannel extends BaseChannel {
}
