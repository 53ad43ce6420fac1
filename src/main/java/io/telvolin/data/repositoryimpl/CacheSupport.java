package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.realm.RealmModel;
import io.telvolin.data.database.RealmManager;

/**
 * The repositories' two sources: a cache read gives the stored entity (nothing when there is
 * none), and a server read is stored before it is handed on.
 */
final class CacheSupport {

    static final int SOURCE_CACHE = 1;

    private CacheSupport() {
    }

    /**
     * The stored entity whose field (its Java name, as "mTopicId") has the value.
     */
    @NonNull
    static <E extends RealmModel> Observable<E> cached(@NonNull Class<E> entityClass, @NonNull String field,
                                                      @NonNull Object value) {
        return Maybe.fromCallable(() -> RealmManager.getInstance().findFirst(entityClass, field, value))
                .toObservable();
    }

    /**
     * The server's answer, stored as it passes.
     */
    @NonNull
    static <E extends RealmModel> Observable<E> fetched(@NonNull Observable<E> server) {
        return server.doOnNext(RealmManager.getInstance()::save);
    }
}
