package com.telrino.encryptsteward.event;

/**
 * The new folder path and name of the picture album at list position pos.
 */
public class PictureReNameEvent {
    private final String path;
    private final String name;
    private final int pos;

    public PictureReNameEvent(String path, String name, int pos) {
        this.path = path;
        this.name = name;
        this.pos = pos;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }
}
