/*
 * Gives Realm the TimelineItemEntity-specific entry points for schema, copying, inserting, JSON
 * import and detaching. Every static method is a one-line forward to ProxyUtils, filling in
 * TimelineItemEntity.class or its table name. insert passes update as false and insertOrUpdate as
 * true, for both the single-object and the iterator forms.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.telvolin.data.entity.project.timeline.TimelineItemEntity;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Realm's generated proxy of TimelineItemEntity: a managed TimelineItemEntity.
 * It is bound to its row as it is built; the mediator calls its static members, whose work is
 * shared in ProxyUtils.
 */
public class io_telvolin_data_entity_project_timeline_TimelineItemEntityRealmProxy
        extends TimelineItemEntity implements RealmObjectProxy {

    /**
     * Created with the proxy and final, so each instance keeps one state for its whole life;
     * transient leaves it out of Java serialization.
     */
    private final transient ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo(TimelineItemEntity.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // This string is written out by hand rather than derived from TimelineItemEntity, so the
        // two must be kept in step on a rename.
        return new ColumnInfo("TimelineItemEntity", schemaInfo);
    }

    public static TimelineItemEntity copyOrUpdate(Realm realm, TimelineItemEntity object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        // The result is exactly what ProxyUtils returns, and the caller's cache map is passed to
        // it as is.
        return ProxyUtils.copyOrUpdate(realm, object, update, cache);
    }

    public static void insert(Realm realm, TimelineItemEntity object,
            Map<RealmModel, Long> cache) {
        ProxyUtils.insert(realm, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        ProxyUtils.insert(realm, objects, false, cache);
    }

    public static void insertOrUpdate(Realm realm, TimelineItemEntity object,
            Map<RealmModel, Long> cache) {
        ProxyUtils.insert(realm, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        ProxyUtils.insert(realm, objects, true, cache);
    }

    public static TimelineItemEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) {
        return ProxyUtils.createFromJson(realm, TimelineItemEntity.class, json, update);
    }

    public static TimelineItemEntity createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // No update flag here; a read failure from the reader surfaces as the declared
        // IOException.
        return ProxyUtils.createFromJson(realm, TimelineItemEntity.class, reader);
    }

    public static TimelineItemEntity createDetachedCopy(TimelineItemEntity realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth, maxDepth and the cache go to ProxyUtils untouched.
        return ProxyUtils.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
