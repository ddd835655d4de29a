/*
 * Runs at process start, before any activity, calling GetBridge and then onApplicationCreate on
 * each bridge; of the bridges shown, only BindBridge does work there.
 */
package com.c4f.plugin;

import android.app.Application;
import android.util.Log;

public class C4FApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("C4FPlugin", "C4FApplication onCreate");

        BindBridge.GetBridge().onApplicationCreate(this);
        AdBridge.GetBridge().onApplicationCreate(this);
        PayBridge.GetBridge().onApplicationCreate(this);
        GABridge.GetBridge().onApplicationCreate(this);
    }
}
