// Stands in for the game engine's renderer (native engine, not in this tree): it renders nothing.
// The screen size is the display's, the ping is unknown (-1), a file update always finishes (1),
// and the texts and pictures handed to the engine are only recorded in `calls`.
package com.lanlalin.blockmango;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EchoesRenderer {
    private final Context context;
    public final List<String> calls = new ArrayList<>();

    public EchoesRenderer(Context context, String gameFlavor) {
        this.context = context;
    }

    public void setUpdatingFlag(boolean updating) {
        calls.add("setUpdatingFlag " + updating);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void handleOnSetUploadPic() {
        calls.add("handleOnSetUploadPic");
    }

    public void handleOnSetPicUrl(String url) {
        calls.add("handleOnSetPicUrl " + url);
    }

    public void handleOnSetEditText(String text) {
        calls.add("handleOnSetEditText " + text);
    }

    public static int getPing() {
        return -1;
    }

    public static int nativeGetRaknetPing() {
        return -1;
    }

    public static int nativeUpdateFiles() {
        return 1;
    }
}
