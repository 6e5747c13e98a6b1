package com.lanlalin.blockmaneditor.entity;

/**
 * Category of a game, sent as game_category.
 */
public enum GameCategory {
    //联机测试
    ONLINE_TEST(2);

    private final int type;

    GameCategory(int type) {
        this.type = type;
    }

    /**
     * Null for a type that is no known category, such as a normal game.
     */
    public static GameCategory getGameCategoryByType(int type) {
        for (GameCategory category : values()) {
            if (category.type == type) {
                return category;
            }
        }
        return null;
    }
}
