/*
 * Bridges the game's Norvofen adapter calls onto QuickSDK and onto three HTTP endpoints: channel
 * init, login, pay, exit and lifecycle events go to QuickSDK, and the channel user is then
 * exchanged for a Norvofen account by a POST. The QuickSDK notifiers write the shared fields
 * quickUser, quickUserAge and initSuccess, and the worker-thread requests read them later. A
 * normal session runs init, then platformLogin (channel login plus real-name check), then
 * ltuserLogin. Payment needs createLtOrder to succeed first, because platformPay sends the
 * ltOrderId it stores. Visitor binding runs its own path: channel login, real-name check, then a
 * bind POST.
 */
package com.norvofen.union.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.norvofen.union.Norvofen;
import com.norvofen.union.NorvofenKey;
import com.norvofen.union.common.DefaultCallback;
import com.norvofen.union.extend.util.FJHttp;
import com.norvofen.union.extend.util.FJThread;
import com.norvofen.union.extend.view.WaitDialog;
import com.norvofen.union.util.PropertyUtil;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status codes sent to DefaultCallback: 10/11/12 for success/failure/cancel of init, login and
 * bind, 20/21/22 for pay, 30/31 for exit, and 3 for an unsupported query.
 */
public class NorvofenQuick extends NorvofenAdapter {

    /**
     * Set only by the InitNotifier callbacks. platformLogin and platformBindExt refuse to run
     * while it is false.
     */
    private boolean initSuccess = false;
    /**
     * Age from the channel real-name check, or -1 when unknown. The login and bind requests send
     * it as "age", and the login result also carries it as content.channel_age.
     */
    int quickUserAge = -1;

    /**
     * Current channel user, set by the login and switch-account notifiers and cleared by the
     * logout notifier. ltuserLogin and ltuserLoginBindExt also clear it once they have read it, so
     * the next platformLogin opens the channel login again instead of reusing the old user.
     */
    UserInfo quickUser = null;
    /**
     * This and the next two flags are true only when their config value is exactly "1"; any other
     * value, including a missing key, leaves them false.
     */
    boolean useSwitchAccount = false;

    boolean skipExtFunction105 = false;
    boolean exitCallTopGlobal = false;

    /**
     * Starts at construction time, so a createLtOrder call within 2 seconds of the adapter being
     * created is also throttled.
     */
    long preOrderTime = System.currentTimeMillis();
    /**
     * True after an order was created, which widens the createLtOrder throttle window from 2 to 5
     * seconds.
     */
    boolean LtOrderIdIsUsing = false;

    /**
     * Bind endpoint, used by ltuserLoginBindExt. The next two are used by ltuserLogin and
     * createLtOrder.
     */
    public static String NORVOFEN_BIND_URL = "https://netuser.sdk.example/user/platbinding";
    public static String NORVOFEN_LOGIN_URL = "https://netuser.sdk.example/user/platlogin";
    public static String NORVOFEN_ORDER_URL = "https://netuser.sdk.example/order/allplat";
    
    /**
     * Read from config in init. Sdk.init uses it, and it is also placed in the login/bind
     * plat_data and the payment extras.
     */
    String productCode;
    String productKey;
    /**
     * Set from the order response in createLtOrder and sent by platformPay as the CP order id, so
     * it holds whichever order was created last.
     */
    String ltOrderId;
    String ltGoldName;
    String ltGoldRate;
    /**
     * Joy id the last order was created for, taken from LtJoyId.
     */
    String ltPayJoyId;
    
    /**
     * Turns a result code into a bind payload: 10 gives status 0, 11 gives -1, 12 gives -2, and
     * any other code adds no status key. A null or blank msg becomes "". Example: (11, "x") sends
     * {"status":-1,"msg":"x"}. If building the JSON fails, the exception is only printed and the
     * callback is not called.
     */
    private void bindExtCallback(final DefaultCallback callback, int code, String msg){
        try {
            msg = msg == null || msg.trim().length() == 0 ? "" : msg;
            JSONObject bindData = new JSONObject();
            // 0：成功，-1：失败，-2：取消
            switch (code) {
                case 10:

                    bindData.put("status", 0);
                    break;
                case 11:

                    bindData.put("status", -1);
                    break;
                case 12:

                    bindData.put("status", -2);
                    break;
            }
            bindData.put("msg", msg);
            bindExtCallback(callback, code, bindData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the payload with info "VISITOR_BIND" and the JSON as a string model.
     */
    private void bindExtCallback(DefaultCallback callback, int code, JSONObject object) {
        callback.onCallback(code, "VISITOR_BIND", object.toString());
    }

    /**
     * Asks QuickSDK for the device id only when the context is an Activity; any other context
     * gives null.
     */
    public static String getQuickUuid(Context context) {
        if (context instanceof Activity) {
            return Extend.getInstance().getDeviceID((Activity) context);
        } else {
            return null;
        }
    }

    /**
     * Builds the QuickSDK role payload from the Norvofen info map that setCommon fills. Party id
     * and name fill both the party and party-role fields. Used by setCommon for role upload and by
     * platformPay.
     */
    private GameRoleInfo getRoleInfo() {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(getNorvofenInfo().get("LtInstantId"));
        // 玩家所在服务器名称
        roleInfo.setServerName(getNorvofenInfo().get("LtInstantAlias"));
        // 角色名
        roleInfo.setGameRoleName(getNorvofenInfo().get("RoleName"));
        // 角色ID
        roleInfo.setGameRoleID(getNorvofenInfo().get("RoleId"));
        // 角色等级
        roleInfo.setGameUserLevel(getNorvofenInfo().get("RoleLevel"));
        // VIP等级
        roleInfo.setVipLevel(getNorvofenInfo().get("RoleVipLevel"));
        // 玩家拥有货币数
        roleInfo.setGameBalance(getNorvofenInfo().get("RoleBalance"));

        roleInfo.setPartyName(getNorvofenInfo().get("RolePartyName"));
        // 角色公会ID，若无传空
        roleInfo.setPartyId(getNorvofenInfo().get("RolePartyId"));
        // 游戏角色性别
        roleInfo.setGameRoleGender(getNorvofenInfo().get("gender"));
        // 游戏角色职业 id,若无传空
        roleInfo.setProfessionId(getNorvofenInfo().get("professionId"));
        // 游戏角色职业，若无传空
        roleInfo.setProfession(getNorvofenInfo().get("profession"));
        // 角色战力，若无传空
        roleInfo.setGameRolePower(getNorvofenInfo().get("RoleFighting"));
        // 公会角色ID，取公会ID
        roleInfo.setPartyRoleId(getNorvofenInfo().get("RolePartyId"));
        // 公会角色名称，取公会名称
        roleInfo.setPartyRoleName(getNorvofenInfo().get("RolePartyName"));
        // 好友列表，若无传空
        roleInfo.setFriendlist(getNorvofenInfo().get("friendlist"));


        // A missing or non-numeric roleCTime makes the parse throw, which leaves 0 so the fallback
        // below applies.
        long roleCTime = 0;
        try {
            roleCTime = Long.parseLong(getNorvofenInfo().get("roleCTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The positive guard also keeps the padding loop from running forever, because 0 times 10
        // never grows.
        roleCTime = roleCTime > 0 ? roleCTime : 1511349741118L;

        // 补足为 13 位毫秒时间戳
        while (roleCTime <= 999999999999L) {
            roleCTime *= 10L;
        }

        // 角色创建时间，传入 10 位秒级时间戳
        roleInfo.setRoleCreateTime("" + roleCTime / 1000L);
        return roleInfo;

    }

    /**
     * Runs the bind request on a cached-pool thread, with a blocking wait dialog that the finally
     * block always hides. Server status 1 reports code 10 with the joy and channel credentials.
     * Any other status reports 11 with the server's msg or a default text. Any exception, such as
     * a non-JSON body or a null quickUser, reports 11 with the exception message.
     */
    private void ltuserLoginBindExt(final DefaultCallback callback, final JSONObject joy) {

        FJThread.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    WaitDialog.getInstance().show(getActivity(), false);

                    JSONObject userDataObject = new JSONObject();

                    // 先保存临时数据防止改变
                    String userId = quickUser.getUID();
                    String userName = quickUser.getUserName();
                    String token = quickUser.getToken();

                    quickUser = null;

                    userDataObject.put("version", "1");
                    userDataObject.put("sdkVersion", "v2.7.1");
                    userDataObject.put("ProductCode", productCode);
                    userDataObject.put("UserID", userId);
                    userDataObject.put("UserName", userName);
                    userDataObject.put("Token", token);
                    userDataObject.put("age", quickUserAge);

                    // 请求参数
                    Map<String, String> request = new HashMap<String, String>();
                    request.put("app_id", getLtAppId());
                    request.put("channel_id", getLtChannelId());
                    request.put("uuid", Norvofen.getInstance().getUuid());
                    // The joy id and token come from the params JSON given to the VISITOR_BIND
                    // extension, or are empty if those keys are absent.
                    request.put("lt_userid", joy.optString("joyId", ""));
                    request.put("lt_token", joy.optString("joyToken", ""));
                    request.put("plat_type", getAccessPlatform());
                    request.put("plat_uid", userId);
                    request.put("plat_data", userDataObject.toString());
                    // The language comes from config NORVOFEN_BINDING_LANG and defaults to "zh".
                    request.put("lang", PropertyUtil.getConfig(getAppContext(), "NORVOFEN_BINDING_LANG", "zh"));

                    String userData = FJHttp.request(NORVOFEN_BIND_URL, request, "post");

                    printLog("ltuserLogin() ->> userData:" + userData);
                    printLog("绑定请求 ->> " + NORVOFEN_BIND_URL);

                    JSONObject userDataJsonObject = new JSONObject(userData);
                    int status = userDataJsonObject.getInt("status");
                    if (status == 1) {
                        JSONObject bindData = new JSONObject();
                        bindData.put("joyId", joy.optString("joyId", ""));
                        bindData.put("joyToken", joy.optString("joyToken", ""));
                        bindData.put("platUserID", userId);
                        bindData.put("platUserName", userName);
                        bindData.put("platToken", token);
                        bindData.put("platAge", quickUserAge);
                        bindExtCallback(callback, 10, bindData);
                    } else {
                        printLog("ltUserLogin - 绑定失败 -> " + userData);
                        bindExtCallback(callback, 11, userDataJsonObject.optString("msg", "绑定失败！"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    bindExtCallback(callback, 11, e.getMessage());
                } finally {
                    WaitDialog.getInstance().hide();
                }

            }
        });

    }

    /**
     * Visitor bind flow. It fails at once with 11 if init has not succeeded or params is not JSON.
     * Otherwise it registers notifiers that feed the bind flow. If a channel user is already held
     * it goes straight to the real-name check; if not, it opens the channel login and continues
     * from the login notifier.
     */
    private void platformBindExt(final DefaultCallback callback, final String string) {

        if (!initSuccess) {
            bindExtCallback(callback, 11, "SDK未初始化");
            return;
        }

        try {
            final JSONObject joyVisitor = new JSONObject(string);

            // Decides from the real-name result. Code 10 with resumeGame false fails the bind;
            // code 10 with resumeGame true, or an empty result, goes on to bind. Code 11 (no
            // real-name data) resets the age to -1 and still binds.
            final DefaultCallback quickLoginSucForBindExt = new DefaultCallback() {

                @Override
                public void onCallback(int code, String info, Object model) {
                    switch (code) {
                        case 10:
                            String resultString = (String) model;
                            boolean isResumeGame = false;
                            int age = -1;
                            try {
                                JSONObject jsonObject = null;
                                if (resultString.length() == 0) {
                                    isResumeGame = true;
                                } else {
                                    jsonObject = new JSONObject(resultString);
                                    age = jsonObject.optInt("age", -1);
                                    isResumeGame = jsonObject.optBoolean("resumeGame");
                                }
                                // 是否允许继续游戏
                                if (!isResumeGame) {
                                    quickUserAge = age;
                                    bindExtCallback(callback, 11, "未实名用户不允许继续游戏，绑定失败！");
                                } else {
                                    quickUserAge = age;
                                    ltuserLoginBindExt(callback, joyVisitor);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                bindExtCallback(callback, 11, e.getMessage());
                            }
                            break;
                        case 11:
                            quickUserAge = -1;
                            // 未取得渠道实名信息，直接绑定
                            ltuserLoginBindExt(callback, joyVisitor);
                            break;
                    }
                }
            };

            // Unlike platformLogin's notifiers, these only track quickUser and never call
            // platformAccountSwitch.
            QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

                @Override
                public void onSuccess(UserInfo userInfo) {
                    quickUser = userInfo;
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFailed(String message, String exception) {
                    printLog(message);
                }
            });

            QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
                @Override
                public void onSuccess() {
                    quickUser = null;
                }

                @Override
                public void onFailed(String message, String exception) {
                    printLog(message);
                }
            });

            // A null user counts as a failed login. A real user is stored and then passes through
            // the real-name check before the bind.
            QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (userInfo != null) {
                        quickUser = userInfo;
                        // 实名认证
                        verifyRealName(quickLoginSucForBindExt);
                    } else {
                        bindExtCallback(callback, 11, "渠道登录失败");
                    }
                }

                @Override
                public void onFailed(final String message, String exception) {
                    bindExtCallback(callback, 11, "渠道登录失败");
                }

                @Override
                public void onCancel() {
                    bindExtCallback(callback, 12, "渠道登录取消");
                }

            });

            // 已登录则直接实名认证，否则调起渠道登录

            if (quickUser != null) {
                verifyRealName(quickLoginSucForBindExt);
            } else {
                User.getInstance().login(getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bindExtCallback(callback, 11, e.getMessage());
        }
    }

    /**
     * Same real-name decision as the bind flow, but reported as a login result: 10 means play may
     * continue, 11 means resumeGame was false. In both cases the model is null and the age is kept
     * in quickUserAge.
     */
    private void quickLoginSuc(final DefaultCallback callback) {

        verifyRealName(new DefaultCallback() {

            @Override
            public void onCallback(int code, String info, Object model) {
                switch (code) {
                    case 10:
                        String resultString = (String) model;
                        boolean isResumeGame = false;
                        int age = -1;
                        try {
                            JSONObject jsonObject = null;
                            if (resultString.length() == 0) {
                                isResumeGame = true;
                            } else {
                                jsonObject = new JSONObject(resultString);
                                age = jsonObject.optInt("age", -1);
                                isResumeGame = jsonObject.optBoolean("resumeGame");
                            }
                            // 是否允许继续游戏
                            if (!isResumeGame) {
                                quickUserAge = age;
                                callback.onCallback(11, "渠道登录成功 ResumeGame==false 实名认证失败之后不可以继续游戏", null);
                            } else {
                                quickUserAge = age;
                                callback.onCallback(10, "渠道登录成功", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11:
                        quickUserAge = -1;
                        // 未取得渠道实名信息，按登录成功处理
                        callback.onCallback(10, "渠道登录成功", null);
                        break;
                }

            }
        });

    }

    /**
     * Reports 10 with a JSON string {"age":n,"resumeGame":b}, or 11 with "" when
     * skipExtFunction105 is set, the channel lacks function 105, the call fails, or the reply
     * lacks either key. Example: a reply {"age":20,"resumeGame":true} gives code 10 with
     * "{"age":20,"resumeGame":true}". Because getInt and getBoolean throw on a missing key, a
     * reply without "age" gives 11.
     */
    private void verifyRealName(final DefaultCallback callback) {

        // 判断当前渠道是否支持实名认证，有的渠道不支持实名认证
        if (skipExtFunction105 || !Extend.getInstance().isFunctionSupported(105)) {
            printLog("渠道不支持实名");
            callback.onCallback(11, "CHANNEL_REAL_NAME", "");
            return;
        }
        // 获取渠道实名信息
        Extend.getInstance().callFunctionWithParamsCallBack(getActivity(), 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                if (objects == null || objects.length <= 0) {
                    printLog("获取渠道实名信息失败 onSuccess");
                    callback.onCallback(11, "CHANNEL_REAL_NAME", "");
                    return;
                }
                // Assumes the first result object is a JSONObject.
                JSONObject jsonObject = (JSONObject) objects[0];
                printLog(jsonObject.toString());

                try {
                    int age = jsonObject.getInt("age");
                    boolean isResumeGame = jsonObject.getBoolean("resumeGame");
                    JSONObject resultInfo = new JSONObject();
                    resultInfo.put("age", age);
                    resultInfo.put("resumeGame", isResumeGame);

                    printLog("获取渠道实名信息成功 onSuccess");
                    callback.onCallback(10, "CHANNEL_REAL_NAME", resultInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    printLog("获取渠道实名信息失败 onSuccess");
                    callback.onCallback(11, "CHANNEL_REAL_NAME", "");
                }
            }

            @Override
            public void onFailed(Object... objects) {
                printLog("获取渠道实名信息失败 onFailed");
                callback.onCallback(11, "CHANNEL_REAL_NAME", "");
            }
        });

    }

    /**
     * Always answers 3, because this channel has no query call.
     */
    @Override
    protected void antiAddictionQuery(final DefaultCallback callback) {
        // 不支持的 查询接口，需要其他方案才可满足类似需求
        callback.onCallback(3, "", null);
    }

    /**
     * Creates the server order that platformPay needs. Throttle example: 1500 ms after the last
     * attempt the call is dropped; at 3000 ms it is dropped only if an order id is already in use;
     * at 6000 ms it always runs. A dropped call returns without calling the callback. Success
     * reports 10. A missing field, a parse error or an empty orderId reports 11.
     */
    @Override
    protected void createLtOrder(final DefaultCallback callback) {

        try {
            long last = System.currentTimeMillis() - preOrderTime;
            if (last < 2000 || (last < 5000 && LtOrderIdIsUsing)) {
                if (LtOrderIdIsUsing) {
                    printLog("支付中，屏蔽连续创建订单");
                } else {
                    printLog("创建订单中，屏蔽连续创建订单");
                }
                return;
            }
            // The timestamp is reset before the request, so a failed attempt also starts a new
            // 2-second window. The in-use flag is cleared until this order succeeds.
            preOrderTime = System.currentTimeMillis();
            LtOrderIdIsUsing = false;

            WaitDialog.getInstance().show(getActivity(), false);
            JSONObject orderData = new JSONObject();
            orderData.put("version", "1");

            // MoneyAmount is in cents and sent as yuan, e.g. "648" gives 6.48. A missing or
            // non-numeric value throws and is reported as 11.
            float levelMoneyFloat = Float.parseFloat(getNorvofenInfo().get("MoneyAmount")) / 100.0f;
            ltPayJoyId = getNorvofenInfo().get("LtJoyId");

            Map<String, String> request = new HashMap<String, String>();
            request.put("userid", ltPayJoyId);
            request.put("appId", getLtAppId());
            request.put("channelId", getLtChannelId());
            request.put("instantid", getNorvofenInfo().get("LtInstantId"));
            request.put("reserve", getNorvofenInfo().get("LtReserve"));
            request.put("plat_type", getAccessPlatform());
            request.put("plat_data", orderData.toString());
            request.put("LtMoneyFloat", "" + levelMoneyFloat);

            // Blocks the calling thread until the response arrives, with the wait dialog shown.
            String res = FJHttp.request(NORVOFEN_ORDER_URL, request, "post");

            printLog("createLtOrder() ->> request:" + request.toString());
            printLog("createLtOrder() ->> res:" + res);
            printLog("创建订单请求 ->> " + NORVOFEN_ORDER_URL + "?" + FJHttp.praseMap(request, "UTF-8"));

            JSONObject jsonObject = new JSONObject(res);

            // getString throws when a key is absent, so a response without orderId, gold_name or
            // gold_rate reports 11.
            ltOrderId = jsonObject.getString("orderId");

            ltGoldName = jsonObject.getString("gold_name");
            ltGoldRate = jsonObject.getString("gold_rate");

            printLog("OrderId: " + ltOrderId);
            printLog("gold_name(商品单位): " + ltGoldName);
            printLog("gold_rate(兑换比例): " + ltGoldRate);

            if (ltOrderId == null || ltOrderId.length() <= 0) {
                callback.onCallback(11, "订单创建失败, ltOrderId=0", null);
                return;
            } else {
                // The flag is set only for a non-empty order id, and that is what enables the
                // 5-second throttle.
                LtOrderIdIsUsing = true;
                callback.onCallback(10, "订单创建成功", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCallback(11, "订单创建失败", null);
        } finally {
            WaitDialog.getInstance().hide();
        }

    }

    /**
     * Must run on the main thread. When called from another thread, the work is re-posted to the
     * UI thread through the two-argument extension overload and this call returns. VISITOR_BIND
     * needs non-null params, REAL_NAME hands the caller's callback straight to verifyRealName, and
     * any other method name is ignored.
     */
    @Override
    protected void extension(final String method, final String params, final DefaultCallback callback) {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    extension(method, params);
                }
            });
            return;
        }

        if (method.equals("VISITOR_BIND")) {
            if (params != null) {
                platformBindExt(callback, params);
            }
        } else if (method.equals("REAL_NAME")) {
            verifyRealName(callback);
        }
    }

    /**
     * Calls function 104 only if the channel supports it; otherwise nothing happens.
     */
    @Override
    public void hideToolbar() {
        // 判断当前渠道是否支持调用 此功能
        if (Extend.getInstance().isFunctionSupported(104)) {
            Extend.getInstance().callFunction(getActivity(), 104);
        }
    }

    /**
     * Order matters: config is read first because Sdk.init needs productCode and productKey. The
     * init notifier is registered before Sdk.init so the result is not missed. The global exit
     * notifier is set here only when exitCallTopGlobal is on; otherwise quit installs its own.
     */
    @Override
    protected void init(final DefaultCallback callback) {
        // 创建等待对话框
        WaitDialog.getInstance().create();

        // 读取渠道配置
        productCode = PropertyUtil.getConfig(getActivity(),
                "productCode", "");
        productKey = PropertyUtil.getConfig(getActivity(),
                "productKey", "");

        useSwitchAccount = PropertyUtil.getConfig(getActivity(), "useSwitchAccount", "0").equals("1");
        skipExtFunction105 = PropertyUtil.getConfig(getActivity(), "skipExtFunction105", "0").equals("1");
        // When on, a successful channel exit finishes the activity and kills the process, instead
        // of reporting 30 to the game.
        exitCallTopGlobal = PropertyUtil.getConfig(getActivity(), "exitCallTopGlobal", "0").equals("1");

        // QuickSDK初始化生命周期接口调用
        Sdk.getInstance().onCreate(getActivity());

        // 设置是否横竖屏
        QuickSDK.getInstance().setIsLandScape(isLandScape());

        // 设置初始化通知回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                // Set before the callback so that a login started from inside the callback passes
                // the initSuccess check.
                initSuccess = true;
                callback.onCallback(10, "初始化成功", null);
            }

            // 初始化失败
            @Override
            public void onFailed(String message, String trace) {
                callback.onCallback(11, message, null);
                initSuccess = false;
            }
        });

        if (exitCallTopGlobal) {
            QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                @Override
                public void onSuccess() {
                    // 渠道退出成功, 进行游戏资源释放
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onFailed(String code, String message) {
                    // 渠道退出失败
                }
            });
        }

        // 初始化sdk
        Sdk.getInstance().init(this.getActivity(), productCode, productKey);
    }

    /**
     * The callback is not used. The logout result arrives through whichever logout notifier
     * platformLogin or platformBindExt registered last.
     */
    @Override
    protected void logout(DefaultCallback callback) {
        User.getInstance().logout(getActivity());
    }

    /**
     * Exchanges the stored channel user for a Norvofen account on a cached-pool thread. It needs
     * quickUser from a successful platformLogin; if it is null the getUID call throws and the
     * result is 11. Status 1 reports 10 with the whole response as the model, after adding
     * content.channel_age and removing platform_data. Anything else reports 11.
     */
    @Override
    protected void ltuserLogin(final DefaultCallback callback) {

        FJThread.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    WaitDialog.getInstance().show(getActivity(), false);

                    JSONObject userData = new JSONObject();
                    userData.put("version", "1");
                    userData.put("sdkVersion", "v2.7.1");
                    userData.put("ProductCode", productCode);
                    userData.put("UserID", quickUser.getUID());
                    userData.put("UserName", quickUser.getUserName());
                    userData.put("Token", quickUser.getToken());
                    userData.put("age", quickUserAge);

                    // Cleared after use, so a second ltuserLogin without a new channel login fails
                    // with 11.
                    quickUser = null;

                    // 请求参数
                    Map<String, String> request = new HashMap<String, String>();
                    request.put("app_id", getLtAppId());
                    request.put("channel_id", getLtChannelId());
                    request.put("uuid", Norvofen.getInstance().getUuid());
                    request.put("plat_type", getAccessPlatform());
                    request.put("plat_data", userData.toString());

                    String res = FJHttp.request(NORVOFEN_LOGIN_URL, request, "post");

                    printLog("ltuserLogin() ->> userData:" + res);
                    printLog("登录请求 ->> " + NORVOFEN_LOGIN_URL);

                    JSONObject joy = new JSONObject(res);
                    int status = joy.getInt("status");
                    if (status == 1) {
                        JSONObject content = joy.getJSONObject("content");
                        content.put("channel_age", quickUserAge);
                        joy.remove("platform_data");
                        callback.onCallback(10, "登录成功", joy);

                    } else {
                        printLog("ltUserLogin - 登录失败 -> " + res);
                        callback.onCallback(11, "ltUserLogin - 登录失败", null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCallback(11, "ltUserLogin - 登录失败", null);
                } finally {
                    WaitDialog.getInstance().hide();
                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each lifecycle event to QuickSDK. Here and in the start, resume and stop
        // methods, the superclass runs first; onDestroy tells the SDK before calling super.
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(getActivity());
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(getActivity());
    }

    @Override
    public void onResume(Activity act) {
        super.onResume(act);
        Sdk.getInstance().onResume(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(getActivity());
    }

    /**
     * When init has not succeeded, this reports 11 at once. If config reInitFromLogin is "1" it
     * also retries Sdk.init, but that notifier only sets initSuccess, so the caller must call
     * platformLogin again later. Otherwise it registers login, switch and logout notifiers, then
     * either checks real-name for the held user or opens the channel login.
     */
    @Override
    protected void platformLogin(final DefaultCallback callback) {

        if (!initSuccess) {
            callback.onCallback(11, "未初始化", null);
            String reInitFromLogin = PropertyUtil.getConfig(getActivity(), "reInitFromLogin", "0");
            if (reInitFromLogin.equals("1")) {
                // 设置初始化通知回调
                QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        initSuccess = true;
                    }

                    // 初始化失败
                    @Override
                    public void onFailed(String message, String trace) {
                        initSuccess = false;
                    }
                });
                // 初始化sdk
                Sdk.getInstance().init(this.getActivity(), productCode, productKey);
            }
            return;
        }

        // A successful switch stores the new user and tells the game through
        // platformAccountSwitch. The game is then expected to run ltuserLogin again with that
        // user.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                quickUser = userInfo;
                platformAccountSwitch("切换用户成功");
            }

            @Override
            public void onCancel() {
                // 切换账号取消
            }

            @Override
            public void onFailed(String code, String message) {
                printLog(code);
            }

        });

        // A logout also reaches the game as an account switch, with quickUser cleared.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                quickUser = null;
                platformAccountSwitch("切换用户成功");
            }

            @Override
            public void onFailed(String code, String message) {
                printLog(code);
            }
        });

        // Login results: failure 11, cancel 12, and a non-null user goes through quickLoginSuc,
        // which reports 10 or 11.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            // 登录失败
            @Override
            public void onFailed(String code, String message) {
                callback.onCallback(11, "渠道登录失败", null);
            }

            // 登录成功
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    quickUser = userInfo;
                    // 实名认证
                    quickLoginSuc(callback);

                } else {
                    callback.onCallback(11, "渠道登录失败", null);
                }

            }

            // 登录取消
            @Override
            public void onCancel() {
                callback.onCallback(12, "渠道登录取消", null);
            }
        });

        // 已登录则直接实名认证，否则调起渠道登录
        if (quickUser != null) {
            // 实名认证
            quickLoginSuc(callback);
        } else {
            User.getInstance().login(getActivity());
        }
    }

    /**
     * Starts a channel payment for the order from the last successful createLtOrder, and reports
     * 20/21/22 for success, failure and cancel through the pay notifier. No exceptions are caught
     * here, so a missing or non-integer MoneyAmount (e.g. "6.48") throws out of this method before
     * pay is called.
     */
    @Override
    protected void platformPay(final DefaultCallback callback) {

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                printLog("支付成功 sdkOrderID:" + sdkOrderId + ", cpOrderID:" + cpOrderId);
                // 支付成功
                callback.onCallback(20, "支付成功", null);
            }

            @Override
            public void onFailed(String CP_OrderID, String error_code, String error_msg) {
                printLog("支付失败 cpOrderID:" + CP_OrderID + "\n" + error_code + "\n" + error_msg);
                // 支付失败
                callback.onCallback(21, "支付失败", null);
            }

            @Override
            public void onCancel(String CP_OrderID) {
                printLog("支付取消 cpOrderID:" + CP_OrderID);
                // 支付取消
                callback.onCallback(22, "支付取消", null);
            }
        });
        OrderInfo orderInfo = new OrderInfo();
        // CP传入的订单号。
        orderInfo.setCpOrderID(ltOrderId);
        // 合作商品名称
        orderInfo.setGoodsName(getNorvofenInfo().get("ProductName"));
        // 合作商品描述
        orderInfo.setGoodsDesc(getNorvofenInfo().get("ProductDescript"));
        // 购买数量
        orderInfo.setCount(1);

        // 商品金额，由分转换为元

        int levelMoneyInt = Integer.parseInt(getNorvofenInfo().get("MoneyAmount"));
        // Integer cents become yuan, e.g. 648 gives 6.48.
        orderInfo.setAmount(levelMoneyInt / 100.0d);

        // 商品ID
        orderInfo.setGoodsID(getNorvofenInfo().get("ProductId"));

        // Extras join the order id and product code with an underscore, e.g. "A1_p9".
        orderInfo.setExtrasParams(ltOrderId + "_" + productCode);

        Payment.getInstance().pay(getActivity(), orderInfo, getRoleInfo());
    }

    /**
     * Reports 30/31 only when exitCallTopGlobal is off; otherwise the notifier from init ends the
     * process. If the channel shows its own exit screen, Sdk.exit is called directly. If not, a
     * confirm dialog is shown, and choosing cancel leaves the app running with no callback.
     */
    @Override
    protected void quit(final DefaultCallback callback) {
        // 未设置全局退出时，退出结果回调给游戏

        if (!exitCallTopGlobal) {
            QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                @Override
                public void onSuccess() {
                    callback.onCallback(30, "退出成功", null);
                }

                @Override
                public void onFailed(String code, String message) {
                    callback.onCallback(31, "退出失败", null);
                }
            });
        }

        if (QuickSDK.getInstance().isShowExitDialog()) {
            // 渠道自带退出界面
            Sdk.getInstance().exit(getActivity());
        } else {
            // 渠道无退出界面，弹出"确认退出"对话框
            new AlertDialog.Builder(getActivity()).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // CP游戏退出接口
                            Sdk.getInstance().exit(getActivity());
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void setCommon(Map<String, String> map) {

        try {
            // The superclass stores the map first, which getRoleInfo and the sceneType lookup
            // below depend on.
            super.setCommon(map);
            GameRoleInfo gameRoleInfo = getRoleInfo();
            // Only a sceneType equal to the create-role value counts as a creation. A missing
            // sceneType throws, so nothing is uploaded and the error is only logged.
            boolean create = getNorvofenInfo().get("sceneType").equals(NorvofenKey.SCENETYPE_360.createRole);
            // 上传数据
            User.getInstance().setGameRoleInfo(getActivity(), gameRoleInfo, create);
        } catch (Exception e) {
            printLog("上传游戏角色信息异常：" + e.toString());
        }
    }

    /**
     * Calls function 103 only if the channel supports it; otherwise nothing happens.
     */
    @Override
    public void showToolbar() {
        // 判断当前渠道是否支持调用 此功能
        if (Extend.getInstance().isFunctionSupported(103)) {
            Extend.getInstance().callFunction(getActivity(), 103);
        }
    }

    /**
     * Uses the channel's function 107 only when useSwitchAccount is on and the channel supports
     * it. Otherwise it falls back to a full Norvofen logout followed by login.
     */
    @Override
    public void switchAccount() {

        // 判断当前渠道SDK是否支持 切换账号 附加功能
        if (useSwitchAccount && Extend.getInstance().isFunctionSupported(107)) {
            Extend.getInstance().callFunction(getActivity(), 107);
        } else {
            Norvofen.getInstance().logout();
            Norvofen.getInstance().login();
        }
    }

}
