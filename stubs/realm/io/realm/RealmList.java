package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm 5's RealmList (Realm 5 is not served and its native library can't load
 * here): a plain list, so Gson builds and writes it like any list. A managed object's lists hold
 * managed objects; a detached copy's lists hold detached copies.
 */
public class RealmList<E> extends ArrayList<E> {
}
