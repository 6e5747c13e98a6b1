package com.lanlalin.greendao.entity;

/**
 * A friend's game career totals, stored in the FRIEND table as JSON through
 * UserGameCareerTotalDataConverter. No field of it is read in the app, so it carries none.
 */
public class UserGameCareerTotalData {
}
