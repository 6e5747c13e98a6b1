/*
 * Holds one mutable static room id, "1111" by default, visible to all code.
 */
package com.lanlalin.blockmango.entity;

public class GameHelper {

    public static String roomId = "1111";

}
