// Stands in for the FMOD audio library's Java side (org.fmod, shipped with the native engine): the
// engine screens start and close it; with no native audio there is nothing to start.
package org.fmod;

import android.content.Context;

public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
