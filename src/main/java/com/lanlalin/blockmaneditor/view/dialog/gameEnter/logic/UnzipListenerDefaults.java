/*
 * Holds an empty default onUnzip for IUnzipResListener that takes the listener and does nothing.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

public final /* synthetic */ class UnzipListenerDefaults {
    public static /* synthetic */ void $default$onUnzip(QuickStartCommonLogic.IUnzipResListener _this) throws Exception {
    }
}
