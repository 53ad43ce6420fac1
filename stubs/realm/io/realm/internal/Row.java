package io.realm.internal;

/**
 * Stand-in for Realm 5's Row (Realm 5 is not served and its native library can't load here): the
 * place of a managed object in its class's table, an index no other object of the Realm has.
 */
public final class Row {

    private final long mIndex;

    public Row(long index) {
        mIndex = index;
    }

    public long getIndex() {
        return mIndex;
    }
}
