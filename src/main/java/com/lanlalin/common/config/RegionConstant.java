/*
 * A single string constant holding the sandbox region value.
 */
package com.lanlalin.common.config;

public interface RegionConstant {

    String REGION_SANDBOX = "sandbox";
}
