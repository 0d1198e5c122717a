package com.renlevio.social.xiaofud.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's private files as UTF-8 text.
 */
public class FileUtil {

    /**
     * @return the whole content of the file, or null when there is no such file
     */
    public static String read(Context context, String name) {
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the content, replacing what was there.
     * @return is operation successful
     */
    public static boolean dump(Context context, String name, String content) {
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean removeFile(Context context, String name) {
        return context.deleteFile(name);
    }

    public static boolean fileExists(Context context, String name) {
        return context.getFileStreamPath(name).exists();
    }
}
