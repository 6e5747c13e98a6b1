/*
 * Reads the current OpenGL ES frame into a Bitmap. glReadPixels returns the pixels as RGBA bytes
 * with the bottom row first, so rows are swapped top for bottom before they are copied into an
 * ARGB_8888 bitmap. gl, width and height are static and shared. Each call to getShotScreenBitmap
 * overwrites them, and so do the setters.
 */
package com.lanlalin.blockmango;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ShotScreenByGL10 {
    public static GL10 gl;
    private static int width;
    private static int height;

    public static Bitmap getShotScreenBitmap(GL10 gl10, int width, int height) {
        gl = gl10;
        ShotScreenByGL10.width = width;
        ShotScreenByGL10.height = height;
        // Four bytes per pixel, so 1280x720 needs 3,686,400 bytes.
        ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
        gl.glReadPixels(0, 0, ShotScreenByGL10.width, ShotScreenByGL10.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);


        byte rgb1[] = new byte[ShotScreenByGL10.width * 4];
        byte rgb2[] = new byte[ShotScreenByGL10.width * 4];
        // Swaps row i with row height-1-i through the two row buffers. With height 5 it swaps rows
        // 0 and 4, then 1 and 3, and the middle row 2 stays put.
        for (int i = 0, last = ShotScreenByGL10.height / 2; i < last; ++i) {
            int reverse = ShotScreenByGL10.height - 1 - i;

            pixelBuffer.position(i * ShotScreenByGL10.width * 4);
            pixelBuffer.get(rgb1, 0, rgb1.length);
            //取出基本大小的buffer数据
            pixelBuffer.position(reverse * ShotScreenByGL10.width * 4);
            pixelBuffer.get(rgb2, 0, rgb2.length);

            // 将读到的基本数据放回buffer
            pixelBuffer.position(reverse * ShotScreenByGL10.width * 4);
            pixelBuffer.put(rgb1);
            pixelBuffer.position(i * ShotScreenByGL10.width * 4);
            pixelBuffer.put(rgb2);
        }
        // Rewinds so copyPixelsFromBuffer reads from the first byte.
        pixelBuffer.position(0);


        Bitmap bmp = Bitmap.createBitmap(ShotScreenByGL10.width, ShotScreenByGL10.height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(pixelBuffer);
        System.gc();
        return bmp;
    }

    public static void setGl(GL10 gl) {
        ShotScreenByGL10.gl = gl;
    }

    public static void setWidth(int width) {
        ShotScreenByGL10.width = width;
    }

    public static void setHeight(int height) {
        ShotScreenByGL10.height = height;
    }
}
