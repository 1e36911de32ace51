/*
 * Stand-in for QuickSDK's billing: every payment answers unpaid, unless a test's own call to
 * setNextResult made the next one paid or cancelled. It keeps the last order and role it was given.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    private static final Payment INSTANCE = new Payment();

    private int nextResult = UNPAID;
    private OrderInfo order;
    private GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** The answer to the next payment only; the ones after it answer unpaid again. */
    public synchronized void setNextResult(int result) {
        nextResult = result;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        int result;
        synchronized (this) {
            result = nextResult;
            nextResult = UNPAID;
            order = orderInfo;
            roleInfo = gameRoleInfo;
        }
        String cpOrderId = orderInfo.getCpOrderID();
        switch (result) {
            case PAID:
                QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), cpOrderId, orderInfo.getExtrasParams());
                break;
            case CANCELLED:
                QuickSDK.getInstance().payNotifier.onCancel(cpOrderId);
                break;
            default:
                QuickSDK.getInstance().payNotifier.onFailed(cpOrderId, "-1", "unpaid");
        }
    }

    public synchronized OrderInfo getOrder() {
        return order;
    }

    public synchronized GameRoleInfo getRoleInfo() {
        return roleInfo;
    }
}
