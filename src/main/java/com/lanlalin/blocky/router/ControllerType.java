package com.lanlalin.blocky.router;

/**
 * Which controller a game screen runs; passed to the game activity as the "controllerType" extra.
 */
public enum ControllerType {
    BLOCK_MAN
}
