/*
 * Filter for the tutorial list: a label choosing official (1) or individual (2) tutorials, and a
 * sort id that stays null until it is set.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

public class TutorialListRequest {

    /**
     * The list model loads nothing while this is null or empty.
     */
    public String wikiSortId = null;
    public int label = 0;  // 1:官方，2： 个人

    private static TutorialListRequest generateRequest(int tutorialType) {
        TutorialListRequest request = new TutorialListRequest();
        request.label = tutorialType;
        return request;
    }

    public static TutorialListRequest individual() {
        return generateRequest(2);
    }

    public static TutorialListRequest official() {
        return generateRequest(1);
    }
}
