package com.lanlalin.greendao.entity;

/**
 * A row of TRIBE_MEMBER. The app registers the table but reads no field of it, so it holds only
 * its key.
 */
public class TribeMember {

    private Long id;

    public TribeMember(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
