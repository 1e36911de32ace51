/*
 * Shares one process-wide cached pool that creates threads on demand and reuses idle ones.
 */
package com.norvofen.union.extend.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FJThread {

    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public static ExecutorService getCachedPool() {
        return CACHED_POOL;
    }
}
