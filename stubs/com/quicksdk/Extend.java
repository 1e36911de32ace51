/*
 * Stand-in for QuickSDK's extra functions: only the function ids the caller switched on with
 * setSupported are supported. 103/104 show and hide the toolbar, 105 answers with the age and
 * resumeGame the caller gave with setRealName, 107 switches to the user handed to User.
 */
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    private final String deviceId = UUID.randomUUID().toString();
    private final Set<Integer> supported = new HashSet<>();
    private int age;
    private boolean resumeGame;
    private boolean toolbarShown;

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** Switches on exactly the given function ids. */
    public synchronized void setSupported(int... functionIds) {
        supported.clear();
        for (int id : functionIds) {
            supported.add(id);
        }
    }

    public void setRealName(int age, boolean resumeGame) {
        this.age = age;
        this.resumeGame = resumeGame;
    }

    public boolean isToolbarShown() {
        return toolbarShown;
    }

    public String getDeviceID(Activity activity) {
        return deviceId;
    }

    public synchronized boolean isFunctionSupported(int functionId) {
        return supported.contains(functionId);
    }

    public void callFunction(Activity activity, int functionId) {
        if (!isFunctionSupported(functionId)) {
            return;
        }
        if (functionId == 103 || functionId == 104) {
            toolbarShown = functionId == 103;
        } else if (functionId == 107) {
            User.getInstance().switchAccount();
        }
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        if (functionId != 105 || !isFunctionSupported(functionId)) {
            callBack.onFailed("function " + functionId + " not supported");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("age", age).put("resumeGame", resumeGame));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
