/*
 * Stand-in for ASimpleCache's ACache (org.afinal.simplecache; no registry serves it): a small
 * key/value store kept in files under the app's cache folder, each entry with an optional
 * lifetime in seconds after which it reads as absent.
 */
package org.afinal.simplecache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ACache {
    private static final Map<String, ACache> caches = new HashMap<String, ACache>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /** Keeps the value for saveTime seconds; a negative time keeps it for good. */
    public void put(String key, String value, int saveTime) {
        write(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            write(key, null, -1);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), -1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public JSONArray getAsJSONArray(String key) {
        String s = getAsString(key);
        if (s == null) {
            return null;
        }
        try {
            return new JSONArray(s);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** File layout: the expiry time in ms (or -1), the key, then the value's bytes. */
    private synchronized void write(String key, byte[] value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        long expiry = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeLong(expiry);
                out.writeUTF(key);
                out.write(value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            try {
                long expiry = in.readLong();
                if (!key.equals(in.readUTF())) {
                    return null;
                }
                if (expiry >= 0 && System.currentTimeMillis() > expiry) {
                    in.close();
                    f.delete();
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
