/*
 * Plain holder for one history row: the image path, the save time and the tool type, matching the
 * table's three columns. Each field is null until set.
 */
package com.brabevel.shellscreen.SQL;

/**
 * One saved image; the image path is its key.
 */
public class HistoryBean {
    private String imgpath;
    private String time;
    private String type;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
