/*
 * Stand-in for QuickSDK, the channel's SDK: init answers from the product code and key it is
 * given, exit answers from whether init succeeded, and the lifecycle calls it receives are kept in
 * order so that a caller can see them.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    private final List<String> calls = new ArrayList<>();
    private boolean initialized;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** The lifecycle calls received so far, by name. */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    private synchronized void called(String name) {
        calls.add(name);
    }

    public void init(Activity activity, String productCode, String productKey) {
        initialized = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
        if (initialized) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey is empty", "");
        }
    }

    public void exit(Activity activity) {
        if (QuickSDK.getInstance().exitNotifier == null) {
            return;
        }
        if (initialized) {
            QuickSDK.getInstance().exitNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().exitNotifier.onFailed("-1", "SDK not initialised");
        }
    }

    public void onCreate(Activity activity) {
        called("onCreate");
    }

    public void onStart(Activity activity) {
        called("onStart");
    }

    public void onRestart(Activity activity) {
        called("onRestart");
    }

    public void onResume(Activity activity) {
        called("onResume");
    }

    public void onPause(Activity activity) {
        called("onPause");
    }

    public void onStop(Activity activity) {
        called("onStop");
    }

    public void onNewIntent(Intent intent) {
        called("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        called("onActivityResult");
    }

    public void onDestroy(Activity activity) {
        called("onDestroy");
        initialized = false;
    }
}
