/* Stand-in for QuickSDK, the channel's SDK: only the members this project calls. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
