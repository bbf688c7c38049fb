package com.beldanix.basic.core.common;

/**
 * 网络配置Config
 */

public final class Config {

    //http超时
    public static final long HTTP_TIMEOUT = 15 * 1000;

}
