// Stand-in for blankj utilcode 1.x's com.blankj.utilcode.utils.FileUtils.writeFileFromIS: writes a
// stream to a file, creating its parent directories; closes the stream.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean writeFileFromIS(String filePath, InputStream is, boolean append) {
        if (filePath == null || is == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        OutputStream os = null;
        try {
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            os = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                is.close();
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
