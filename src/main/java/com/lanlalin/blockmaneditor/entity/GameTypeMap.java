/*
 * Parses a JSON object whose "list" array holds category entries, each with a name and an integer
 * code "typ", into a list of GameType objects through Gson.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;

import java.util.List;

public class GameTypeMap {
    /**
     * None of the fields carries a SerializedName, so the keys must be "list", "name" and "typ".
     * If "list" is absent, getList returns null; a null or empty string returns null.
     */
    public static GameTypeMap objectFromData(String str) {

        return new Gson().fromJson(str, GameTypeMap.class);
    }
    

	private List<GameType> list;
	public List<GameType> getList() {
		return list;
	}
	public void setList(List<GameType> list) {
		this.list = list;
	}


	public static class GameType {
        /**
         * "name": 作品版分类名称
         * "typ": 作品版分类编码
         */
        private String name;
        private int typ;

        public String getName() {
            return name;
        }

        public int getTyp() {
            return typ;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTyp(int typ) {
            this.typ = typ;
        }
    }
}
