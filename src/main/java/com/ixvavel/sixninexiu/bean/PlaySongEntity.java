/*
 * A mutable trio of strings, id, name and original, each with a getter and a setter that assign
 * the field directly with no checks or defaults.
 */
package com.ixvavel.sixninexiu.bean;

public class PlaySongEntity {
    private String id;
    private String name;
    private String original;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
