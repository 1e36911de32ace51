/*
 * A callback carrying a numeric code, an info text and an untyped data object.
 */
package com.norvofen.union.common;

public interface DefaultCallback {
    void onCallback(int code, String info, Object data);
}
