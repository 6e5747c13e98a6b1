/*
 * Tutorial paged list layout that adds nothing to PageListLayout.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import com.lanlalin.common.widget.rv.pagerv.PageListLayout;

public class TutorialListLayout extends PageListLayout {
}
