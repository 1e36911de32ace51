/*
 * Reads one key from norvofen_config.properties in the assets, loading the file again as UTF-8 on
 * every call.
 */
package com.norvofen.union.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets 中的 SDK 配置
 */
public class PropertyUtil {

    private static final String TAG = "PropertyUtil";
    private static final String CONFIG_FILE = "norvofen_config.properties";

    public static String getConfig(Context context, String key, String defValue) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "读取配置失败: " + e.getMessage());
        }
        return properties.getProperty(key, defValue);
    }
}
