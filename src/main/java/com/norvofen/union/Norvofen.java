/*
 * Keeps one shared instance that forwards game calls to a channel adapter, including lifecycle
 * callbacks, login, payment, toolbar and extension commands. init must run first: it turns debug
 * logging on or off by checking a tool package's signing certificate, keeps the application
 * context, and creates the adapter. Each forwarding method checks the adapter for null, so calls
 * made before init or after destroy do nothing. destroy clears the shared instance, so the next
 * getInstance builds a fresh object that needs init again.
 */
package com.norvofen.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.norvofen.union.extend.util.UTDid;
import com.norvofen.union.platform.NorvofenAdapter;
import com.norvofen.union.util.PropertyUtil;

import java.security.MessageDigest;
import java.util.Map;

/**
 * 聚合SDK入口，将调用转发给渠道适配器
 */

public class Norvofen {
    private Context mAppContext = null;
    /**
     * Created on the first init and reused by later ones; null before init and after destroy.
     */
    private NorvofenAdapter mAdapter = null;
    private static final String VERSION = "v2.0.7_ray";
    /**
     * Recomputed on each init; static, so it keeps its last value after destroy.
     */
    public static boolean ShowLog;
    private static final String TAG = "Norvofen";
    /**
     * Created lazily by getInstance with no locking, and reset to null by destroy.
     */
    private static Norvofen mInstance = null;

    private Norvofen() {
        Log.d(TAG, ">>>>>>>> 示例计费聚合SDK，版本：" + VERSION + " <<<<<<<<");
    }

    public static Norvofen getInstance() {
        if (mInstance == null) {
            mInstance = new Norvofen();
        }
        return mInstance;
    }

    /**
     * 获取签名的MD5，失败时返回空串
     */
    private String getSign(Context context, String pkgname) {
        PackageInfo packageInfo;
        try {
            // A package that is not installed throws here; that and any later exception fall
            // through to the empty-string return.
            packageInfo = context.getPackageManager().getPackageInfo(pkgname,
                    PackageManager.GET_SIGNATURES);
            byte[] cert = null;
            // Takes the first signature whose byte form is non-null.
            for (int i = 0; i < packageInfo.signatures.length; i++) {
                cert = packageInfo.signatures[i].toByteArray();
                if (cert != null) {
                    break;
                }
            }
            MessageDigest mdg = MessageDigest.getInstance("MD5");
            mdg.update(cert);
            byte[] sign = mdg.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte bType : sign) {
                // Masking with 0xFF maps the signed byte to 0..255, so -1 prints as ff. Values
                // below 16 print one digit and get a leading 0, so 10 becomes 0a. The 16-byte MD5
                // gives 32 lowercase hex characters.
                String strHex = Integer.toHexString(bType & 0xFF);
                if (strHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(strHex);
            }
            return hexString.toString();
        } catch (Exception e) {
        }
        return "";
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, ">> activityResult()");
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A caller still holding the old reference gets an object with a null adapter, so its calls
     * become no-ops.
     */
    public void destroy() {
        Log.d(TAG, ">> destroy()");
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
        mAppContext = null;
        mInstance = null;

        Log.d(TAG, "Norvofen destroy()");
    }

    public void extension(String command, String params) {
        Log.d(TAG, ">> extension()");
        if (mAdapter != null) {
            mAdapter.extension(command, params);
        }
    }

    /**
     * Does not use the adapter, so it works before init and after destroy.
     */
    public String getConfig(Context context, String key, String defValue) {
        String value = PropertyUtil.getConfig(context, key, defValue);
        Log.d(TAG, ">> getConfig()" + key + " ---> " + value);
        return value;
    }

    /**
     * 获取uuid
     */
    public String getUuid() {
        // Delegates to UTDid without the adapter, so it works before init.
        return UTDid.getUuid();
    }

    public void hideToolbar() {
        Log.d(TAG, ">> hideToolbar()");

        if (mAdapter != null) {
            mAdapter.hideToolbar();
        }
    }

    public void init(final Activity act, final NorvofenListener listener, boolean isFullScreen, boolean isLandScape) {
        Log.d(TAG, ">> init()");
        // 安装了带指定签名的日志工具包时打开日志
        String sign = getSign(act, "com.norvofen.tool.showtext");
        // An uninstalled tool package gives an empty sign, which never equals this digest, so
        // logging stays off.
        if (sign.equals("f97eb05e07fb5a35cb51ea5cb399a163")) {
            ShowLog = true;
        } else {
            ShowLog = false;
        }

        // Keeps the application context rather than the Activity, which the singleton would
        // otherwise outlive.
        mAppContext = act.getApplicationContext();
        // Repeated init calls reuse the existing adapter, but the adapter's own init still runs
        // each time.
        if (mAdapter == null) {
            mAdapter = NorvofenAdapter.create(mAppContext);
        }

        // If create gives no adapter, init stops here and every later call does nothing.
        if (mAdapter != null) {
            mAdapter.init(act, listener, isFullScreen, isLandScape);
        }
    }

    public void login() {
        Log.d(TAG, ">> login()");
        if (mAdapter != null) {
            mAdapter.login();
        }
    }

    public void logout() {
        Log.d(TAG, ">> logout()");
        if (mAdapter != null) {
            mAdapter.logout();
        }
    }

    public void newIntent(Intent intent) {
        Log.d(TAG, ">> newIntent()");
        if (mAdapter != null) {
            mAdapter.onNewIntent(intent);
        }
    }

    public void onBackPressed() {
        Log.d(TAG, ">> onBackPressed()");
        if (mAdapter != null) {
            mAdapter.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, ">> onConfigurationChanged()");
        if (mAdapter != null) {
            mAdapter.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, ">> onRequestPermissionsResult()");
        if (mAdapter != null) {
            mAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void pause() {
        Log.d(TAG, ">> pause()");
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    public void pay(Map<String, String> params) {
        Log.d(TAG, ">> pay()");
        if (mAdapter != null) {
            mAdapter.pay(params);
        }
    }

    public void quit() {
        Log.d(TAG, ">> quit()");
        if (mAdapter != null) {
            Log.d(TAG, ">> quit()  !=null");
            mAdapter.quit();
        }

        // Logged whether or not the adapter existed.
        Log.d(TAG, ">> quit() = null");
    }

    public void restart() {
        Log.d(TAG, ">> restart()");
        if (mAdapter != null) {
            mAdapter.onRestart();
        }
    }

    /**
     * Passes the current Activity, which may differ from the one given to init.
     */
    public void resume(Activity act) {
        Log.d(TAG, ">> resume()");
        if (mAdapter != null) {
            mAdapter.onResume(act);
        }
    }

    public void setCommon(Map<String, String> params) {
        Log.d(TAG, ">> setCommon()");
        if (mAdapter != null) {
            mAdapter.setCommon(params);
        }
    }

    public void showToolbar() {
        Log.d(TAG, ">> showToolbar()");
        if (mAdapter != null) {
            mAdapter.showToolbar();
        }
    }

    public void start() {
        Log.d(TAG, ">> start()");
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    public void stop() {
        Log.d(TAG, ">> stop()");
        if (mAdapter != null) {
            mAdapter.onStop();
        }
    }

    public void switchAccount() {
        Log.d(TAG, ">> switchAccount()");
        if (mAdapter != null) {
            mAdapter.switchAccount();
        }
    }
}
