/*
 * Stand-in for QuickSDK, the channel's SDK: login signs in the user the caller handed it with
 * setLoginUser and cancels when there is none; it keeps the last game role it was given.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo loginUser;
    private UserInfo signedIn;
    private GameRoleInfo roleInfo;
    private boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    /** The user the channel's next login signs in; null makes the user cancel it. */
    public void setLoginUser(UserInfo user) {
        loginUser = user;
    }

    public void login(Activity activity) {
        LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
        if (loginUser == null) {
            notifier.onCancel();
        } else {
            signedIn = loginUser;
            notifier.onSuccess(loginUser);
        }
    }

    /** The channel's own account switch (Extend function 107). */
    void switchAccount() {
        SwitchAccountNotifier notifier = QuickSDK.getInstance().switchAccountNotifier;
        if (notifier == null) {
            return;
        }
        if (loginUser == null) {
            notifier.onCancel();
        } else {
            signedIn = loginUser;
            notifier.onSuccess(loginUser);
        }
    }

    public void logout(Activity activity) {
        LogoutNotifier notifier = QuickSDK.getInstance().logoutNotifier;
        if (notifier == null) {
            return;
        }
        if (signedIn == null) {
            notifier.onFailed("not logged in", "");
        } else {
            signedIn = null;
            notifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
