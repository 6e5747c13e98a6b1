/*
 * User action entry point for binding an account by login type.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase;

public interface BindUserCase {

    void clickBind(int type);
}
