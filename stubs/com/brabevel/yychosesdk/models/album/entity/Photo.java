/*
 * Stand-in for the picker library's photo entry: only its path is used.
 */
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
