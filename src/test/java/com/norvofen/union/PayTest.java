/*
 * Pay tests. Each signs in to get a joyId and builds an order with MoneyAmount in hundredths. It
 * then sets what QuickSDK's Payment will report, confirms the price dialog, and expects 140, 141
 * or 142.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.norvofen.union.platform.NorvofenAdapter;
import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay. NorvofenQuick drops an order made within 2 s of the adapter's creation, so each test
 * waits that out first.
 */
public class PayTest extends GameTestBase {

    /**
     * fen is the MoneyAmount text; "600" is shown in the dialog as ￥6.00 and reaches QuickSDK as
     * an amount of 6.0.
     */
    private Map<String, String> order(String joyId, String fen) {
        Map<String, String> order = new HashMap<>();
        order.put("LtJoyId", joyId);
        order.put("LtInstantId", "1");
        order.put("RoleId", "r1");
        order.put("ProductId", "gold_6");
        order.put("ProductName", "6元宝");
        order.put("MoneyAmount", fen);
        return order;
    }

    /** Confirms the price dialog with 购买 and returns its message. */
    private String confirm() throws Exception {
        // A real sleep of 2.1 s, 0.1 s beyond the window, runs before the latest dialog is read
        // and its positive button pressed.
        Thread.sleep(2100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    @Test
    public void paidOrderReports140() throws Exception {
        String joyId = login().getString("joyId");
        // Payment reports PAID for this order. It is expected to give 140 and to pass on a
        // non-empty cp order id, the amount in whole units (6.0) and the role id from the order.
        Payment.getInstance().setNextResult(Payment.PAID);
        Norvofen.getInstance().pay(order(joyId, "600"));
        assertEquals("花费￥6.00元购买“6元宝”？", confirm());
        next(140);
        OrderInfo paid = Payment.getInstance().getOrder();
        assertFalse(paid.getCpOrderID().isEmpty());
        assertEquals(6.0, paid.getAmount(), 0);
        assertEquals("r1", Payment.getInstance().getRoleInfo().getGameRoleID());
    }

    @Test
    public void unpaidOrRefusedOrderReports141() throws Exception {
        String joyId = login().getString("joyId");
        // Payment's result is not set here, and this order is expected to give 141; so is the
        // zero-amount order below.
        Norvofen.getInstance().pay(order(joyId, "600"));
        confirm();
        next(141);

        Norvofen.getInstance().pay(order(joyId, "0"));
        Thread.sleep(3000);
        confirm();
        next(141);
    }

    @Test
    public void adapterPayTakesJsonAndReportsCancel142() throws Exception {
        // The JSON form of pay goes through a separately inited adapter, whose own 100 and 110 are
        // read first; a CANCELLED payment is expected to give 142.
        NorvofenAdapter adapter = NorvofenAdapter.create(activity);
        adapter.init(activity, listener, true, true);
        next(100);
        adapter.login();
        String joyId = next(110).getJSONObject("data").getJSONObject("content").getString("joyId");
        Payment.getInstance().setNextResult(Payment.CANCELLED);
        adapter.pay("{\"LtJoyId\":\"" + joyId + "\",\"ProductName\":\"6元宝\",\"MoneyAmount\":\"600\"}");
        confirm();
        next(142);
    }
}
