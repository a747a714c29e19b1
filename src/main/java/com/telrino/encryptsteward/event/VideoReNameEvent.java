package com.telrino.encryptsteward.event;

/**
 * The new folder path and name of the video album at list position pos.
 */
public class VideoReNameEvent {
    private final String path;
    private final String name;
    private final int pos;

    public VideoReNameEvent(String path, String name, int pos) {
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
