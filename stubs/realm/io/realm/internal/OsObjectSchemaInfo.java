package io.realm.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm 5's OsObjectSchemaInfo (Realm 5 is not served and its native library can't
 * load here): the schema one entity class declares, read from its fields. Every field but static,
 * transient and synthetic ones is a property; the one marked @PrimaryKey is the key.
 */
public class OsObjectSchemaInfo {

    private final String mClassName;
    private final List<Field> mProperties = new ArrayList<>();
    private Field mPrimaryKey;

    public OsObjectSchemaInfo(@NonNull Class<? extends RealmModel> clazz) {
        mClassName = clazz.getSimpleName();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            mProperties.add(field);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                mPrimaryKey = field;
            }
        }
    }

    @NonNull
    public String getClassName() {
        return mClassName;
    }

    @NonNull
    List<Field> getProperties() {
        return mProperties;
    }

    @Nullable
    Field getPrimaryKey() {
        return mPrimaryKey;
    }
}
