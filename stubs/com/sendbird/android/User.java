// Stand-in for the SendBird chat SDK (not served here): a chat user.
package com.sendbird.android;

public class User {

    private final String nickname;

    public User(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
