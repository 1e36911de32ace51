/*
 * A sample game screen that drives the Norvofen singleton. It inits with a listener that chains
 * the calls: once init reports 100 it asks for login, on 110 it keeps the account's joyId and
 * sends the role through setCommon, and on 130 it finishes. The buy button pays with the kept
 * joyId. Every Activity lifecycle callback is forwarded to Norvofen, so the SDK sees them in the
 * order Android calls them.
 */
package com.norvofen.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvofen.union.Norvofen;
import com.norvofen.union.NorvofenKey;
import com.norvofen.union.NorvofenListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The README's example: a game's own activity, opened by SplashActivity through the config key
 * GameEntryActivity. It shows a game's calls of Norvofen and prints every result it gets.
 */
public class GameActivity extends Activity {
    /**
     * Set only by the 110 result, so it holds the account of the latest sign-in and stays null
     * until one arrives; the buy button reads it at click time.
     */
    private String joyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buy = new Button(this);
        buy.setText("购买 6 元宝");
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> order = new HashMap<>();
                order.put("LtJoyId", joyId);
                order.put("LtInstantId", "1");
                order.put("ProductId", "gold_6");
                order.put("ProductName", "6 元宝");
                // MoneyAmount is in hundredths: PayTest shows "600" priced as ￥6.00 and handed on
                // as an amount of 6.0.
                order.put("MoneyAmount", "600");
                Norvofen.getInstance().pay(order);
            }
        });
        setContentView(buy);

        Norvofen.getInstance().init(this, new NorvofenListener() {
            @Override
            public void onCallBack(String result) {
                System.out.println("Norvofen result: " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt throws JSONException when code is missing or not a number; any code
                    // other than the three below is only printed.
                    switch (json.getInt("code")) {
                        case 100: // init done
                            Norvofen.getInstance().login();
                            break;
                        case 110: // signed in: tell the SDK which role plays
                            // The account id sits at data.content.joyId; with joyId "100001" the
                            // role id below becomes "r100001".
                            joyId = json.getJSONObject("data").getJSONObject("content").getString("joyId");
                            Map<String, String> role = new HashMap<>();
                            role.put("LtInstantId", "1");
                            role.put("LtInstantAlias", "S1");
                            role.put("RoleId", "r" + joyId);
                            role.put("RoleName", "Hero");
                            role.put("RoleLevel", "1");
                            // createRole marks this setCommon as a role creation; CallsTest
                            // expects QuickSDK's isCreateRole to be true after such a call.
                            role.put("sceneType", NorvofenKey.SCENETYPE_360.createRole);
                            Norvofen.getInstance().setCommon(role);
                            break;
                        case 130: // the player confirmed quitting
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Norvofen.getInstance().start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Norvofen.getInstance().restart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Norvofen.getInstance().resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Norvofen.getInstance().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Norvofen.getInstance().stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Norvofen.getInstance().newIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Norvofen.getInstance().activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen itself; the activity finishes
        // only when quit leads to the 130 result.
        Norvofen.getInstance().quit();
    }

    @Override
    protected void onDestroy() {
        // CallsTest shows that after destroy every call is ignored until init runs again.
        Norvofen.getInstance().destroy();
        super.onDestroy();
    }
}
