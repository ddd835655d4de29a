/*
 * A single test that prints the messages a Unity game would receive instead of asserting them.
 * ShadowLog.stream sends every log line to standard output; the launch and the agree click get
 * past the privacy dialog, and then each bridge call runs in the order a game would use it.
 */
package com.c4f.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part under Robolectric. Run it with: mvn -q test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void playUnity() {
        // Set before the launch, so start-up log lines are printed too.
        ShadowLog.stream = System.out;
        // Robolectric has created C4FApplication from the manifest; now the launcher activity.
        Robolectric.buildActivity(C4FUnityActivity.class).setup();
        System.out.println("== privacy dialog shown; the player agrees");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so that anything the click posted to the main thread has run before the game's
        // calls.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== the game calls the plug-in (I/Unity lines are what Unity receives)");
        // Checking before and after login prints first an empty check, then the profile.
        BindBridge.UnityCheckLogin();
        BindBridge.UnityLoginBy3rdPlatform("TapTap");
        BindBridge.UnityCheckLogin();
        // Each ad is loaded before it is checked and shown; the load completes within the call, so
        // the check prints true.
        AdBridge.UnityInitRVAdAndLoad("rv_level_end");
        System.out.println("UnityCheckRVAd -> " + AdBridge.UnityCheckRVAd("rv_level_end"));
        System.out.println("UnityShowRVAd -> " + AdBridge.UnityShowRVAd("rv_level_end"));
        AdBridge.UnityInitINAdAndLoad("in_menu");
        System.out.println("UnityCheckINAd -> " + AdBridge.UnityCheckINAd("in_menu"));
        System.out.println("UnityShowINAd -> " + AdBridge.UnityShowINAd("in_menu"));
        // The login event comes first, so the pay and custom records that follow carry player-1.
        GABridge.UnityLoginEvent("player-1");
        GABridge.UnityPayEvent("{\"orderId\":\"o1\",\"product\":\"gems_60\",\"amount\":600,\"currency\":\"CNY\",\"payment\":\"alipay\"}");
        GABridge.UnityCustomEvent("level_up", "{\"level\":3}");
    }
}
