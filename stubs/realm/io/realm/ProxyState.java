package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

/**
 * Stand-in for Realm 5's ProxyState (Realm 5 is not served and its native library can't load
 * here): what binds a managed object to its row. Each proxy builds one in its constructor, from
 * the object context that the mediator's newInstance has just filled.
 */
public final class ProxyState {

    private final Row mRow;
    private final ColumnInfo mColumnInfo;

    ProxyState() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        mRow = context.getRow();
        mColumnInfo = context.getColumnInfo();
        if (mRow == null) {
            throw new IllegalStateException("A proxy is made only by the mediator's newInstance.");
        }
    }

    Row getRow() {
        return mRow;
    }

    ColumnInfo getColumnInfo() {
        return mColumnInfo;
    }
}
