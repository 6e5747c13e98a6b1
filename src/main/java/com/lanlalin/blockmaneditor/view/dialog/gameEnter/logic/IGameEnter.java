/*
 * Declares the single quickStart operation that a game-entry flow exposes.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

public interface IGameEnter {

    void quickStart();
}
