/*
 * Hashes a file or stream in 8 KB chunks with MessageDigest and writes the 16-byte digest as hex.
 * The File overload opens the stream and hands it to the stream overload, which closes it. Both
 * overloads log and return an empty string on failure.
 */
package com.lanlalin.common.utils;

import com.lanlalin.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of file contents as 32 lower-case hex digits.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * A file that cannot be read gives "", which matches no checksum.
     */
    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getFileMD5String(in);
        } catch (IOException e) {
            Logger.e("getFileMD5String: " + file + " " + e.getMessage());
            return "";
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static String getFileMD5String(InputStream in) {
        try (InputStream input = in) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream. A chunk may fill only part of the
            // buffer, so only the first read bytes are fed to the digest.
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.e("getFileMD5String: " + e.getMessage());
            return "";
        }
    }

    static String toHex(byte[] bytes) {
        // Each byte becomes two hex characters, so a 16-byte digest gives 32 characters.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Take the byte 0xAB, which Java holds as -85. Shifting right copies the sign bit in,
            // giving -6, and the 0xf mask cuts that to 10, so the character is 'a'. The low
            // nibble, -85 & 0xf, is 11, so the next character is 'b'.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
