package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for Realm 5's RealmObjectProxy (Realm 5 is not served and its native library can't
 * load here): what every generated proxy, that is every managed object, implements.
 */
public interface RealmObjectProxy {

    ProxyState realmGet$proxyState();

    /**
     * A detached copy made while copying objects out of the Realm, with the depth it was copied
     * to, so that an object reached twice is copied once.
     */
    final class CacheData<E extends RealmModel> {

        private final int mDepth;
        private final E mObject;

        public CacheData(int depth, E object) {
            mDepth = depth;
            mObject = object;
        }

        public int getDepth() {
            return mDepth;
        }

        public E getObject() {
            return mObject;
        }
    }
}
