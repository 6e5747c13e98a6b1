/*
 * Declares an empty interface with no methods or constants.
 */
package com.didichuxing.doraemonkit.kit.a;

public interface a_2 {
}
