/*
 * Robolectric tests that drive the plug-in as Unity would and observe it only through logs.
 * UnityPlayer logs each message under the tag "Unity", and the SDKs and bridges log under their
 * own tags, so the assertions compare ShadowLog lists. launchAndAgree gets past the first-run
 * privacy dialog and then clears the logs, so later checks see only what the test itself caused.
 * Stored consent and login survive across launches within one test, which the relaunch tests
 * depend on.
 */
package com.c4f.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class C4FPluginTest {

    /**
     * setup runs create, start and resume, so any privacy dialog that is due is already showing
     * when this returns.
     */
    private static C4FUnityActivity launch() {
        return Robolectric.buildActivity(C4FUnityActivity.class).setup().get();
    }

    /**
     * Idling the main looper after the click lets anything the click posted to the main thread
     * finish before the test continues.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A first launch, agreed to; the logs start empty after it. */
    private static C4FUnityActivity launchAndAgree() {
        C4FUnityActivity activity = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowLog.clear();
        return activity;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> unity() {
        return logs("Unity");
    }

    /**
     * Throws when Unity has received nothing, so call it only after a message is expected.
     */
    private static String lastUnity() {
        List<String> messages = unity();
        return messages.get(messages.size() - 1);
    }

    @Test
    public void applicationFromManifestCreatesEveryBridge() throws Exception {
        Class<?>[] bridges = { BindBridge.class, AdBridge.class, PayBridge.class, GABridge.class };
        // Static instances outlive a single test, so each sBridge is nulled first; a non-null
        // field afterwards then proves that this onCreate created it.
        for (Class<?> bridge : bridges) bridgeField(bridge).set(null, null);
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof C4FApplication);
        // The logs were cleared after Robolectric's own onCreate, so exactly one TapTapDev line
        // shows that this call ran the hook once.
        app.onCreate();
        for (Class<?> bridge : bridges) assertNotNull(bridge.getSimpleName(), bridgeField(bridge).get(null));
        assertEquals(List.of("TapTapDev onApplicationCreate"), logs("TapTapDev"));
    }

    private static Field bridgeField(Class<?> bridge) throws Exception {
        // Every bridge must keep its instance in a static field named sBridge; renaming the field
        // makes this test fail with NoSuchFieldException.
        Field field = bridge.getDeclaredField("sBridge");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void firstLaunchShowsAPrivacyDialogThatCantBeDismissed() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", shadowOf(dialog).getTitle().toString());
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("《隐私政策》"));
        // Both policy links must be URLSpans, and LinkMovementMethod is what makes them clickable
        // inside the dialog.
        assertEquals(2, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        // No CSJDev log shows that the ad SDK waits for consent.
        assertTrue(logs("CSJDev").isEmpty());
    }

    @Test
    public void agreeingStartsTheSdksNowAndOnLaterLaunchesWithoutADialog() {
        launchAndAgree();
        // Logs were cleared after the agreement, so the CSJDev and TapDB lines below come from
        // this second launch, which starts the SDKs without asking again.
        launch();
        // Shown dialogs are counted across both launches and are not cleared with the logs, so 1
        // means the relaunch showed no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("TTAdSdk init succeed."), logs("CSJDev"));
        assertEquals(List.of("init channel=TapTap"), logs("TapDB"));
    }

    @Test
    public void refusingExitsNowAndOnLaterLaunches() throws Exception {
        launch();
        // ExitTrap turns System.exit into a returned status: 0 on refusal, and 0 again on the next
        // launch, which exits without showing a second dialog.
        assertEquals(Integer.valueOf(0), ExitTrap.run(() -> click(AlertDialog.BUTTON_NEGATIVE)));
        assertEquals(Integer.valueOf(0), ExitTrap.run(C4FPluginTest::launch));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(logs("CSJDev").isEmpty());
    }

    @Test
    public void sendUnityMsgReachesUnity() {
        launch().SendUnityMsg("Hero", "OnHit", "3");
        assertEquals(List.of("Hero.OnHit(3)"), unity());
    }

    @Test
    public void onlyTheTapTapKeyStartsALoginAndUnityGetsTheProfile() throws Exception {
        launchAndAgree();
        // Of the four wrong keys, two log "Error Param" and none reaches Unity; the match is
        // case-sensitive, since "taptap" is refused.
        BindBridge.UnityLoginBy3rdPlatform(null);
        BindBridge.UnityLoginBy3rdPlatform("");
        BindBridge.UnityLoginBy3rdPlatform("taptap");
        BindBridge.UnityLoginBy3rdPlatform("WeChat");
        assertEquals(2, logs("BindBridge").stream().filter(msg -> msg.endsWith("Error Param")).count());
        assertTrue(unity().isEmpty());

        BindBridge.UnityLoginBy3rdPlatform("TapTap");
        String message = lastUnity();
        String prefix = "C4FPlugin.OnTapTapLoginSuccess(";
        assertTrue(message, message.startsWith(prefix));
        // Dropping the prefix and the closing parenthesis leaves the profile JSON.
        JSONObject profile = new JSONObject(message.substring(prefix.length(), message.length() - 1));
        assertFalse(profile.getString("openid").isEmpty());
        assertFalse(profile.getString("name").isEmpty());
    }

    @Test
    public void checkLoginTellsUnityWhetherAndWhoIsLoggedIn() {
        launchAndAgree();
        BindBridge.UnityCheckLogin();
        // Before any login the check sends an empty message, which gives the empty parentheses.
        assertEquals("C4FPlugin.OnTapTapCheckLogin()", lastUnity());
        BindBridge.UnityLoginBy3rdPlatform("TapTap");
        String login = lastUnity();
        BindBridge.UnityCheckLogin();
        // After login, the check repeats the same profile JSON under the check method's name.
        assertEquals(login.replace("OnTapTapLoginSuccess", "OnTapTapCheckLogin"), lastUnity());
    }

    @Test
    public void rewardedAdIsReadyFromLoadUntilShownAndUnityHearsTheReward() {
        launchAndAgree();
        AdBridge.UnityInitRVAdAndLoad("rv_a");
        AdBridge.UnityInitRVAdAndLoad("rv_b");
        // Units with different code ids are independent: showing rv_a later leaves rv_b ready.
        assertTrue(AdBridge.UnityCheckRVAd("rv_a"));
        assertTrue(AdBridge.UnityCheckRVAd("rv_b"));
        assertFalse(AdBridge.UnityCheckRVAd("rv_x"));
        assertFalse(AdBridge.UnityShowRVAd("rv_x"));

        assertTrue(AdBridge.UnityShowRVAd("rv_a"));
        // The reward message comes before the close message, in the order the ad reports them.
        assertEquals(List.of("C4FPlugin.OnRVAdReward(rv_a,true)", "C4FPlugin.OnRVAdClose(rv_a)"), unity());
        assertFalse(AdBridge.UnityCheckRVAd("rv_a"));
        assertTrue(AdBridge.UnityCheckRVAd("rv_b"));
        // A second show of an ad already shown still returns true, yet sends nothing: the count
        // stays at two.
        assertTrue(AdBridge.UnityShowRVAd("rv_a"));
        assertEquals(2, unity().size());

        // Loading again under the same code id makes the unit ready again.
        AdBridge.UnityInitRVAdAndLoad("rv_a");
        assertTrue(AdBridge.UnityCheckRVAd("rv_a"));
    }

    @Test
    public void interstitialAdLoadsChecksAndShows() {
        launchAndAgree();
        AdBridge.UnityInitINAdAndLoad("in_a");
        // An empty code id fails to load, giving exactly one "ad load failed" log and a unit that
        // is not ready.
        AdBridge.UnityInitINAdAndLoad("");
        assertTrue(AdBridge.UnityCheckINAd("in_a"));
        assertFalse(AdBridge.UnityCheckINAd(""));
        assertEquals(1, logs("RewardedAdUnit").stream().filter(msg -> msg.startsWith("ad load failed")).count());
        assertFalse(AdBridge.UnityCheckINAd("in_x"));
        assertFalse(AdBridge.UnityShowINAd("in_x"));

        assertTrue(AdBridge.UnityShowINAd("in_a"));
        // Interstitials send only the close message, with no reward.
        assertEquals(List.of("C4FPlugin.OnINAdClose(in_a)"), unity());
        assertFalse(AdBridge.UnityCheckINAd("in_a"));
    }

    @Test
    public void analyticsEventsReachTheSdkAndBadOnesAreDropped() {
        launchAndAgree();
        GABridge.UnityLoginEvent("u1");
        GABridge.UnityPayEvent("{\"orderId\":\"o1\",\"product\":\"gems_60\",\"amount\":600,\"currency\":\"CNY\",\"payment\":\"alipay\"}");
        GABridge.UnityCustomEvent("level_up", "{\"level\":3}");
        GABridge.UnityCustomEvent("", "{\"level\":4}");
        GABridge.UnityCustomEvent(null, "{\"level\":5}");
        GABridge.UnityCustomEvent("level_up", "{bad json");
        GABridge.UnityPayEvent("{\"orderId\":\"o2\"}");
        // Only the first three calls reach TapDB, and later records carry u1. An empty or null
        // event name, bad custom JSON and a pay record with missing keys leave no TapDB line, and
        // the bad pay record produces the first TapTapDev log.
        assertEquals(List.of("setUser u1",
                "charge user=u1 order=o1 product=gems_60 amount=600 currency=CNY payment=alipay",
                "event user=u1 level_up {\"level\":3}"), logs("TapDB"));
        assertTrue(logs("TapTapDev").get(0).startsWith("payEvent: bad payTxt"));
        assertTrue(unity().isEmpty());
    }
}
