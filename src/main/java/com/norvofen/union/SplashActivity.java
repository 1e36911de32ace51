/*
 * Shows a white splash screen and, when it ends, starts the game's entry Activity, whose class
 * name is read from config.
 */
package com.norvofen.union;

import android.content.Intent;
import android.graphics.Color;

import com.norvofen.union.util.PropertyUtil;
import com.quicksdk.QuickSdkSplashActivity;

/**
 * 说明:替换 QuickSDK 启动页
 **/
public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        try {
            // If the class name cannot be loaded, the exception is printed and finish still closes
            // the splash without opening the game.
            String entryClass = PropertyUtil.getConfig(this, "GameEntryActivity", "").trim();
            Intent intent = new Intent(this, Class.forName(entryClass));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}
