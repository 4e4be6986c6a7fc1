/*
 * Immutable holder built once per grid entry. MoreAppViewAdapter reads its icon resource id and
 * name when binding a cell, and its address string when the cell is tapped.
 */
package com.velvebex.cricketphotosuit;

/**
 * One entry of the exit screen's grid: its icon resource id, its name and its store address.
 */
public class MoreApp_Item_Object {
    private final int photo;
    private final String name;
    private final String url;

    public MoreApp_Item_Object(int photo, String name, String url) {
        this.photo = photo;
        this.name = name;
        this.url = url;
    }

    public int getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
