/*
 * Four prefixed string names for user properties: region, language, os and environment.
 */
package com.lanlalin.common.config;

public interface FirebaseUserProperty {

    String BG_REGION = "bg_region";

    String BG_LANGUAGE = "bg_language";

    String BG_OS = "bg_os";

    String BG_ENVIRONMENT = "bg_environment";
}
