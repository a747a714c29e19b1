package com.telrino.encryptsteward.event;

/**
 * The number of files now in the video album at list position pos.
 */
public class VideoCountEvent {
    private final int count;
    private final int pos;

    public VideoCountEvent(int count, int pos) {
        this.count = count;
        this.pos = pos;
    }

    public int getCount() {
        return count;
    }

    public int getPos() {
        return pos;
    }
}
