/* Stand-in for QuickSDK, the channel's SDK: only the members this project calls. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String errorCode, String errorMessage);
}
