// Stands in for the sign-in SDK's constants (com.zalsabex.sdk.SDKConstants, a service SDK that no
// registry serves): the environment chosen through GGPlatform, the plugin request codes and the
// commit cache window.
package com.zalsabex.sdk;

public class SDKConstants {

    public enum GGEnvironment {
        PRODUCTION,
        TEST
    }

    public static final class PLUGIN_REQUEST_CODES {
        public static final Integer BEEPOST_SET_TAGS_PLUGIN = 0xB001;
        public static final Integer BEEPOST_DELETE_TAGS_PLUGIN = 0xB002;

        private PLUGIN_REQUEST_CODES() {
        }
    }

    private static final long COMMIT_REQUEST_CACHE_DURATION_MS = 24 * 3600 * 1000L;

    static GGEnvironment environment = GGEnvironment.PRODUCTION;

    private SDKConstants() {
    }

    public static GGEnvironment getEnvironment() {
        return environment;
    }

    public static long getCommitRequestCacheDurationMs() {
        return COMMIT_REQUEST_CACHE_DURATION_MS;
    }
}
