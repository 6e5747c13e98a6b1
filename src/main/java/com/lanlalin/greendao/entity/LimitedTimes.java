package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * One limited-time entry of a shop decoration, stored as JSON through LimitedTimesListConverter. No
 * field of it is read in the app, so it carries none; it is serializable because its holder is.
 */
public class LimitedTimes implements Serializable {
}
