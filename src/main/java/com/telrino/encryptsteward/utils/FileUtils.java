package com.telrino.encryptsteward.utils;

import java.io.File;

public class FileUtils {

    public static boolean moveFile(String srcPath, String destPath) {
        return new File(srcPath).renameTo(new File(destPath));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        return new File(path).delete();
    }

    /** Renaming a folder is the same move as for a file. */
    public static boolean renameToNewFile(String srcPath, String destPath) {
        return moveFile(srcPath, destPath);
    }
}
