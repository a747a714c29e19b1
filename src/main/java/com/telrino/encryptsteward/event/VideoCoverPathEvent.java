package com.telrino.encryptsteward.event;

/**
 * The new cover file of the video album at list position pos.
 */
public class VideoCoverPathEvent {
    private final String path;
    private final int pos;

    public VideoCoverPathEvent(String path, int pos) {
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
