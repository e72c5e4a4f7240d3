/*
 * Checks a path is a directory, creating it if absent; an existing directory returns the caller's
 * result unchanged.
 */
package com.zendezo.manager.utils;

import java.io.File;

public class FileUtils {

    public static synchronized boolean ensureDirectory(File dir, boolean result) {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                result = false;
            }
        } else {
            result = dir.mkdir();
        }
        return result;
    }
}
