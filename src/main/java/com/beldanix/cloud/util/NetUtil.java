package com.beldanix.cloud.util;

/**
 * Server address of the coach app API. ApiEndpointService paths are absolute
 * (/api/coachapp/v1/...), so BASE_URL is the bare scheme and host without a trailing path.
 * The System property "net.base.url" overrides it (tests point it at a local server).
 */
public class NetUtil {

    public static final String BASE_URL = System.getProperty("net.base.url", "https://app-host.example");
}
