/*
 * Wraps one named private SharedPreferences file. Primitives and strings are written straight
 * through. Any other object is Java-serialised, Base64 encoded without line breaks and stored as a
 * string, and getObject reverses those steps. Every write uses apply, so it is queued to disk
 * instead of committed before the method returns.
 */
package com.lanrivo.live.common.configsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences的封装，对象序列化后以Base64字符串保存
 */
public class SharePStore {
    private final SharedPreferences sp;

    private SharePStore(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharePStore getStore(Context context, String name) {
        return new SharePStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void save(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A String argument picks the String overload, so strings are never serialised here. A null
     * value removes the key, so getObject later returns null. A value that is not Serializable
     * makes writeObject throw; the error is only printed, and the previously stored value stays in
     * place.
     */
    public void save(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /**
     * Returns null in each of these cases: the key is absent, the Base64 text fails to decode, the
     * stream cannot be read, or the stored object is not a clazz. In the last case cast throws
     * ClassCastException, which is caught here.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String value = sp.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return clazz.cast(ois.readObject());
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
