package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * One entry of Game's real-play list, stored as JSON through RealPlayGameListConverter. No field of
 * it is read in the app, so it carries none; it is serializable because its holder is.
 */
public class RealPlayGame implements Serializable {
}
