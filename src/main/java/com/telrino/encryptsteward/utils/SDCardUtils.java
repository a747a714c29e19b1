package com.telrino.encryptsteward.utils;

import android.os.Environment;

import java.io.File;

/**
 * Album folders live under two roots in a hidden folder on external storage, one for pictures and
 * one for videos.
 */
public class SDCardUtils {
    private static final String ROOT = ".encryptsteward";

    /** The picture album root, ending with a separator. */
    public static String getAlbumRootDirectoryPath() {
        return rootPath("picture");
    }

    /** Makes the picture album of that name if needed and returns its path. */
    public static String getAlbumRootDirectoryPath(String name) {
        return makeDir(getAlbumRootDirectoryPath() + name);
    }

    /** The video album root, ending with a separator. */
    public static String getVideoRootDirectoryPath() {
        return rootPath("video");
    }

    /** Makes the video album of that name if needed and returns its path. */
    public static String getVideoRootDirectoryPath(String name) {
        return makeDir(getVideoRootDirectoryPath() + name);
    }

    private static String rootPath(String kind) {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + ROOT
                + File.separator + kind + File.separator;
    }

    private static String makeDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.getPath();
    }
}
