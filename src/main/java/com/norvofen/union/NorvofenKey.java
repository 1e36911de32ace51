/*
 * Holds the constant values for the sceneType key of setCommon.
 */
package com.norvofen.union;

public class NorvofenKey {

    /**
     * setCommon 中 sceneType 的取值
     */
    public static class SCENETYPE_360 {
        // 创建角色
        public static final String createRole = "createRole";
    }
}
