package com.lanlalin.blockmaneditor.entity.tab;

/**
 * 教程分类
 */
public class TutorialTypeItem extends BaseRadioItem {
    /**
     * Sent back as wiki_sort_id when the list of this category is asked for.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    @Override
    public String getShowName() {
        return name;
    }
}
