/*
 * Declares what the ad component takes from its host: a Context, settings, a request factory, an
 * event logger, a main-thread Handler, two executors and network tuning values.
 */
package com.bytedance.sdk.component.adexpress.database;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.component.adexpress.core.model.Settings;
import com.bytedance.sdk.component.net.core.RequestFactory;

import java.util.concurrent.ExecutorService;

/**
 * 广告环境接口
 */
public interface AdEnvironment {

    void initialize();

    /**
     * 获取上下文
     */
    Context getContext();

    Settings getSettings();

    RequestFactory getRequestFactory();

    com.bytedance.sdk.component.net.core.EventLogger getEventLogger();

    Handler getMainHandler();

    ExecutorService getBackgroundExecutor();

    ExecutorService getIoExecutor();

    /**
     * No unit is stated for these timeouts, so implementations and callers must agree on one.
     */
    int getConnectTimeout();

    int getReadTimeout();

    int getWriteTimeout();

    int getRetryCount();

    int getThreadCount();

    int getMaxConnections();

    String getUserAgent();
}
