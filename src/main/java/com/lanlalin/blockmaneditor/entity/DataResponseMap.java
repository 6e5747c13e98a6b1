package com.lanlalin.blockmaneditor.entity;

import java.util.List;

/**
 * Reply that wraps a list of items under the key "list".
 */
public class DataResponseMap<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
