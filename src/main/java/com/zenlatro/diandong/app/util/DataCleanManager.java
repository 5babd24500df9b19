/*
 * Measures a file or directory tree by summing file lengths recursively and formats the total with
 * a binary unit. It also deletes a directory tree children first.
 */
package com.zenlatro.diandong.app.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /** 目录大小，如 "12.50K"：最后一个字符是单位(B/K/M/G) */
    public static String getCacheSize(File file) throws Exception {
        double size = getFolderSize(file);
        String[] units = {"B", "K", "M", "G"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is G. E.g. 12800 bytes gives
        // 12.5 and "12.50K", while 2048 G stays "2048.00G".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(size) + units[unit];
    }

    private static long getFolderSize(File file) {
        // Plain files return their length. File.length gives 0 for a path that does not exist.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a path it cannot list, and such a path adds nothing to the
        // sum.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 删除目录下的文件，deleteThisPath 为 true 时连目录一起删除 */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always removed, because File.delete only removes an empty
                // directory.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
