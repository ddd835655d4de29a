package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for TapTap sign-in: a login completes at once with a new player, kept in the app's
 * preferences so that a later check, or launch, finds it.
 */
public class TapLoginHelper {
    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);
        void onLoginCancel();
        void onLoginError(AccountGlobalError globalError);
    }

    private static Context sContext;
    private static TapLoginResultCallback sCallback;

    public static void init(Context context, String clientId) {
        sContext = context.getApplicationContext();
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        sCallback = callback;
    }

    /**
     * Succeeds at once with a random player and never cancels or fails, ignoring the permissions;
     * TapTap's login shows a sign-in screen.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        String openid = UUID.randomUUID().toString();
        store().edit().putString("openid", openid).putString("name", "Player " + openid.substring(0, 8)).apply();
        sCallback.onLoginSuccess(new AccessToken());
    }

    public static Profile getCurrentProfile() {
        SharedPreferences sp = store();
        String openid = sp.getString("openid", null);
        return openid == null ? null : new Profile(openid, sp.getString("name", ""));
    }

    private static SharedPreferences store() {
        return sContext.getSharedPreferences("taptap_login", Context.MODE_PRIVATE);
    }
}
