/*
 * Holds one menu entry: its title string resource and its radio button id.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import androidx.fragment.app.Fragment;

/**
 * 设定radioButton的数据类
 */
public class RadioItem {
    /**
     * fragment的标题资源ID
     */
    public int tipResString;
    /**
     * 切换的子界面的ID
     */
    public int tipResId;

    public Fragment destFragment;

}
