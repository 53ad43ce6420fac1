package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

/**
 * Stand-in for Realm 5's BaseRealm (Realm 5 is not served and its native library can't load
 * here): what an open Realm instance shares, and the object context through which a new proxy
 * learns its row.
 */
public abstract class BaseRealm implements Closeable {

    /**
     * Filled by the mediator's newInstance just before it constructs a proxy and cleared right
     * after; the proxy's constructor reads it (see ProxyState).
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    private boolean mClosed;

    @Override
    public void close() {
        mClosed = true;
    }

    void checkIfValid() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /**
     * The row and columns a proxy being constructed binds to. The Realm is kept in memory, so
     * the realm itself is not needed, and every field is copied, so the default-value flag and
     * the excluded fields are not kept either.
     */
    static final class RealmObjectContext {

        private Row mRow;
        private ColumnInfo mColumnInfo;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                List<String> excludeFields) {
            mRow = row;
            mColumnInfo = columnInfo;
        }

        Row getRow() {
            return mRow;
        }

        ColumnInfo getColumnInfo() {
            return mColumnInfo;
        }

        void clear() {
            mRow = null;
            mColumnInfo = null;
        }
    }
}
