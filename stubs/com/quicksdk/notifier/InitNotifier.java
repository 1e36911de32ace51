/* Stand-in for QuickSDK, the channel's SDK: only the members this project calls. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
