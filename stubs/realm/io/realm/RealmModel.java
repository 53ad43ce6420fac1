package io.realm;

/**
 * Stand-in for Realm 5's RealmModel (Realm 5 is not served and its native library can't load
 * here): the mark of a class the Realm stores.
 */
public interface RealmModel {
}
