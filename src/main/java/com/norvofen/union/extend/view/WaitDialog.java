/*
 * Keeps one wait dialog behind a lazily made singleton. create, show and hide post their work to
 * the main looper, so calls from any thread run there in call order and mDialog is touched only on
 * that thread.
 */
package com.norvofen.union.extend.view;

import android.app.Activity;
import android.app.Dialog;

import com.fxlib.util.FAApk;
import com.norvofen.platform.quick.R;

/**
 * 等待对话框，可在任意线程调用，界面操作在主线程进行
 */
public class WaitDialog {

    private static WaitDialog mInstance = null;
    private Dialog mDialog = null;

    /**
     * synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized WaitDialog getInstance() {
        if (mInstance == null) {
            mInstance = new WaitDialog();
        }
        return mInstance;
    }

    /**
     * 丢弃之前的对话框，下次 show 时重新创建
     */
    public void create() {
        FAApk.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
        });
    }

    public void show(final Activity act, final boolean cancelable) {
        FAApk.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (act == null || act.isFinishing()) {
                    return;
                }
                // The dialog is reused while it belongs to the same activity; a show for a
                // different activity, or a show after create, builds a new Dialog.
                if (mDialog == null || mDialog.getOwnerActivity() != act) {
                    mDialog = new Dialog(act, R.style.norvofen_wait_style_loading);
                    mDialog.setOwnerActivity(act);
                    mDialog.setContentView(R.layout.norvofen_wait_view_loading);
                }
                // Set on every show, so the latest call decides whether the dialog can be
                // cancelled.
                mDialog.setCancelable(cancelable);
                mDialog.show();
            }
        });
    }

    public void hide() {
        FAApk.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
