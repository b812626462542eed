/*
 * Keeps a memory copy of one named SharedPreferences file and serves every read from that copy.
 * Each write updates the copy and the editor, then schedules a commit 500 ms later on a Timer. A
 * new write cancels the pending commit and schedules another, so a burst of writes ends in one
 * commit. getInstance creates one object per subclass by reflection and stores it. clear wipes
 * everything except the keys that a subclass lists in remainPreferenceList, then writes those
 * values back.
 */
package com.kakao.rocket.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.ValueMap;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BaseSharedPreference {

    /**
     * Pairs a key with its value type so that clear can write the value back with the matching put
     * method.
     */
    public static class RemainPreferenceType {
        public final Class<?> clazz;
        public final String key;
        public RemainPreferenceType(Class<?> clazz, String key) {
            this.clazz = clazz;
            this.key = key;
        }
    }

    private static final long COMMIT_DELAY_MILLIS = 500;
    /**
     * Holds one instance per subclass; all access is synchronized on the map itself.
     */
    private static final HashMap<Class<?>, BaseSharedPreference> INSTANCE_MAP = new HashMap<Class<?>, BaseSharedPreference>();

    private String name;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ValueMap<String, Object> cache;
    private Timer commitTimer;
    private TimerTask lastCommitTask;
    private Context context;

    protected BaseSharedPreference(String name, Context context) {
        this.name = name;
        cache = new ValueMap<String, Object>();
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. One editor is created here and reused for every later
        // write.
        sharedPreferences = context.getSharedPreferences(name, 0);
        editor = sharedPreferences.edit();
        // Loads every stored value, so all later getters read memory only.
        cache.putAll(sharedPreferences.getAll());

        // Each instance owns its own Timer, which runs the delayed commits.
        this.commitTimer = new Timer();
    }

    static SharedPreferences.Editor getEditor(BaseSharedPreference baseSharedPreference) {
        return baseSharedPreference.editor;
    }

    /**
     * Synchronized so that cancel and reschedule cannot interleave between threads. For example,
     * puts at 0, 200 and 400 ms cancel the first two tasks, and one commit runs at about 900 ms.
     */
    private synchronized void delayedCommit() {
        if(lastCommitTask != null) {
            boolean scheduledTaskCancelled = lastCommitTask.cancel();
            Logger.d(lastCommitTask + " >> cancel? " + scheduledTaskCancelled);
        }
        lastCommitTask = new TimerTask() {
            @Override
            public void run() {
                BaseSharedPreference.getEditor(BaseSharedPreference.this).commit();
                Logger.d(this + " >> commit");
            }
        };
        commitTimer.schedule(lastCommitTask, COMMIT_DELAY_MILLIS);
    }

    /**
     * The subclass needs a no-argument constructor, which may be private. If creation fails, the
     * exception is logged, null is returned and nothing is stored, so the next call tries again.
     */
    protected static <T extends BaseSharedPreference> T getInstance(Class<T> clazz) {
        T instance = null;
        synchronized (INSTANCE_MAP) {
            instance = (T) INSTANCE_MAP.get(clazz);
            if (instance == null) {
                try {
                    Constructor<T> declConstructor = clazz.getDeclaredConstructor();
                    declConstructor.setAccessible(true);
                    instance = declConstructor.newInstance();
                    INSTANCE_MAP.put(clazz, instance);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }

        return instance;
    }

    /**
     * Saves the current values of the listed keys, then clears both the memory copy and the
     * editor. Next it writes each saved value back through the put method for its declared type.
     * Each put reschedules the commit, so only one commit follows. A value whose type does not
     * match is logged and skipped, and so is a type outside the five handled here.
     */
    public void clear(){
        Map<String, Object> remainingValues = new HashMap<String, Object>();
        List<RemainPreferenceType> removedList = remainPreferenceList();
        for (RemainPreferenceType kv : removedList) {
            Object value = cache.get(kv.key);
            if (value != null) {
                remainingValues.put(kv.key, value);
            }
        }
        cache.clear();
        editor.clear();
        delayedCommit();

        for (RemainPreferenceType kv : removedList) {
            try {
                if (!remainingValues.containsKey(kv.key)) {
                    continue;
                }
                if (kv.clazz == String.class) {
                    putString(kv.key, (String) remainingValues.get(kv.key));
                } else if (kv.clazz == Integer.class) {
                    putInt(kv.key, (Integer) remainingValues.get(kv.key));
                } else if (kv.clazz == Long.class) {
                    putLong(kv.key, (Long) remainingValues.get(kv.key));
                } else if (kv.clazz == Float.class) {
                    putFloat(kv.key, (Float) remainingValues.get(kv.key));
                } else if (kv.clazz == Boolean.class) {
                    putBoolean(kv.key, (Boolean) remainingValues.get(kv.key));
                }
            } catch (Exception ignored) {
                Logger.w(ignored);
            }
        }
    }

    /**
     * Cancels any pending delayed commit and commits at once on the calling thread.
     */
    public void commit(){
        if(lastCommitTask != null) {
            boolean scheduledTaskCancelled = lastCommitTask.cancel();
            Logger.d(lastCommitTask + " >> cancel? " + scheduledTaskCancelled);
        }

        editor.commit();
    }

    /**
     * Reads come only from the memory copy; ValueMap turns the stored object into the requested
     * type or returns defValue.
     */
    protected boolean getBoolean(String key, boolean defValue) {
        return cache.getBoolean(key, defValue);
    }

    protected float getFloat(String key, float defValue) {
        return cache.getFloat(key, defValue);
    }

    protected int getInt(String key, int defValue) {
        return cache.getInt(key, defValue);
    }

    protected long getLong(String key, long defValue) {
        return cache.getLong(key, defValue);
    }

    protected String getString(String key, String defValue) {
        return cache.getString(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        // The memory copy is updated first, so a following get sees the value before it reaches
        // disk.
        cache.put(key, value);
        editor.putBoolean(key, value);
        delayedCommit();
    }

    protected void putFloat(String key, float value) {
        cache.put(key, value);
        editor.putFloat(key, value);
        delayedCommit();
    }

    protected void putInt(String key, int value) {
        cache.put(key, value);
        editor.putInt(key, value);
        delayedCommit();
    }

    protected void putLong(String key, long value) {
        cache.put(key, value);
        editor.putLong(key, value);
        delayedCommit();
    }

    protected void putString(String key, String value) {
        cache.put(key, value);
        editor.putString(key, value);
        delayedCommit();
    }

    /**
     * The default keeps nothing across clear; subclasses override this to list the keys that must
     * survive.
     */
    protected List<RemainPreferenceType> remainPreferenceList() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        sb.append('/');
        // Iterates over a clone of the memory copy instead of the live map. The result reads
        // "name/key:value, key:value, ", with a trailing separator.
        ValueMap<String, Object> clonedCache = (ValueMap<String, Object>) cache.clone();
        Set<String> keySet = clonedCache.keySet();
        for(String key : keySet) {
            sb.append(key);
            sb.append(":");
            sb.append(clonedCache.get(key));
            sb.append(", ");
        }
        return sb.toString();
    }

}
