// Stand-in for the preference manager library com.techhunt.preferencemanager, which no registry
// serves: it keeps the values that the app puts, for the life of the process, and returns them.
package com.techhunt.preferencemanager;

import java.util.HashMap;
import java.util.Map;

public class PreferenceManager {

    private static final PreferenceManager INSTANCE = new PreferenceManager();

    private final Map<String, Object> values = new HashMap<>();

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    /** The int stored under key, or 0 when none is. */
    public synchronized int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public synchronized void putInt(String key, int value) {
        values.put(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
