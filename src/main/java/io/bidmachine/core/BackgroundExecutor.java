/*
 * Process-wide thread pool reached through get(), which builds the single instance lazily with
 * double-checked locking on the volatile field. Pool sizes come from ThreadPoolConfig, and execute
 * forwards each task to the pool.
 */
package io.bidmachine.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor implements Executor {

    private final Executor executor;

    private BackgroundExecutor() {
        ThreadPoolConfig config = new ThreadPoolConfig();
        // Once all core threads are busy, tasks wait in the unbounded queue, which never refuses a
        // task, so the pool does not grow past the core size; threads above core stop after 60
        // idle seconds.
        executor = new ThreadPoolExecutor(
                config.getCorePoolSize(),
                config.getMaximumPoolSize(),
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
    }

    @Nullable
    private static volatile BackgroundExecutor instance;

    public static BackgroundExecutor get() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
