/*
 * Tests for the account calls. Each starts from GameTestBase's initialized SDK, with channel user
 * u1 and no supported functions. A test changes what QuickSDK and the back end will answer, makes
 * one Norvofen call, and then reads the expected result codes in order with next.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvofen.union.platform.NorvofenQuick;
import com.quicksdk.Extend;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Init, login, logout, switch account and the extension calls. */
public class AccountTest extends GameTestBase {

    @Test
    public void initReportsSuccessAndShowsTheDebugToast() throws Exception {
        assertEquals(100, initResult.getInt("code"));
        assertEquals("LTSDK测试模式，上线前请修改", ShadowToast.getTextOfLatestToast());

        // A game may log in as soon as init reports success.
        Norvofen.getInstance().destroy();
        Norvofen.getInstance().init(activity, new NorvofenListener() {
            @Override
            public void onCallBack(String result) {
                results.add(result);
                // The check matches raw text, so it depends on code being the first key in the
                // result JSON; logging in from inside the init callback must still bring 110.
                if (result.startsWith("{\"code\":100,")) {
                    Norvofen.getInstance().login();
                }
            }
        }, true, true);
        next(100);
        next(110);
    }

    @Test
    public void loginReportsTheServerAccountWithChannelAgeAndUserType() throws Exception {
        // Marks function 105 as supported and gives age 20 with true; the login content is then
        // expected to carry channel_age 20 and user_type 3.
        Extend.getInstance().setSupported(105);
        Extend.getInstance().setRealName(20, true);
        JSONObject content = login();
        assertEquals("u1", content.getString("platUserId"));
        assertFalse(content.getString("joyToken").isEmpty());
        assertEquals(20, content.getInt("channel_age"));
        assertEquals(3, content.getInt("user_type"));
        // The same channel user signs in to the same account again, with a new token.
        JSONObject again = login();
        assertEquals(content.getString("joyId"), again.getString("joyId"));
        // The back end keeps accounts by channel user, so joyId repeats while joyToken is made
        // anew on each login.
        assertFalse(content.getString("joyToken").equals(again.getString("joyToken")));
    }

    @Test
    public void loginFailsWhenCancelledRefusedOrNotAllowedToPlay() throws Exception {
        // With no channel user the result is 112, while the server-side failures below give 111.
        User.getInstance().setLoginUser(null);
        Norvofen.getInstance().login();
        next(112);

        // An empty token is refused by the back end, which requires both UserID and Token.
        User.getInstance().setLoginUser(channelUser("u2", ""));
        Norvofen.getInstance().login();
        next(111);

        // The login request itself fails: the back end has no such path and answers 404.
        NorvofenQuick.NORVOFEN_LOGIN_URL = backEnd.getUrl() + "/user/none";
        User.getInstance().setLoginUser(channelUser("u4", "t4"));
        Norvofen.getInstance().login();
        next(111);

        Extend.getInstance().setSupported(105);
        Extend.getInstance().setRealName(12, false);
        User.getInstance().setLoginUser(channelUser("u3", "t3"));
        Norvofen.getInstance().login();
        next(111);
    }

    @Test
    public void logoutAfterLoginReports120() throws Exception {
        login();
        Norvofen.getInstance().logout();
        next(120);
    }

    @Test
    public void switchAccountLogsOutAndInOrUsesFunction107() throws Exception {
        login();
        Norvofen.getInstance().switchAccount();
        // Without function 107, switchAccount is expected to log out (120) and sign in again
        // (110); since function 105 is not supported, channel_age comes back as -1.
        next(120);
        assertEquals(-1, next(110).getJSONObject("data").getJSONObject("content").getInt("channel_age"));

        // With 107 supported only 120 follows, and the next explicit login signs in the newly
        // handed channel user u2.
        Extend.getInstance().setSupported(107);
        User.getInstance().setLoginUser(channelUser("u2", "t2"));
        Norvofen.getInstance().switchAccount();
        next(120);
        assertEquals("u2", login().getString("platUserId"));
    }

    @Test
    public void visitorBindReportsTheBindData() throws Exception {
        // Sent before any login. The bind is expected to report the visitor's joyId and the
        // channel uid under the key platUserID, which is spelled differently from the login
        // content's platUserId.
        Norvofen.getInstance().extension("VISITOR_BIND", "{\"joyId\":\"900001\",\"joyToken\":\"vt\"}");
        JSONObject data = next(160).getJSONObject("data");
        assertEquals("900001", data.getString("joyId"));
        assertEquals("u1", data.getString("platUserID"));
        // The channel user now signs in to the visitor's account.
        assertEquals("900001", login().getString("joyId"));
    }

    @Test
    public void visitorBindFailsWhenRefusedOrCancelled() throws Exception {
        login();
        // u1 already holds account 100001 from the login above, so the back end refuses to bind it
        // to 900001; the result is 161 with status -1. With no channel user the result is 162 with
        // status -2.
        Norvofen.getInstance().extension("VISITOR_BIND", "{\"joyId\":\"900001\",\"joyToken\":\"vt\"}");
        assertEquals(-1, next(161).getJSONObject("data").getInt("status"));

        User.getInstance().setLoginUser(null);
        Norvofen.getInstance().extension("VISITOR_BIND", "{\"joyId\":\"900001\",\"joyToken\":\"vt\"}");
        assertEquals(-2, next(162).getJSONObject("data").getInt("status"));
    }

    @Test
    public void realNameReportsAgeWhenTheChannelSupportsIt() throws Exception {
        // While function 105 is unsupported, REAL_NAME is expected to fail with 161; once it is
        // supported, 160 carries the age and the resume flag given to setRealName.
        Norvofen.getInstance().extension("REAL_NAME", "");
        next(161);

        Extend.getInstance().setSupported(105);
        Extend.getInstance().setRealName(30, true);
        Norvofen.getInstance().extension("REAL_NAME", "");
        JSONObject data = next(160).getJSONObject("data");
        assertEquals(30, data.getInt("age"));
        assertTrue(data.getBoolean("resumeGame"));
    }
}
