package io.realm.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm 5's ColumnInfo (Realm 5 is not served and its native library can't load
 * here): one entity's columns by field name, taken from the Realm's schema when the Realm opens.
 * Queries find their column here; copies into and out of the Realm go column by column.
 */
public class ColumnInfo {

    private final Map<String, Field> mColumns = new LinkedHashMap<>();
    private final Field mPrimaryKey;

    public ColumnInfo(@NonNull String className, @NonNull OsSchemaInfo schemaInfo) {
        OsObjectSchemaInfo objectSchema = schemaInfo.getObjectSchemaInfo(className);
        for (Field field : objectSchema.getProperties()) {
            mColumns.put(field.getName(), field);
        }
        mPrimaryKey = objectSchema.getPrimaryKey();
    }

    @NonNull
    public Collection<Field> getColumns() {
        return mColumns.values();
    }

    @NonNull
    public Field getColumn(@NonNull String fieldName) {
        Field column = mColumns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return column;
    }

    @Nullable
    public Field getPrimaryKey() {
        return mPrimaryKey;
    }
}
