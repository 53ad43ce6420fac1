package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm 5's PrimaryKey annotation (Realm 5 is not served and its native library
 * can't load here): the field that identifies an object, so that copyToRealmOrUpdate and
 * insertOrUpdate update the stored object with the same key instead of adding one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
