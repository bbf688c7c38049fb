package com.beldanix.cloud.common;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory data shared between screens for the life of the process: the order figures per
 * period (AppConstants.MONTH / YEAR) and the current user's permissions
 * (AppConstants.SELFPERMISSIONS).
 */
public class DataCenter {

    private static class Holder {
        private static final DataCenter INSTANCE = new DataCenter();
    }

    public static DataCenter getInstance() {
        return Holder.INSTANCE;
    }

    private final Map<String, Object> orderMap = new HashMap<>();
    private final Map<String, Object> selfPermissionsMap = new HashMap<>();

    private DataCenter() {
    }

    public Map<String, Object> getOrderMap() {
        return orderMap;
    }

    public Map<String, Object> getSelfPermissionsMap() {
        return selfPermissionsMap;
    }
}
