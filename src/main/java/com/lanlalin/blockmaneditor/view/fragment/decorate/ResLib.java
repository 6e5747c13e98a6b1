/*
 * Holds the default outfit as dress type id to resource id, plus two lookups that give a slot's
 * default resource, one from an existing resource id and one from a type id. DecorateViewModel
 * copies defaultResId into its own default map, and its fetched outfits start from that copy.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate;

import java.util.HashMap;
import java.util.Map;

public class ResLib {
    /**
     * Dress slot type ids; the same numbers key defaultResId and the switch in
     * getInitResourceIdByTypeId.
     */
    interface IntConstant {

        //item不使用装饰
        int DRESS_TYPE_ALL = 0;
        // 发型类型
        int DRESS_TYPE_HAIRSTYLE = 2;
        // 表情类型
        int DRESS_TYPE_EXPRESSION = 4;
        // 动作类型
        int DRESS_TYPE_ACTION = 5;
        // 装备类型
        int DRESS_TYPE_COLOR = 6;
        // 动画背景
        int DRESS_TYPE_BACKGROUND = 7;
        // 上身装备
        int DRESS_TYPE_COAT = 8;
        // 下身装备
        int DRESS_TYPE_PANTS = 9;
        // 鞋子
        int DRESS_TYPE_SHOES = 10;
        // 头饰
        int DRESS_TYPE_HEADWEAR = 11;
        // 面饰
        int DRESS_TYPE_MASK = 12;
        /**围巾**/
        int DRESS_TYPE_NECK = 13;
        /**翅膀**/
        int DRESS_TYPE_BACK = 14;
        /**皇冠**/
        int DRESS_TYPE_CROWN = 15;
        /**连体**/
        int DRESS_TYPE_ONESIES = 16;
        /**套装**/
        int DRESS_TYPE_SUIT = 31;
        /**推荐**/
        int DRESS_TYPE_RECOMMEND = 30;
        /**历史穿戴**/
        int DRESS_TYPE_HISTORY = 32;
    }

    /**
     * Filled once in the static block with 13 slots; type 0, background 7 and types 30 to 32 have
     * no entry. It is public and mutable, and DecorateViewModel reads it when constructed.
     */
    public static Map<Integer, String> defaultResId = new HashMap<>();

    static {
        defaultResId.put(IntConstant.DRESS_TYPE_ONESIES, "custom_suits.0");
        defaultResId.put(IntConstant.DRESS_TYPE_COAT,"clothes_tops.1");
        defaultResId.put(IntConstant.DRESS_TYPE_PANTS,"clothes_pants.1");
        defaultResId.put(IntConstant.DRESS_TYPE_SHOES, "custom_shoes.1");
        defaultResId.put(IntConstant.DRESS_TYPE_HAIRSTYLE, "custom_hair.1");
        defaultResId.put(IntConstant.DRESS_TYPE_EXPRESSION, "custom_face.1");
        defaultResId.put(IntConstant.DRESS_TYPE_HEADWEAR,"custom_hat.0");
        defaultResId.put(IntConstant.DRESS_TYPE_NECK, "custom_scarf.0");
        defaultResId.put(IntConstant.DRESS_TYPE_BACK, "custom_wing.0");
        defaultResId.put(IntConstant.DRESS_TYPE_CROWN, "custom_crown.0");
        defaultResId.put(IntConstant.DRESS_TYPE_ACTION, "animation_action.0");
        // The color slot's value is a dash-separated string rather than a named resource, which
        // getDefaultResourceId matches by its dash.
        defaultResId.put(IntConstant.DRESS_TYPE_COLOR, "0-0-0-0");
        defaultResId.put(IntConstant.DRESS_TYPE_MASK,"custom_glasses.0");
    }

    /**
     * 通过resourceid 获取默认的resid
     */
    public static String getDefaultResourceId(String resourceId) {
        // Tests substrings in order and the first hit wins, so custom_hair.3 gives custom_hair.1.
        // Any id containing a dash returns 0-0-0-0 before the _bg, tops and later checks run. No
        // match returns null, and a null argument throws NullPointerException.
        if (resourceId.contains("hair")) {
            return "custom_hair.1";
        } else if (resourceId.contains("glass")) {
            return "custom_glasses.0";
        } else if (resourceId.contains("face")) {
            return "custom_face.1";
        } else if (resourceId.contains("idle")) {
            return "animation_idle.0";
        } else if (resourceId.contains("-")) {
            return "0-0-0-0";
        } else if (resourceId.contains("_bg")) {
            return "decorate_default_bg.png";
        } else if (resourceId.contains("tops")) {
            return  "clothes_tops.1";
        } else if (resourceId.contains("pants")) {
            return  "clothes_pants.1";
        } else if (resourceId.contains("shoes")) {
            return  "custom_shoes.1";
        } else if (resourceId.contains("hat")) {
            return "custom_hat.0";
        } else if (resourceId.contains("scarf")) {
            return "custom_scarf.0";
        } else if (resourceId.contains("wing")) {
            return "custom_wing.0";
        } else if (resourceId.contains("_action")) {
            return "animation_action.0";
        } else if (resourceId.contains("crown")) {
            return "custom_crown.0";
        } else if (resourceId.contains("suits")) {
            return "custom_suits.0";
        }
        return null;
    }

    /**
     * Returns the same values as defaultResId for its 13 types; type 0 and any unlisted type, such
     * as 7 or 31, give an empty string. The long is narrowed to int before the switch.
     */
    public static String getInitResourceIdByTypeId(long typeId) {
        switch ((int) typeId) {
            case IntConstant.DRESS_TYPE_ALL:
                return "";
            case IntConstant.DRESS_TYPE_HAIRSTYLE:
                return "custom_hair.1";
            case IntConstant.DRESS_TYPE_EXPRESSION:
                return "custom_face.1";
            case IntConstant.DRESS_TYPE_ACTION:
                return "animation_action.0";
            case IntConstant.DRESS_TYPE_COLOR:
                return "0-0-0-0";
            case IntConstant.DRESS_TYPE_COAT:
                return"clothes_tops.1";
            case IntConstant.DRESS_TYPE_PANTS:
                return"clothes_pants.1";
            case IntConstant.DRESS_TYPE_SHOES:
                return"custom_shoes.1";
            case IntConstant.DRESS_TYPE_HEADWEAR:
                return "custom_hat.0";
            case IntConstant.DRESS_TYPE_MASK:
                return "custom_glasses.0";
            case IntConstant.DRESS_TYPE_NECK:
                return "custom_scarf.0";
            case IntConstant.DRESS_TYPE_BACK:
                return "custom_wing.0";
            case IntConstant.DRESS_TYPE_CROWN:
                return "custom_crown.0";
            case IntConstant.DRESS_TYPE_ONESIES:
                return "custom_suits.0";
        }
        return "";
    }

}
