/*
 * Tests for the non-account calls, each run against GameTestBase's initialized SDK. They check the
 * effects through what the QuickSDK classes record (role info, toolbar state, the lifecycle call
 * list) or through dialogs found with Robolectric shadows.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.norvofen.union.platform.NorvofenAdapter;
import com.norvofen.union.platform.NorvofenQuick;
import com.quicksdk.Extend;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Common info, quit, toolbar, lifecycle, destroy, config, device ids. */
public class CallsTest extends GameTestBase {

    @Test
    public void setCommonHandsQuickSdkTheMergedRole() throws Exception {
        Map<String, String> role = new HashMap<>();
        role.put("RoleId", "r1");
        role.put("RoleName", "Hero");
        role.put("sceneType", NorvofenKey.SCENETYPE_360.createRole);
        Norvofen.getInstance().setCommon(role);
        assertEquals("Hero", User.getInstance().getRoleInfo().getGameRoleName());
        assertTrue(User.getInstance().isCreateRole());

        // The adapter's JSON form merges with what came before; another scene is no creation.
        NorvofenAdapter adapter = NorvofenAdapter.create(activity);
        adapter.init(activity, listener, true, true);
        adapter.setCommon("{\"RoleId\":\"r2\",\"sceneType\":\"levelUp\"}");
        // This call carries only RoleName, yet RoleId r2 from the previous call survives; with no
        // createRole sceneType, isCreateRole is false.
        adapter.setCommon("{\"RoleName\":\"Hero2\"}");
        assertEquals("r2", User.getInstance().getRoleInfo().getGameRoleID());
        assertEquals("Hero2", User.getInstance().getRoleInfo().getGameRoleName());
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void quitAsksAndReports130() throws Exception {
        Norvofen.getInstance().quit();
        // Runs the posted main-thread work so the quit dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(130);
    }

    @Test
    public void toolbarCallsFunctions103And104OnlyWhenSupported() throws Exception {
        // With no supported functions showToolbar changes nothing; once 103 and 104 are marked as
        // supported, show and hide take effect.
        Norvofen.getInstance().showToolbar();
        assertFalse(Extend.getInstance().isToolbarShown());
        Extend.getInstance().setSupported(103, 104);
        Norvofen.getInstance().showToolbar();
        assertTrue(Extend.getInstance().isToolbarShown());
        Norvofen.getInstance().hideToolbar();
        assertFalse(Extend.getInstance().isToolbarShown());
    }

    @Test
    public void lifecycleReachesQuickSdk() {
        // Init and activity setup may already have recorded calls, so only the calls made after
        // this count are compared, in order.
        int before = Sdk.getInstance().getCalls().size();
        Norvofen norvofen = Norvofen.getInstance();
        norvofen.start();
        norvofen.resume(activity);
        norvofen.pause();
        norvofen.stop();
        norvofen.restart();
        norvofen.newIntent(new Intent());
        norvofen.activityResult(1, 0, null);
        List<String> calls = Sdk.getInstance().getCalls();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult"), calls.subList(before, calls.size()));
    }

    @Test
    public void destroyStopsEveryCallUntilInitAgain() throws Exception {
        Norvofen norvofen = Norvofen.getInstance();
        norvofen.destroy();
        List<String> calls = Sdk.getInstance().getCalls();
        assertEquals("onDestroy", calls.get(calls.size() - 1));
        // Both the held reference and a fresh getInstance are checked, and neither may bring any
        // result after destroy.
        norvofen.login();
        Norvofen.getInstance().login();
        assertNoResult();

        // A new init restores the SDK: it reports 100, and a normal login then works.
        Norvofen.getInstance().init(activity, listener, true, true);
        next(100);
        login();
    }

    @Test
    public void configGivesTheShippedValueOrTheDefault() {
        // The value comes from the shipped norvofen_config.properties; an absent key gives the
        // default.
        assertEquals("quick", Norvofen.getInstance().getConfig(activity, "access_platform", ""));
        assertEquals("def", Norvofen.getInstance().getConfig(activity, "no_such_key", "def"));
    }

    @Test
    public void deviceIdsStayTheSameAndNeedAnActivityForQuickSdk() {
        String uuid = Norvofen.getInstance().getUuid();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, Norvofen.getInstance().getUuid());
        // getQuickUuid is expected to match QuickSDK's device id for an activity and to be null
        // for the application context.
        assertEquals(Extend.getInstance().getDeviceID(activity), NorvofenQuick.getQuickUuid(activity));
        assertNull(NorvofenQuick.getQuickUuid(activity.getApplicationContext()));
    }
}
