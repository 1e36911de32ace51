/*
 * The single method through which the game receives every SDK result.
 */
package com.norvofen.union;

/**
 * 游戏实现的回调，结果为 {"code":N,"info":"…","data":…} 形式的 JSON 字符串
 */
public interface NorvofenListener {
    void onCallBack(String result);
}
