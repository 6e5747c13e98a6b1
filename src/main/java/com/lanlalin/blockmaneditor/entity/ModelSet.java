package com.lanlalin.blockmaneditor.entity;

import java.util.List;

/**
 * Reply of the template list: the templates under the key "list".
 */
public class ModelSet {

    private List<GameModel> list;

    public List<GameModel> getList() {
        return list;
    }
}
