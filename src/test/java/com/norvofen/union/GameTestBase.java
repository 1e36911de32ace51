/*
 * Before each test, every subclass gets a back end on a free local port, with NorvofenQuick's
 * three static URLs pointed at it. It also gets channel user u1, no supported functions, and a
 * Robolectric activity on which Norvofen.init has already run. After each test all of this is
 * undone. Results are read strictly in arrival order through next, so a test must take every
 * result it causes before it looks for the following one.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norvofen.backend.BackEnd;
import com.norvofen.union.platform.NorvofenQuick;
import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game's side: an activity that has called Norvofen.init, a listener that keeps every result,
 * the back-end stand-in the SDK posts to, and the QuickSDK stand-in's channel user "u1".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Results are queued on whatever thread calls the listener, and the test thread takes them
     * with a timeout.
     */
    protected final NorvofenListener listener = results::add;
    protected Activity activity;
    protected BackEnd backEnd;
    protected JSONObject initResult;

    @Before
    public void initGame() throws Exception {
        // Port 0 lets the system pick a free port; getUrl reads back the real one.
        backEnd = new BackEnd(0);
        // These are static fields, so each test sets them afresh; AccountTest points the login URL
        // at a missing path, and this line undoes that.
        NorvofenQuick.NORVOFEN_LOGIN_URL = backEnd.getUrl() + "/user/platlogin";
        NorvofenQuick.NORVOFEN_BIND_URL = backEnd.getUrl() + "/user/platbinding";
        NorvofenQuick.NORVOFEN_ORDER_URL = backEnd.getUrl() + "/order/allplat";
        User.getInstance().setLoginUser(channelUser("u1", "t1"));
        // With no arguments, no function is supported until a test marks some.
        Extend.getInstance().setSupported();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Norvofen.getInstance().init(activity, listener, true, true);
        // This is the first result after init, which AccountTest expects to be 100.
        initResult = next();
    }

    @After
    public void destroyGame() {
        Norvofen.getInstance().destroy();
        backEnd.stop();
        User.getInstance().setLoginUser(null);
        Extend.getInstance().setSupported();
    }

    protected static UserInfo channelUser(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName("name-" + uid);
        user.setToken(token);
        return user;
    }

    /** The next result the listener gets, waiting for it while the main thread runs. */
    protected JSONObject next() throws Exception {
        for (int i = 0; i < 1000; i++) {
            // Idling runs any main-looper work the SDK has posted, so results sent from there
            // reach the queue; 1000 rounds of at least 10 ms each give up after about 10 s.
            shadowOf(Looper.getMainLooper()).idle();
            String result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                return new JSONObject(result);
            }
        }
        throw new AssertionError("no result reached the listener");
    }

    protected JSONObject next(int code) throws Exception {
        JSONObject result = next();
        assertEquals(result.toString(), code, result.getInt("code"));
        return result;
    }

    protected void assertNoResult() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(results.poll(300, TimeUnit.MILLISECONDS));
    }

    /** Logs in as the channel user handed to the stand-in and returns the server's content. */
    protected JSONObject login() throws Exception {
        Norvofen.getInstance().login();
        return next(110).getJSONObject("data").getJSONObject("content");
    }
}
