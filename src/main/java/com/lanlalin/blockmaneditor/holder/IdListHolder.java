/*
 * An interface field is implicitly public static final, so ids is one shared, mutable list for
 * every implementer and caller.
 */
package com.lanlalin.blockmaneditor.holder;

import java.util.ArrayList;
import java.util.List;

public interface IdListHolder {
    List<Integer> ids = new ArrayList<>();
}
