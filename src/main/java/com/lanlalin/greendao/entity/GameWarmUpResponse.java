package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * Game's warm-up block, stored in the GAME table as JSON through GameWarmUpResponseConverter. No
 * field of it is read in the app, so it carries none; it is serializable because its holder is.
 */
public class GameWarmUpResponse implements Serializable {
}
