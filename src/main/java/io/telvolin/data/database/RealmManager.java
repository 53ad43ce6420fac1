package io.telvolin.data.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * The app's cache of what it reads from the server (the use cases' source 1). Writes store the
 * entities with what they refer to, replacing the stored object with the same primary key; reads
 * give detached copies, free to use on any thread. Each call opens and closes its own Realm.
 */
public final class RealmManager {

    private static RealmManager sInstance;

    private RealmManager() {
    }

    @NonNull
    public static synchronized RealmManager getInstance() {
        if (sInstance == null) sInstance = new RealmManager();
        return sInstance;
    }

    public void save(@NonNull RealmModel object) {
        write(realm -> realm.copyToRealmOrUpdate(object));
    }

    /**
     * The first stored object whose field (its Java name, as "mTopicId") equals the value.
     */
    @Nullable
    public <E extends RealmModel> E findFirst(@NonNull Class<E> clazz, @NonNull String field, @NonNull Object value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            E found = realm.where(clazz).equalTo(field, value).findFirst();
            return found == null ? null : realm.copyFromRealm(found);
        }
    }

    /**
     * Empties the cache (sign-out).
     */
    public void clear() {
        write(Realm::deleteAll);
    }

    private void write(@NonNull Realm.Transaction transaction) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction);
        }
    }
}
