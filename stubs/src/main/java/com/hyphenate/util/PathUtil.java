// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): where the SDK keeps
// the chat's files (here under the process's temp folder).
package com.hyphenate.util;

import java.io.File;

public class PathUtil {

    private static PathUtil instance;

    private final File imagePath;

    private PathUtil() {
        imagePath = new File(new File(System.getProperty("java.io.tmpdir"), "hyphenate"), "image");
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public File getImagePath() {
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        return imagePath;
    }
}
