package io.realm.internal;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm 5's OsSchemaInfo (Realm 5 is not served and its native library can't load
 * here): the schema of a whole Realm, each entity's schema by its class name.
 */
public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> mObjectSchemas = new HashMap<>();

    public OsSchemaInfo(@NonNull Collection<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo objectSchema : objectSchemas) {
            mObjectSchemas.put(objectSchema.getClassName(), objectSchema);
        }
    }

    @NonNull
    OsObjectSchemaInfo getObjectSchemaInfo(@NonNull String className) {
        OsObjectSchemaInfo objectSchema = mObjectSchemas.get(className);
        if (objectSchema == null) {
            throw new IllegalStateException("Class '" + className + "' is not in the schema.");
        }
        return objectSchema;
    }
}
