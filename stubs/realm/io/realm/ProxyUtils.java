/*
 * Copies entities between plain and managed objects by reflection over each column's field, where
 * Realm 5's generated proxies read and write native rows; a managed object is taken as it is, with
 * no check of which Realm instance or thread it came from, where those proxies refuse one that
 * belongs to another thread.
 */
package io.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.JsonReader;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.json.JSONObject;

/**
 * Stand-in for the work that Realm 5's generated proxies do (Realm 5 is not served and its native
 * library can't load here), shared by the proxies: copying an entity's fields, column by column,
 * into a managed object and out to a detached copy. Referred objects and lists of them go through
 * the mediator in turn, so each reaches its own proxy. JSON is read with Gson, by field name.
 */
final class ProxyUtils {

    private static final Gson GSON = new Gson();

    private ProxyUtils() {
    }

    /**
     * The managed object for a plain one: the stored object with the same primary key, updated
     * (update must be true), or a new one.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(@NonNull Realm realm, @NonNull E object, boolean update,
            @NonNull Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) return object;
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) return (E) cached;
        E managed = manage(realm, object, update);
        cache.put(object, (RealmObjectProxy) managed);
        copyFields(object, managed, state(managed).getColumnInfo(),
                child -> Realm.sMediator.copyOrUpdate(realm, child, update, cache));
        return managed;
    }

    /**
     * As copyOrUpdate, recording each object's row index in the cache instead of returning it.
     */
    static void insert(@NonNull Realm realm, @NonNull RealmModel object, boolean update,
            @NonNull Map<RealmModel, Long> cache) {
        if (cache.containsKey(object)) return;
        RealmModel managed = object instanceof RealmObjectProxy ? object : manage(realm, object, update);
        cache.put(object, state(managed).getRow().getIndex());
        if (managed == object) return;
        copyFields(object, managed, state(managed).getColumnInfo(), child -> {
            if (update) {
                Realm.sMediator.insertOrUpdate(realm, child, cache);
            } else {
                Realm.sMediator.insert(realm, child, cache);
            }
            return realm.getObject(entityClass(child), cache.get(child));
        });
    }

    static void insert(@NonNull Realm realm, @NonNull Iterator<? extends RealmModel> objects, boolean update,
            @NonNull Map<RealmModel, Long> cache) {
        while (objects.hasNext()) insert(realm, objects.next(), update, cache);
    }

    /**
     * A plain copy of a managed object, following references down maxDepth - currentDepth levels.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(@NonNull E realmObject, int currentDepth, int maxDepth,
            @NonNull Map<RealmModel, CacheData<RealmModel>> cache) {
        int depth = maxDepth - currentDepth;
        CacheData<RealmModel> cached = cache.get(realmObject);
        if (cached != null && cached.getDepth() >= depth) return (E) cached.getObject();
        E copy;
        try {
            copy = (E) entityClass(realmObject).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cache.put(realmObject, new CacheData<>(depth, copy));
        copyFields(realmObject, copy, state(realmObject).getColumnInfo(),
                depth == 0 ? null : child -> Realm.sMediator.createDetachedCopy(child, depth - 1, cache));
        return copy;
    }

    @NonNull
    static <E extends RealmModel> E createFromJson(@NonNull Realm realm, @NonNull Class<E> clazz,
            @NonNull JSONObject json, boolean update) {
        // Gson fills any key the JSON lacks with the field's default, and copyFields then writes
        // that over the stored object, where Realm 5 sets only the keys present when it updates
        // from JSON.
        return copyOrUpdate(realm, GSON.fromJson(json.toString(), clazz), update, new HashMap<>());
    }

    @NonNull
    static <E extends RealmModel> E createFromJson(@NonNull Realm realm, @NonNull Class<E> clazz,
            @NonNull JsonReader reader) throws IOException {
        return copyOrUpdate(realm, GSON.fromJson(read(reader), clazz), false, new HashMap<>());
    }

    static Object get(@NonNull Field field, @NonNull Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    private static <E extends RealmModel> E manage(@NonNull Realm realm, @NonNull E object, boolean update) {
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass();
        Field primaryKey = realm.getColumnInfo(clazz).getPrimaryKey();
        // A class with no primary key gets a new row even when update is set, whereas Realm 5's
        // copyToRealmOrUpdate rejects such a class with an exception.
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            E stored = realm.where(clazz).equalTo(primaryKey.getName(), key).findFirst();
            if (stored != null) {
                if (!update) throw new IllegalArgumentException("Primary key value already exists: " + key);
                return stored;
            }
        }
        return realm.createObjectInternal(clazz);
    }

    /**
     * Copies each column; a referred object, or each one in a list, becomes what link makes of it.
     * With no link, references and lists are left out.
     */
    private static void copyFields(@NonNull RealmModel from, @NonNull RealmModel to, @NonNull ColumnInfo columns,
            @Nullable UnaryOperator<RealmModel> link) {
        for (Field column : columns.getColumns()) {
            Object value = get(column, from);
            if (link == null && (value instanceof RealmModel || value instanceof RealmList)) {
                value = null;
            } else if (value instanceof RealmModel) {
                value = link.apply((RealmModel) value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? link.apply((RealmModel) item) : item);
                }
                value = list;
            }
            try {
                column.set(to, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @NonNull
    private static ProxyState state(@NonNull RealmModel managed) {
        return ((RealmObjectProxy) managed).realmGet$proxyState();
    }

    @NonNull
    private static Class<? extends RealmModel> entityClass(@NonNull RealmModel object) {
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return clazz.asSubclass(RealmModel.class);
    }

    @NonNull
    private static JsonElement read(@NonNull JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JsonObject object = new JsonObject();
                reader.beginObject();
                while (reader.hasNext()) object.add(reader.nextName(), read(reader));
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JsonArray array = new JsonArray();
                reader.beginArray();
                while (reader.hasNext()) array.add(read(reader));
                reader.endArray();
                return array;
            case BOOLEAN:
                return new JsonPrimitive(reader.nextBoolean());
            case NUMBER:
                return new JsonPrimitive(new BigDecimal(reader.nextString()));
            case NULL:
                reader.nextNull();
                return JsonNull.INSTANCE;
            default:
                return new JsonPrimitive(reader.nextString());
        }
    }
}
