/*
 * Reports whether a path exists on disk, treating a null path as absent.
 */
package app.util;

import java.io.File;

public abstract class FileUtils {
    /**
     * 文件是否存在
     */
    public static boolean fileExists(String filePath) {
        return filePath != null ? new File(filePath).exists() : false;
    }
}
