package com.telrino.encryptsteward.event;

/**
 * The number of files now in the picture album at list position pos.
 */
public class PictureCountEvent {
    private final int count;
    private final int pos;

    public PictureCountEvent(int count, int pos) {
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
