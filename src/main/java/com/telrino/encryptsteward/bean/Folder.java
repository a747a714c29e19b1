/*
 * Mutable holder whose fields are filled by setters; the one-argument constructor sets only
 * filePath, leaving the rest null, zero or false.
 */
package com.telrino.encryptsteward.bean;

/**
 * One album folder or one file in an album, with its selection flag.
 */
public class Folder {
    /**
     * Path of a single file entry, the one field the one-argument constructor sets.
     */
    private String filePath;
    private String folderPath;
    private String name;
    /**
     * Number of files in an album entry, zero until set.
     */
    private int fileCounts;
    /**
     * Path of the file shown as an album's cover.
     */
    private String coverPicturePath;
    /**
     * Selection flag, false on creation and changed only through setChoose.
     */
    private boolean choose;

    public Folder() {
    }

    public Folder(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFileCounts() {
        return fileCounts;
    }

    public void setFileCounts(int fileCounts) {
        this.fileCounts = fileCounts;
    }

    public String getCoverPicturePath() {
        return coverPicturePath;
    }

    public void setCoverPicturePath(String coverPicturePath) {
        this.coverPicturePath = coverPicturePath;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
