package com.lanlalin.center.entity;

/**
 * The visitor account kept in the "account" preferences file (visitor.info), loaded by
 * AccountInfoStore.
 */
public class VisitorCenter {

    private static VisitorCenter instance;

    public static void setInstance(VisitorCenter visitorCenter) {
        instance = visitorCenter;
    }
}
