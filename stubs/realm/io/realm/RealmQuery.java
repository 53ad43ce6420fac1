package io.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.internal.ColumnInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm 5's RealmQuery (Realm 5 is not served and its native library can't load
 * here): the managed objects of one class whose fields equal the given values, in the order they
 * were stored. A value must have the field's (boxed) type to match.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final ColumnInfo mColumnInfo;
    private final Map<Field, Object> mConditions = new LinkedHashMap<>();

    RealmQuery(@NonNull Realm realm, @NonNull Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
        mColumnInfo = realm.getColumnInfo(clazz);
    }

    @NonNull
    public RealmQuery<E> equalTo(@NonNull String fieldName, @Nullable Object value) {
        mConditions.put(mColumnInfo.getColumn(fieldName), value);
        return this;
    }

    @Nullable
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    @NonNull
    public List<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmModel object : mRealm.getObjects(mClass)) {
                if (matches(object)) found.add(mClass.cast(object));
            }
        }
        return found;
    }

    private boolean matches(@NonNull RealmModel object) {
        for (Map.Entry<Field, Object> condition : mConditions.entrySet()) {
            if (!Objects.equals(ProxyUtils.get(condition.getKey(), object), condition.getValue())) return false;
        }
        return true;
    }
}
