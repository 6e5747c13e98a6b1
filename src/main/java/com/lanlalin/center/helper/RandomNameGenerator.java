/*
 * Builds a random nickname from two word lists in the app assets, then caps its length and appends
 * a random tail of three lowercase letters and one digit. Each pick rereads its whole asset file.
 */
package com.lanlalin.center.helper;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class RandomNameGenerator {

    private static String buildName() {
        String name = randomSecondName();
        // A second name of 8 or more characters is used alone. For example, a 5-character second
        // name and a 4-character first name give "first_second", 10 characters. If the combined
        // length is over 15, only the second name is kept.
        if (name.length() >= 8) return name;

        String name0 = randomFirstName();
        if (name0.length() > 1 && ((name0.length() + name.length()) <= 15)) return name0 + "_" + name;
        return name;
    }

    private static String randomFirstName() {
        String content = "";
        try {
            InputStream inputStream = BaseApplication.getApp().getAssets().open("rdm_first_name.txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the asset cannot be read, content stays empty and the split yields one empty string,
        // so the pick returns an empty name. Split also drops the empty entry after the final
        // newline.
        String[] nameArray = content.split("\n");
        int i = (int) (Math.random() * nameArray.length);
        return nameArray[i];
    }

    private static String randomSuffix() {
        String suffixString = "";
        for (int i = 0; i < 3; i++) {
            // Math.random() * 26 + 97 truncates to 97..122, the char codes of 'a' to 'z'.
            suffixString += (char) (Math.random() * 26 + 97);
        }
        return suffixString;
    }

    public static String generateNickname() {
        String nickName = buildName();
        Logger.e("nameLength", String.valueOf(nickName.length()));
        //Keep only the first 12 characters of long names
        if (nickName.length() >= 13) {
            // With the 4-character tail added below, the nickname is at most 16 characters long.
            nickName = nickName.substring(0, 12);
        }
        nickName += randomSuffix() + new Random().nextInt(10);

        return nickName;
    }

    private static String randomSecondName() {
        String content = "";
        try {
            InputStream inputStream = BaseApplication.getApp().getAssets().open("rdm_second_name.txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] nameArray = content.split("\n");
        int i = (int) (Math.random() * nameArray.length);
        return nameArray[i];
    }
}
