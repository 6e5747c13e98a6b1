/*
 * Screen callbacks the bind flow uses for progress and outcome.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase;

public interface BindView {

    void showLoadingDialog();

    void closeLoadingDialog();

    void bindSuccess();

    void bindFail();
}
