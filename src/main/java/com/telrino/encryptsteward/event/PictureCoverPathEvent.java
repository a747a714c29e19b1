package com.telrino.encryptsteward.event;

/**
 * The new cover file of the picture album at list position pos.
 */
public class PictureCoverPathEvent {
    private final String path;
    private final int pos;

    public PictureCoverPathEvent(String path, int pos) {
        this.path = path;
        this.pos = pos;
    }

    public String getPath() {
        return path;
    }

    public int getPos() {
        return pos;
    }
}
