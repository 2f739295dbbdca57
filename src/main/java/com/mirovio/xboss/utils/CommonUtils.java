/*
 * serialize and deserialize are inverses built on Java object streams and Base64Codec. deepCopy
 * chains them, so a copy exists only for Serializable object graphs, and a failure in either step
 * ends as null.
 */
package com.mirovio.xboss.utils;

import com.mirovio.xboss.entity.Item;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Object <-> Base64 string through Java serialization.
 */
public class CommonUtils {

    /**
     * Returns "" when the object cannot be serialized.
     */
    public static String serialize(Object object) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // A non-Serializable object throws NotSerializableException here, which the catch
            // turns into "".
            oos.writeObject(object);
            // Flushing pushes the object stream's buffered data into bos before toByteArray reads
            // it.
            oos.flush();
            return Base64Codec.encode(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Errors on close are ignored, so they cannot replace the value already returned.
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns null when the string is empty or holds no serialized object.
     */
    public static Object deserialize(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            // Any exception from decoding, reading the stream or resolving the class lands in the
            // catch and gives null.
            byte[] bytes = Base64Codec.decode(content);
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 深拷贝, 失败时返回null
     */
    public static Item deepCopy(Item item) {
        if (item == null) {
            return null;
        }
        // If serialize fails it returns "", which deserialize turns into null. Transient fields
        // come back with their default values.
        Object copy = deserialize(serialize(item));
        // The instanceof check also maps a null result to null.
        return copy instanceof Item ? (Item) copy : null;
    }
}
