package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: logs what the game would receive, under the tag "Unity".
 */
public class UnityPlayer {
    /**
     * Logs instead of calling the game object.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
    }
}
