/*
 * Connects a host app to a channel platform: create picks a subclass by reflection from the
 * access_platform config, and that subclass supplies the abstract channel hooks. The public final
 * entry points (init, login, pay, logout, quit, extension) call those hooks and turn the hooks'
 * internal result codes into app codes in the 100s. listenerCallBack then sends the result to the
 * listener as a JSON string. Login chains the channel login, ltuserLogin on a pooled thread and an
 * anti-addiction query. Pay merges parsed fields into the shared mPayInfo map, may ask for
 * confirmation, then runs createLtOrder and platformPay. init must run first because it sets the
 * activity, context, listener and configured ids; onDestroy drops mPayInfo.
 */
package com.norvofen.union.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.fxlib.util.FAApk;
import com.norvofen.union.extend.util.FJThread;
import com.norvofen.union.Norvofen;
import com.norvofen.union.NorvofenListener;
import com.norvofen.union.common.DefaultCallback;
import com.norvofen.union.util.PropertyUtil;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐推平台基类
 */
public abstract class NorvofenAdapter {

    protected final static String TAG = "NorvofenAdapter";

    /**
     * Set by init and replaced by onCreate; dialogs and toasts use it, and printToast does nothing
     * while it is null.
     */
    private Activity mActivity;
    private Context mAppContext;
    /**
     * Stays null until init runs, and listenerCallBack silently drops every result while it is
     * null.
     */
    private NorvofenListener mListener = null;
    /**
     * Accumulates fields from setCommon and both pay overloads. putAll never removes keys, so a
     * value from an earlier call survives until onDestroy. The synchronized wrapper makes each
     * single access atomic across the UI thread and the pool threads used by pay and login.
     */
    private Map<String, String> mPayInfo = Collections.synchronizedMap(new HashMap<>());    //支付信息
    private String mAccessPlatform;
    private String mLtAppId;
    private String mLtChannelId;
    private boolean isFullScreen = false;   //是否全屏
    private boolean isLandScape = false;    //是否横屏
    /**
     * True only when the norvofen_debug config is exactly the string "true"; any other value, or a
     * missing one, gives false.
     */
    private boolean isDebug;                //是否为调试模式

    // 根据access_platform创建指定的类
    public static NorvofenAdapter create(Context context) {

        // A missing key yields the empty default, which skips reflection and returns null.
        String access_platform = PropertyUtil.getConfig(context, "access_platform", "");
        Log.d(TAG, "access_platform: " + access_platform);
        if (!"".equals(access_platform)) {
            try {
                // The first letter is upper-cased and prefixed, so "demo" resolves to
                // com.norvofen.union.platform.NorvofenDemo. A one-letter value also works, because
                // substring(1) is then empty.
                String platformName = access_platform.substring(0, 1).toUpperCase(Locale.getDefault()) + access_platform.substring(1);
                String className = "com.norvofen.union.platform.Norvofen" + platformName; //渠道实现类类名
                // The class needs a public no-arg constructor and must extend NorvofenAdapter. Any
                // reflection or cast failure is logged and ends in a null return.
                return (NorvofenAdapter) Class.forName(className).newInstance(); //反射创建实例
            } catch (Exception e) {
                // Covers ClassNotFoundException, instantiation failures and ClassCastException
                // alike, so every failure looks the same to the caller.
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Callers must handle null, which means either no access_platform config or a failed
        // reflective lookup.
        return null;
    }

    private void sendMessageToUnity(String ObjectName, String methodName, String message) {
        try {
            // An empty or null method name returns before reaching Unity. Any exception thrown by
            // the Unity call is logged and swallowed, so the caller never learns whether delivery
            // failed.
            if (methodName == null || "".equals(methodName)) {
                Log.i(TAG, "callbackName is null");
                return;
            }
            Log.i(TAG, "send msg to " + methodName + " and message is " + message);
            UnityPlayer.UnitySendMessage(ObjectName, methodName, message);
            Log.i(TAG, "send finish ");
        } catch (Exception e) {
            Log.i(TAG, "send error " + e.toString());
            e.printStackTrace();
        }
    }

    private void setData(Map<String, String> info, JSONObject json, String key) {
        // Copies a key only when it is present and its string form is non-empty. getString also
        // renders a number as text, so {"MoneyAmount":600} stores "600".
        if (json.has(key)) {
            try {
                String value = json.getString(key);
                if (!(value == null || "".equals(value))) {
                    info.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 防沉迷查询
     */
    protected void antiAddictionQuery(final DefaultCallback callback) {
        // The default reports code 1 at once, so every login ends with user_type 1 unless a
        // subclass overrides this hook.
        callback.onCallback(1, "成年用户", null);
        return;
    }

    /**
     * 支付
     */
    protected void clickPay() {
        // The order creation runs on a cached pool thread, so createLtOrder, its callback and the
        // start of platformPay all run off the UI thread unless a subclass posts back.
        FJThread.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                createLtOrder(new DefaultCallback() {
                    @Override
                    public void onCallback(int code, String info, Object data) {
                        // Code 10 continues to platformPay, 11 becomes 141 and 12 becomes 142. Any
                        // other code matches no case, so the app gets no payment callback at all.
                        switch (code) {
                            case 10:
                                successHandler();
                                break;
                            case 11:
                                listenerCallBack(141, info, null);
                                break;
                            case 12:
                                listenerCallBack(142, info, null);
                                break;
                        }
                    }

                    private void successHandler() {
                        platformPay(new DefaultCallback() {
                            @Override
                            public void onCallback(int code, String info, Object data) {
                                // 20 becomes 140, 22 becomes 142 and 23 becomes 143; every other
                                // code, including 21, is reported as the failure code 141.
                                switch (code) {
                                    case 20:
                                        listenerCallBack(140, info, null);
                                        break;
                                    case 22:
                                        listenerCallBack(142, info, null);
                                        break;
                                    case 23:
                                        listenerCallBack(143, info, null);
                                        break;
                                    default:
                                        listenerCallBack(141, info, null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 创建乐推订单
     */
    protected abstract void createLtOrder(DefaultCallback callback);

    public final void extension(String method, String param) {
        // 10, 11 and 12 map to 160, 161 and 162. The data object is cast to String, so a hook must
        // pass a String or null here. Other codes are dropped.
        extension(method, param, new DefaultCallback() {
            @Override
            public void onCallback(int code, String info, Object data) {
                switch (code) {
                    case 10:
                        listenerCallBack(160, info, (String) data);
                        break;
                    case 11:
                        listenerCallBack(161, info, (String) data);
                        break;
                    case 12:
                        listenerCallBack(162, info, (String) data);
                        break;
                }
            }
        });
    }

    /**
     * 调用用户自行扩展的接口
     */
    protected void extension(String method, String param, DefaultCallback callback) {
        // The default only logs and never invokes the callback, so the app receives no 16x result
        // unless a subclass overrides this.
        Log.i(TAG, "执行拓展接口：" + method + "|" + param);
    }

    protected String getAccessPlatform() {
        return mAccessPlatform;
    }

    protected Activity getActivity() {
        return mActivity;
    }

    protected Context getAppContext() {
        return mAppContext;
    }

    protected String getLtAppId() {
        return mLtAppId;
    }

    protected String getLtChannelId() {
        return mLtChannelId;
    }

    /**
     * Returns the live shared map itself, so a subclass sees every merged field, and any write it
     * makes shows up in later logs and payments.
     */
    protected Map<String, String> getNorvofenInfo() {
        return mPayInfo;
    }

    public Map<String, String> getPayInfo(String payInfo) {
        // Builds a fresh map holding only the whitelisted keys below; any other JSON key is
        // dropped. If the string cannot be parsed, the exception is caught and the empty map is
        // returned.
        Map<String, String> info = new HashMap<>();
        try {
            JSONObject json = new JSONObject(payInfo);
            setData(info, json, "LtJoyId");
            setData(info, json, "LtAppId");
            setData(info, json, "LtInstantId");
            setData(info, json, "LtInstantAlias");
            setData(info, json, "LtReserve");
            setData(info, json, "AppName");
            setData(info, json, "RoleId");
            setData(info, json, "RoleName");
            setData(info, json, "RoleLevel");
            setData(info, json, "RoleFighting");
            setData(info, json, "RoleVipLevel");
            setData(info, json, "RoleBalance");
            setData(info, json, "RolePartyName");
            setData(info, json, "ProductId");
            setData(info, json, "ProductName");
            setData(info, json, "ProductIcon");
            setData(info, json, "ProductDescript");
            setData(info, json, "MoneyAmount");
            setData(info, json, "AppExt1");
            setData(info, json, "AppExt2");
            setData(info, json, "roleCTime");
            setData(info, json, "sceneType");
            setData(info, json, "professionId");
            setData(info, json, "profession");
            setData(info, json, "gender");
            setData(info, json, "RolePartyId");
            setData(info, json, "partyId");
            setData(info, json, "partyName");
            setData(info, json, "friendlist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 隐藏工具栏
     */
    public void hideToolbar() {
    }

    /**
     * 初始化
     *
     * @param act          Activity
     * @param listener     接口回调监听
     * @param isFullScreen true （全屛），false（非全屏）
     * @param isLandScape  true（横屏），false（竖屏）
     */
    public final void init(final Activity act, final NorvofenListener listener, final boolean isFullScreen, final boolean isLandScape) {

        // Off the UI thread, the method reposts itself to the main handler and returns at once.
        // The setup then happens asynchronously, after this call has returned.
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    init(act, listener, isFullScreen, isLandScape);
                }
            });
            return;
        }

        this.mActivity = act;
        // The application context is kept for the config reads, so they do not depend on the
        // lifetime of the passed activity.
        this.mAppContext = act.getApplicationContext();
        this.mListener = listener;
        this.isFullScreen = isFullScreen;
        this.isLandScape = isLandScape;

        this.mAccessPlatform = PropertyUtil.getConfig(getAppContext(), "access_platform", "");
        this.mLtAppId = PropertyUtil.getConfig(getAppContext(), "lt_appid", "");
        this.mLtChannelId = PropertyUtil.getConfig(getAppContext(), "lt_channelid", "");

        this.isDebug = PropertyUtil.getConfig(getAppContext(), "norvofen_debug", "false").equals("true");
        if (this.isDebug) {
            printToast("LTSDK测试模式，上线前请修改", Toast.LENGTH_LONG);
        }

        // The subclass's channel init hook reports 10 on success, which becomes 100. Any other
        // code becomes 101.
        init(new DefaultCallback() {
            @Override
            public void onCallback(int code, String info, Object data) {
                if (code != 10) {
                    listenerCallBack(101, info, null);
                } else {
                    listenerCallBack(100, info, null);
                }
            }
        });
    }

    /**
     * 渠道初始化
     */
    protected abstract void init(DefaultCallback callback);

    /**
     * 是否为调试模式
     */
    public boolean isDebug() {
        return isDebug;
    }

    protected boolean isFullScreen() {
        return isFullScreen;
    }

    protected boolean isLandScape() {
        return isLandScape;
    }

    /**
     * 回调SDK结果到应用中
     */
    protected void listenerCallBack(int code, String info, String data) {
        if (mListener != null) {
            //应用层定义的内容，最好按cb定义的json格式|{}
            if (data == null || data.equals("")) {
                // Empty or null data is replaced with {}, because data is appended unquoted and
                // must itself be JSON text.
                data = "{}";
            }
            // For example, code 140, info "ok" and null data produce
            // {"code":140,"info":"ok","data":{}}. The info string is placed between quotes exactly
            // as given, with no escaping.
            StringBuffer sbNorvofenData = new StringBuffer();
            sbNorvofenData.append("{");
            sbNorvofenData.append("\"code\":").append(code).append(",");
            sbNorvofenData.append("\"info\":\"").append(info).append("\"").append(",");
            sbNorvofenData.append("\"data\":").append(data);
            sbNorvofenData.append("}");

            mListener.onCallBack(sbNorvofenData.toString());
        }
    }

    public final void login() {
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    login();
                }
            });
            return;
        }
        // Channel login runs on the UI thread. Only its success leads to ltuserLogin, and only
        // ltuserLogin's success leads to the anti-addiction query and the final 110.
        platformLogin(new DefaultCallback() {
            @Override
            public void onCallback(int code, String info, Object data) {
                Log.d(TAG, "渠道登录结果: " + "code=" + code + ", info=" + info);
                // The default label shares the failure branch with case 11, so any code other than
                // 10 or 12 is reported as 111.
                switch (code) {
                    case 10://渠道登录成功，做乐推登录
                        successHandler();
                        break;
                    case 11://渠道登录失败
                    default:
                        listenerCallBack(111, info, null);
                        break;
                    case 12://渠道登录取消
                        listenerCallBack(112, info, null);
                        break;
                }
            }

            private void successHandler() {
                // ltuserLogin runs on a cached pool thread, so its callback and the anti-addiction
                // query start off the UI thread.
                FJThread.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        ltuserLogin(new DefaultCallback() {
                            @Override
                            public void onCallback(int code, String info, Object data) {
                                Log.d(TAG, "ltuser_login: code=" + code + ", info=" + info);
                                // Codes other than 10, 11 and 12 fall through every case, leaving
                                // the app without a login result.
                                switch (code) {
                                    case 10:
                                        antiAddictionHandler(data);
                                        break;
                                    case 11:
                                        listenerCallBack(111, info, null);
                                        break;
                                    case 12:
                                        listenerCallBack(112, info, null);
                                        break;
                                }
                            }

                            private void antiAddictionHandler(final Object data) {
                                antiAddictionQuery(new DefaultCallback() {
                                    @Override
                                    public void onCallback(int code, String info, Object userdata) {
                                        int user_type;
                                        // Codes 1 and 2 pass through unchanged. Any other code
                                        // becomes user_type 3 and first calls realNameRegister,
                                        // before the login result is sent.
                                        switch (code) {
                                            case 1:
                                                user_type = 1;
                                                break;
                                            case 2:
                                                user_type = 2;
                                                break;
                                            default:
                                                user_type = 3;
                                                realNameRegister();
                                        }
                                        try {
                                            // On code 10, ltuserLogin must pass a JSONObject that
                                            // holds a "content" object. For example,
                                            // {"content":{"uid":"a"}} becomes
                                            // {"content":{"uid":"a","user_type":1}}. A missing
                                            // content object raises JSONException, which is
                                            // reported as 111.
                                            JSONObject json = (JSONObject) data;
                                            json.getJSONObject("content").put("user_type", user_type);
                                            listenerCallBack(110, "登录成功", json.toString());
                                        } catch (JSONException e) {
                                            Log.e(TAG, "登录失败：" + e.getMessage());
                                            listenerCallBack(111, "登录失败", null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    public final void logout() {
        // Unlike most entry points, this one does not switch to the UI thread, so the hook runs on
        // the caller's thread. Only 10 and 11 are forwarded, as 150 and 151.
        logout(new DefaultCallback() {
            @Override
            public void onCallback(int code, String info, Object data) {
                switch (code) {
                    case 10:
                        listenerCallBack(150, info, null);
                        break;
                    case 11:
                        listenerCallBack(151, info, null);
                        break;
                }
            }
        });
    }

    /**
     * 注销
     */
    protected void logout(DefaultCallback callback) {
        // The default reports success at once, so the app receives 150 on the caller's thread.
        callback.onCallback(10, "注销成功", null);
    }

    /**
     * 乐推登录
     */
    protected abstract void ltuserLogin(DefaultCallback callback);

    /* Activity 生命周期回调 */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onCreate(Activity act) {
        this.mActivity = act;
    }

    public void onDestroy() {
        // The null check lets onDestroy be called twice without error. After it runs, mPayInfo
        // stays null, so pay and setCommon rely on running before it.
        if (mPayInfo != null) {
            mPayInfo.clear();
            mPayInfo = null;
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onResume(Activity act) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * 支付请求
     *
     * @param payInfo 支付参数
     */
    public final void pay(final String payInfo) {
        // The string is parsed on the calling thread. Off the UI thread, the map overload is
        // posted with the result, so the string is never parsed twice.
        final Map<String, String> info = getPayInfo(payInfo);
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    pay(info);
                }
            });
            return;
        }

        // Merging keeps keys from earlier setCommon or pay calls that this request does not carry.
        mPayInfo.putAll(info);
        Log.d(TAG, "NorvofenInfo: " + mPayInfo.toString());

        // The confirmation dialog appears only when this config value is exactly "true"; otherwise
        // clickPay starts at once.
        String str = PropertyUtil.getConfig(getAppContext(), "norvofen_showpayconfirm", "false");
        if ("true".equals(str)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle("提示");
            // MoneyAmount is read as an amount in cents, so "600" becomes 6.0 and is shown as
            // "6.00". A missing or non-numeric value throws here, before the dialog is built.
            double moneyAmount = Double.parseDouble(mPayInfo.get("MoneyAmount")) / 100.0D;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String money = decimalFormat.format(moneyAmount);
            builder.setMessage("花费￥" + money + "元购买“" + mPayInfo.get("ProductName") + "”？");
            builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clickPay();
                }
            });
            // Cancelling only closes the dialog and sends no listener callback, so the app never
            // learns that the payment was declined.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            clickPay();
        }
    }

    /**
     * 支付请求
     *
     * @param info 支付参数
     */
    public final void pay(final Map<String, String> info) {
        // Mirrors the string overload: it hops to the UI thread, merges the fields, optionally
        // confirms and then calls clickPay.
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    pay(info);
                }
            });
            return;
        }

        mPayInfo.putAll(info);
        Log.d(TAG, "NorvofenInfo: " + mPayInfo.toString());

        String str = PropertyUtil.getConfig(getAppContext(), "norvofen_showpayconfirm", "false");
        if ("true".equals(str)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle("提示");
            double moneyAmount = Double.parseDouble(mPayInfo.get("MoneyAmount")) / 100.0D;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String money = decimalFormat.format(moneyAmount);
            builder.setMessage("花费￥" + money + "元购买“" + mPayInfo.get("ProductName") + "”？");
            builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clickPay();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            clickPay();
        }
    }

    /**
     * Lets a subclass report that the channel switched accounts; the app receives code 120 with
     * the given info.
     */
    protected final void platformAccountSwitch(String info) {
        Log.d(TAG, "platformAccountSwitch()");
        listenerCallBack(120, info, null);
    }

    /**
     * 登录
     */
    protected abstract void platformLogin(DefaultCallback callback);

    protected abstract void platformPay(DefaultCallback callback);

    /**
     * 输出调试日志
     */
    protected void printLog(String content) {
        // Output depends only on the global Norvofen.ShowLog flag, not on isDebug.
        if (Norvofen.ShowLog) {
            Log.d(TAG, content);
        }
    }

    protected final void printToast(String message) {
        printToast(message, Toast.LENGTH_LONG);
    }

    /**
     * 输出提示信息
     */
    protected final void printToast(final String message, final int duration) {
        // Checked before the thread hop, so a null activity, a null message or an empty message
        // shows nothing on any thread.
        if (mActivity == null || message == null || "".equals(message)) {
            return;
        }
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    printToast(message, duration);
                }
            });
        } else {
            Toast.makeText(mActivity, message, duration).show();
        }
    }

    /**
     * 退出游戏
     */
    public final void quit() {
        if (!FAApk.isUiThread()) {
            FAApk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    quit();
                }
            });
            return;
        }
        // 30 becomes 130, 32 becomes 132 and 33 becomes 133; every other code, 31 included,
        // becomes 131.
        quit(new DefaultCallback() {
            @Override
            public void onCallback(int code, String info, Object data) {
                switch (code) {
                    case 30://退出回调
                        listenerCallBack(130, info, null);
                        break;
                    case 32://不处理
                        listenerCallBack(132, info, null);
                        break;
                    case 33://自定义退出
                        listenerCallBack(133, info, null);
                        break;
                    default:
                        listenerCallBack(131, info, null);
                }
            }
        });
    }

    /**
     * 退出前请求渠道确认退出
     */
    protected void quit(DefaultCallback callback) {
        // The default reports code 33, so without an override the app always gets 133 and must
        // handle the exit itself.
        callback.onCallback(33, "自定义退出", null);
    }

    /**
     * 跳转到实名界面
     */
    protected void realNameRegister() {
    }

    /**
     * 设置公共信息参数
     */
    public void setCommon(String commonInfo) {
        // Parses the string with the same key whitelist that pay uses, so other keys are dropped.
        Map<String, String> info = getPayInfo(commonInfo);
        mPayInfo.putAll(info);
        Log.d(TAG, "NorvofenInfo: " + mPayInfo.toString());
        // Passes the whole shared map to the map overload, so an overriding subclass receives
        // every accumulated field. The base version's putAll of the map into itself changes
        // nothing.
        setCommon(getNorvofenInfo());
    }

    /**
     * 设置公共信息参数
     */
    public void setCommon(Map<String, String> info) {
        // Merges the given entries into the shared map and logs its full contents.
        mPayInfo.putAll(info);
        Log.d(TAG, "NorvofenInfo: " + mPayInfo.toString());
    }

    /**
     * 显示工具栏
     */
    public void showToolbar() {
    }

    /**
     * 渠道切换账号
     */
    public abstract void switchAccount();
}
