package io.realm;

import android.content.Context;
import android.support.annotation.NonNull;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm 5 (not served; its native library can't load here): the default Realm, kept
 * in memory for the life of the process. init opens it: the generated mediator gives each entity's
 * schema and column info, and every entity gets a table of managed objects by row index. Every
 * instance from getDefaultInstance shares it; transactions and reads take one lock, and a failed
 * transaction is not rolled back. Objects go in and out only through the mediator.
 */
public class Realm extends BaseRealm {

    static final Object LOCK = new Object();

    static RealmProxyMediator sMediator;
    private static final Map<Class<? extends RealmModel>, ColumnInfo> sColumnInfos = new HashMap<>();
    private static final Map<Class<? extends RealmModel>, Map<Long, RealmModel>> sTables = new HashMap<>();
    private static long sNextRowIndex;

    private boolean mInTransaction;

    private Realm() {
    }

    /**
     * Opens the default Realm; later calls change nothing. The Realm is kept in memory, so the
     * context names no file.
     */
    public static void init(@NonNull Context context) {
        synchronized (LOCK) {
            if (sMediator != null) return;
            RealmProxyMediator mediator = new DefaultRealmModuleMediator();
            Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schemas = mediator.getExpectedObjectSchemaInfoMap();
            OsSchemaInfo schemaInfo = new OsSchemaInfo(schemas.values());
            for (Class<? extends RealmModel> clazz : schemas.keySet()) {
                sColumnInfos.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
                sTables.put(clazz, new LinkedHashMap<>());
            }
            sMediator = mediator;
        }
    }

    @NonNull
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (sMediator == null) throw new IllegalStateException("Call Realm.init(Context) first.");
        }
        return new Realm();
    }

    public void executeTransaction(@NonNull Transaction transaction) {
        checkIfValid();
        synchronized (LOCK) {
            mInTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                mInTransaction = false;
            }
        }
    }

    /**
     * Stores a copy of the object, or updates the stored object with its primary key, with the
     * objects it refers to; returns the managed object.
     */
    @NonNull
    public <E extends RealmModel> E copyToRealmOrUpdate(@NonNull E object) {
        checkInTransaction();
        return sMediator.copyOrUpdate(this, object, true, new HashMap<>());
    }

    @NonNull
    public <E extends RealmModel> RealmQuery<E> where(@NonNull Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * A copy of a managed object and of everything it refers to, bound to no Realm.
     */
    @NonNull
    public <E extends RealmModel> E copyFromRealm(@NonNull E realmObject) {
        checkIfValid();
        synchronized (LOCK) {
            return sMediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
        }
    }

    public void deleteAll() {
        checkInTransaction();
        for (Map<Long, RealmModel> table : sTables.values()) table.clear();
    }

    @NonNull
    ColumnInfo getColumnInfo(@NonNull Class<? extends RealmModel> clazz) {
        sMediator.checkClass(clazz);
        return sColumnInfos.get(clazz);
    }

    /**
     * A new, empty managed object of the class in a new row, built by the mediator.
     */
    @NonNull
    <E extends RealmModel> E createObjectInternal(@NonNull Class<E> clazz) {
        Row row = new Row(sNextRowIndex++);
        E object = sMediator.newInstance(clazz, this, row, getColumnInfo(clazz), false, Collections.emptyList());
        sTables.get(clazz).put(row.getIndex(), object);
        return object;
    }

    @NonNull
    RealmModel getObject(@NonNull Class<? extends RealmModel> clazz, long rowIndex) {
        return sTables.get(clazz).get(rowIndex);
    }

    /**
     * The class's managed objects in the order they were stored; read them holding LOCK.
     */
    @NonNull
    Collection<RealmModel> getObjects(@NonNull Class<? extends RealmModel> clazz) {
        return sTables.get(clazz).values();
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Work done inside one transaction (executeTransaction).
     */
    public interface Transaction {
        void execute(@NonNull Realm realm);
    }
}
