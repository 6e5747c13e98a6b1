package com.lanlalin.greendao.entity;

/**
 * A system or stop-service announcement kept by AppInfoCenter. No field of it is read in the app,
 * so it carries none.
 */
public class SystemAnnouncementInfo {
}
