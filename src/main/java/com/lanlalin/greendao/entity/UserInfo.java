package com.lanlalin.greendao.entity;

/**
 * A row of USER_INFO. The app registers the table but reads no field of it, so it holds only its
 * key.
 */
public class UserInfo {

    private Long id;

    public UserInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
