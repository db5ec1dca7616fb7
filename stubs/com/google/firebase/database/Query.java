/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): it answers from the
 * in-memory tree, ordering the children by the named child, from startAt inclusive, limited.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final Double startAt;
    private final int limit;

    Query(FirebaseDatabase database, String path, String orderByChild, Double startAt, int limit) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.limit = limit;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, startAt, limit);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value, limit);
    }

    public Query limitToFirst(int limit) {
        return new Query(database, path, orderByChild, startAt, limit);
    }

    /**
     * Reads the database later on the main looper, as a device does, and hands the answer over
     * once.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.getReference(path), select(database.read(path))));
            }
        });
    }

    private JsonElement select(JsonElement node) {
        if (!(node instanceof JsonObject)) {
            return node;
        }
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> child : ((JsonObject) node).entrySet()) {
            Double value = orderValue(child.getValue());
            // Children without a number under the ordering child are dropped once startAt is set,
            // while Firebase keeps those that sort after numbers, such as strings.
            if (startAt == null || (value != null && value >= startAt)) {
                children.add(child);
            }
        }
        children.sort((a, b) -> {
            Double first = orderValue(a.getValue());
            Double second = orderValue(b.getValue());
            // A child with no ordering value ties here and falls back to key order, whereas
            // Firebase sorts such children first.
            int byValue = first == null || second == null ? 0 : Double.compare(first, second);
            return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
        });
        JsonObject selected = new JsonObject();
        for (Map.Entry<String, JsonElement> child : children.subList(0, Math.min(limit, children.size()))) {
            selected.add(child.getKey(), child.getValue());
        }
        return selected;
    }

    /**
     * The number under the ordering child, or null when there is none (or no ordering).
     */
    private Double orderValue(JsonElement child) {
        if (orderByChild == null || !(child instanceof JsonObject)) {
            return null;
        }
        JsonElement value = ((JsonObject) child).get(orderByChild);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                ? value.getAsDouble() : null;
    }
}
