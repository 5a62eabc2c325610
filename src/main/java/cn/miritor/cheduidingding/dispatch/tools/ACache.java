/*
 * Stores strings on disk, one file per key under an ACache folder in the app's cache directory.
 * get makes the folder and returns a new instance on each call, put writes a value, and
 * getAsString reads it back. Every IO failure is printed and swallowed, so put reports no error
 * and getAsString returns null.
 */
package cn.miritor.cheduidingding.dispatch.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下，重启后仍在。
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File file(String key) {
        // The file name is the key's String.hashCode in decimal, so the same key always finds the
        // same file; a null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存 String 数据到缓存中
     */
    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // FileOutputStream without append truncates the file, so a put replaces any earlier
            // value for the key.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取 String 数据，没有时为 null
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            // read may return fewer bytes than asked, so reading goes on until the buffer is full
            // or the stream ends; if it ends early, only the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
