package com.taptap.sdk;

/**
 * Stand-in for a TapTap sign-in error; the stand-in sign-in never fails.
 */
public class AccountGlobalError extends Exception {
}
