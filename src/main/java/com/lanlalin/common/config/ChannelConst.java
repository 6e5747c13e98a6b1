/*
 * Five string constants used as channel identifiers; two of the values carry a test suffix.
 */
package com.lanlalin.common.config;

public interface ChannelConst {

    String ENVTEST_CHANNEL = "sandbox_google_test";

    String GOOGLE_CHANNEL = "sandbox_google";

    String BETA_CHANNEL = "beta_google";

    String GARENA_CHANNEL = "gruel_google";

    String GARENA_CHANNEL_TEST = "gruel_google_test";
}
