package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * Game's author block, stored in the GAME table as JSON through AuthorInfoConverter. No field of it
 * is read in the app, so it carries none; it is serializable because its holder is.
 */
public class AuthorInfo implements Serializable {
}
