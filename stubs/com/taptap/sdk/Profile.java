package com.taptap.sdk;

/**
 * Stand-in for a TapTap player's profile.
 */
public class Profile {
    private final String openid;
    private final String name;

    Profile(String openid, String name) {
        this.openid = openid;
        this.name = name;
    }

    public String getOpenid() { return openid; }
    public String getName() { return name; }
}
