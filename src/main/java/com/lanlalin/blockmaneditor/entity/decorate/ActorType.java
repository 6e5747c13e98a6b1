package com.lanlalin.blockmaneditor.entity.decorate;

/**
 * 明星类型; the type number is the star_type of the star list and the key of the top star map.
 */
public enum ActorType {
    CREAT(1),
    EDIT(2),
    MULTIPLAYER(3),
    INCOME(4);

    private final int type;

    ActorType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Null for a number that is no actor type.
     */
    public static ActorType getType(int type) {
        for (ActorType actorType : values()) {
            if (actorType.type == type) {
                return actorType;
            }
        }
        return null;
    }
}
