package io.realm;

/**
 * Stand-in for Realm 5's RealmObject (Realm 5 is not served and its native library can't load
 * here): the base of the app's entities.
 */
public abstract class RealmObject implements RealmModel {
}
