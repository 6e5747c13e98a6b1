// Stands in for the avatar engine's renderer (native engine, not in this tree): it renders nothing;
// its surface is the size of the display.
package com.lanlalin.clothes;

import android.content.Context;

public class EchoesRenderer {
    private final Context context;

    public EchoesRenderer(Context context) {
        this.context = context;
    }

    public int getSurfaceWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getSurfaceHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
