/*
 * Process-wide registry for one RecordStore, DatabaseOperations, AdEnvironment, ConfigProvider and
 * ApiService. Each slot starts null and its getter returns null until the matching setter runs, so
 * setup code must register services before consumers read them. The fields are volatile, so a
 * value set on one thread is visible to readers on others, and any setter may replace a slot
 * later.
 */
package com.bytedance.sdk.component.adexpress.database;

import com.bytedance.sdk.component.service.ApiService;

/**
 * 广告服务定位器
 */
public class AdServiceLocator {
    /**
     * Built during class initialization, which the JVM runs once, so getInstance needs no locking.
     */
    private static AdServiceLocator instance = new AdServiceLocator();
    private volatile RecordStore recordStore;
    private volatile DatabaseOperations dbOperations;

    private AdServiceLocator() {}

    public static AdServiceLocator getInstance() {
        return instance;
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }

    public DatabaseOperations getDbOperations() {
        return dbOperations;
    }

    public void setRecordStore(RecordStore recordStore) {
        this.recordStore = recordStore;
    }

    public void setDbOperations(DatabaseOperations dbOperations) {
        this.dbOperations = dbOperations;
    }
    private volatile AdEnvironment environment;

    public void setEnvironment(AdEnvironment environment) {
        this.environment = environment;
    }
    private volatile ApiService apiService;

    public AdEnvironment getEnvironment() {
        return environment;
    }
    private volatile ConfigProvider configProvider;

    public void setConfigProvider(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }


    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }
    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public ApiService getApiService() {
        return apiService;
    }

}
