/*
 * Stand-in for Firebase Realtime Database's client, which no registry here serves. The database is
 * an in-memory JSON tree shared by the whole process; objects go in and come out through Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * Writes value at the slash-separated path, creating the nodes above it; null removes it.
     */
    synchronized void write(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], value.deepCopy());
        }
    }

    /**
     * A copy of the node at the path, or null when nothing is stored there.
     */
    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node == null ? null : node.deepCopy();
    }
}
