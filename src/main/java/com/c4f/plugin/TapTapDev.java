/*
 * Wraps TapTap login and TapDB behind one lazily created instance. init stores the activity, sets
 * up both SDKs with the same client id and registers one login callback that turns every outcome
 * into a Unity message. doLogin and doCheck read ctx, so init must come first; the analytics calls
 * forward straight to TapDB. Login success and doCheck both serialize the profile through toJson,
 * so Unity receives the same openid and name JSON from either.
 */
package com.c4f.plugin;

import android.app.Application;
import android.util.Log;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.tapdb.sdk.TapDB;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TapTap sign-in and analytics, shared by BindBridge and GABridge. The SDKs are set up in init,
 * which runs only after privacy consent.
 */
public class TapTapDev {
    private static final String TAG = "TapTapDev";
    // The game's client id from the TapTap developer centre: a release must set its own.
    private static final String ClientId = "your-taptap-client-id";
    private static final String Channel = "TapTap";

    private static TapTapDev sInstance;
    private C4FUnityActivity ctx;

    public static TapTapDev getInstance() {
        if (sInstance == null) {
            sInstance = new TapTapDev();
        }
        return sInstance;
    }

    public void onApplicationCreate(Application application) {
        Log.i(TAG, "TapTapDev onApplicationCreate");
    }

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
        TapLoginHelper.init(ctx, ClientId);
        // The success handler reads the stored profile rather than the access token, so Unity gets
        // only openid and name.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnTapTapLoginSuccess", toJson(TapLoginHelper.getCurrentProfile()));
            }

            @Override
            public void onLoginCancel() {
                ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnTapTapLoginFail", "cancel");
            }

            @Override
            public void onLoginError(AccountGlobalError globalError) {
                // Cancel and error share one Unity method; the text tells them apart, "cancel" or
                // "error: " followed by the SDK's message.
                ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnTapTapLoginFail", "error: " + globalError.getMessage());
            }
        });
        TapDB.init(ctx, ClientId, Channel);
    }

    public void doLogin() {
        TapLoginHelper.startTapLogin(ctx, "public_profile");
    }

    /**
     * Sends the stored player's profile, or an empty message when no login is stored.
     */
    public void doCheck() {
        Profile profile = TapLoginHelper.getCurrentProfile();
        ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnTapTapCheckLogin", profile == null ? "" : toJson(profile));
    }

    public void loginEvent(String userID) {
        TapDB.setUser(userID);
    }

    /**
     * payTxt is JSON: {"orderId":"o1","product":"gems_60","amount":600,"currency":"CNY","payment":"alipay"},
     * amount in the currency's smallest unit. A payTxt that doesn't parse is logged and dropped.
     */
    public void payEvent(String payTxt) {
        try {
            JSONObject pay = new JSONObject(payTxt);
            // A missing key throws JSONException as well, so a payTxt such as {"orderId":"o2"} is
            // dropped just like malformed JSON, and no partial record is sent.
            TapDB.onChargeSuccess(pay.getString("orderId"), pay.getString("product"), pay.getLong("amount"),
                    pay.getString("currency"), pay.getString("payment"));
        } catch (JSONException err) {
            Log.e(TAG, "payEvent: bad payTxt " + payTxt, err);
        }
    }

    /**
     * Unlike payEvent, malformed aJson is not caught here but thrown to the caller.
     */
    public void customEvent(String aName, String aJson) throws JSONException {
        TapDB.trackEvent(aName, new JSONObject(aJson));
    }

    private static String toJson(Profile profile) {
        try {
            return new JSONObject().put("openid", profile.getOpenid()).put("name", profile.getName()).toString();
        } catch (JSONException err) {
            // The keys are constants and the values are strings, so put does not throw here; the
            // checked exception is only rewrapped to fit the signature.
            throw new IllegalStateException(err);
        }
    }
}
