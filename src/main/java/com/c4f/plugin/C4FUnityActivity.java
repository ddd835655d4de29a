/*
 * Hosts the Unity player and holds back SDK start-up until privacy consent is stored in this
 * activity's private preferences. On first launch a dialog asks and saves the answer; later
 * launches read the saved answer and either start the bridges or end the process. Once consent is
 * given, iniSDK hands this activity to each bridge, and SendUnityMsg is the route back to Unity.
 */
package com.c4f.plugin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class C4FUnityActivity extends UnityPlayerActivity
{
    private static final String TAG = "C4FUnityActivity";
    private static final String AgreePrivacyKey = "isAgreed";
    private static final String FirstLaunchKey = "isFirstLaunch";
    private static final int Request_Code = 10032;
    // The Unity GameObject that receives every message from the plug-in.
    public static final String UnityObject = "C4FPlugin";

    public C4FUnityActivity() {
        Log.i(TAG, "C4FUnityActivity Constructor");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i(TAG, "C4FUnityActivity onCreate");

        // getPreferences is scoped to this activity class. A missing first-launch key reads as
        // true and a missing consent key reads as false.
        SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
        boolean firstLaunch = sp.getBoolean(FirstLaunchKey, true);
        if (firstLaunch) {
            showPrivacyDialog();
        } else {
            // A stored refusal ends the process on each later launch, and the dialog is not shown
            // again because saveUserChoice cleared the first-launch flag.
            if (!sp.getBoolean(AgreePrivacyKey, false)){
                System.exit(0);
                return;
            }
            iniSDK();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "C4FUnityActivity onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "C4FUnityActivity onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "C4FUnityActivity onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "C4FUnityActivity onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "C4FUnityActivity onActivityResult");
    }

    public void SendUnityMsg(String obj, String method, String msg) {
        Log.i(TAG, "C4FUnityActivity SendUnityMsg:" + obj + "&&" + method + "&&" + msg);
        // UnitySendMessage calls the named method, with msg as its argument, on the named
        // GameObject; passing UnityObject as obj reaches the plug-in's receiver.
        UnityPlayer.UnitySendMessage(obj, method, msg);
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.privacy_dialog_title);
        dialog.setMessage(R.string.privacy_dialog_message);
        dialog.setPositiveButton(R.string.privacy_dialog_positive, (dialog1, which) -> {
            saveUserChoice(true);
            iniSDK();
        });
        dialog.setNegativeButton(R.string.privacy_dialog_negative, (dialog1, which) -> {
            saveUserChoice(false);
            System.exit(0);
        });
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through one
        // of the two buttons, and each button saves the choice first.
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // Make links in the message clickable
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clears the first-launch flag whichever choice is made. commit writes at once, before a refusal exits.
     */
    private void saveUserChoice(boolean agree) {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean(FirstLaunchKey, false);
        editor.putBoolean(AgreePrivacyKey, agree);
        editor.commit();
    }

    private void requestPermission() {
        String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
        ActivityCompat.requestPermissions(this, permissions, Request_Code);
    }

    /**
     * Reached only after consent, either from the dialog's positive button or on a later launch
     * with consent stored; the bridges are called in the same order as in C4FApplication.
     */
    private void iniSDK() {
        BindBridge.GetBridge().init(this);
        AdBridge.GetBridge().init(this);
        PayBridge.GetBridge().init(this);
        GABridge.GetBridge().init(this);
    }

}
