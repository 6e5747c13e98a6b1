/*
 * Tab item whose label is its table string. index is 0 unless the two-argument constructor
 * supplies it.
 */
package com.lanlalin.blockmaneditor.entity.tab;

public class TutorialTabItem extends BaseRadioItem {
    public String table;
    public int index = 0;

    public TutorialTabItem(String table) {
        this.table = table;
    }

    public TutorialTabItem(String table,int index){
        this.table = table;
        this.index = index;
    }

    @Override
    public String getShowName() {
        return table;
    }
}
