/*
 * Makes one random UUID when the class loads, so each new process gets a new value.
 */
package com.norvofen.union.extend.util;

import java.util.UUID;

/**
 * 设备标识，进程内每次调用相同
 */
public class UTDid {

    private static final String UUID_VALUE = UUID.randomUUID().toString();

    public static String getUuid() {
        return UUID_VALUE;
    }
}
