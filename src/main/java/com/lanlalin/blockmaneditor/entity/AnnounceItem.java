/*
 * Data holder for one announcement, with public fields read and written directly.
 */
package com.lanlalin.blockmaneditor.entity;

/**
 * 公告信息
 */
public class AnnounceItem {
    public String id;
    public String prefix;

    /**
     * 发布日期
     */
    public long created;
    public String content;
}
