package com.taptap.sdk;

/**
 * Stand-in for a TapTap access token; the plug-in reads none of it.
 */
public class AccessToken {
}
