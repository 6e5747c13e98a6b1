/*
 * Static helper that passes a string list straight to a LabelsView, replacing its labels.
 */
package com.lanlalin.blockmaneditor.adapter;

import com.donkingliang.labels.LabelsView;

import java.util.List;

public class LabelsViewHelper {

    public static void setLabels(LabelsView labelsView, List<String> list) {
        labelsView.setLabels(list);
    }
}
