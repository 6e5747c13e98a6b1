package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * Game's payment block, stored in the GAME table as JSON through GamePayInfoConverter. No field of
 * it is read in the app, so it carries none; it is serializable because its holder is.
 */
public class GamePayInfo implements Serializable {
}
