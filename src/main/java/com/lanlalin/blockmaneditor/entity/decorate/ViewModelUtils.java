/*
 * Applies a dress-up resource id to an EchoesGLSurfaceView, choosing by the shape of the id
 * whether to change the idle pose, the background, a part, or the skin colors.
 */
package com.lanlalin.blockmaneditor.entity.decorate;

import android.text.TextUtils;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.log.Logger;

public class ViewModelUtils {

    /**
     * Returns quietly on a null view or an empty id; ids that split into three or more dot parts
     * change nothing.
     */
    public static void clothTypes(EchoesGLSurfaceView echoesGLSurfaceView, String resourceId) {
        if (echoesGLSurfaceView == null) {
            return;
        }
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        try {

            String[] resources = resourceId.split("\\.");
            if (resources.length == 2) {
                // The idle test runs first, so an id holding both idle and _bg counts as idle; its
                // second part must parse as an int, as in walk_idle.3.
                if (resourceId.contains("idle") || resourceId.contains("_action")) {
                    echoesGLSurfaceView.changeChangeDefaultIdle(Integer.valueOf(resources[1]));
                } else if (resourceId.contains("_bg")) {//背景图处理
                    String substring = "";
                    if (resources[1].equals("png")) {
                        substring = resources[0] + ".png";
                    } else {
                        // For x_bg.3 the file is x_bg3.png, while x_bg.png stays x_bg.png.
                        substring = resources[0] + resources[1] + ".png";
                    }
                    echoesGLSurfaceView.changeBackgroundImage(substring);

                } else {
                    echoesGLSurfaceView.changeParts(resources[0], resources[1]);
                }
            } else if (resources.length == 1) {
                // Needs four dash parts, such as 255-128-0-255; fewer parts or non-numbers throw,
                // and the catch below only logs.
                String[] resourcesColor = resourceId.split("-");
                echoesGLSurfaceView.changeSkinColor(countRGBA(resourcesColor[0]), countRGBA(resourcesColor[1]),
                        countRGBA(resourcesColor[2]), countRGBA(resourcesColor[3]));
            }
        } catch (Exception e) {
            Logger.e("clothTypes", "clothTypes: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Scales a 0 to 255 channel string to 0 to 1, so 255 gives 1.0 and 128 gives about 0.502.
     */
    public static float countRGBA(String val) {
        return Float.parseFloat(val) / 255.0f;
    }
}
