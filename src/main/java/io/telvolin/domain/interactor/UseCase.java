package io.telvolin.domain.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * Base of every use case. A subclass keeps its request data in a field and builds its Observable
 * in buildUseCaseObservable; the work runs on the executor scheduler and is delivered on the
 * post-execution scheduler. unsubscribe disposes of every execution still running.
 */
public abstract class UseCase {

    /**
     * Read from the local cache.
     */
    public static final int SOURCE_CACHE = 1;

    /**
     * Read from the server.
     */
    public static final int SOURCE_SERVER = 2;

    private final Scheduler mExecutorThread;
    private final Scheduler mPostExecutionThread;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected int mSource = SOURCE_SERVER;

    protected UseCase(Scheduler executorThread, Scheduler postExecutionThread) {
        mExecutorThread = executorThread;
        mPostExecutionThread = postExecutionThread;
    }

    protected abstract Observable buildUseCaseObservable();

    /**
     * @param source {@link #SOURCE_CACHE} or {@link #SOURCE_SERVER}
     */
    public void setSource(int source) {
        mSource = source;
    }

    public void execute(@NonNull DisposableObserver observer) {
        execute(observer, null, null);
    }

    /**
     * @param loading told true when the work starts and false when it ends, either way
     * @param error   told of an error before the observer is
     */
    @SuppressWarnings("unchecked")
    public void execute(@NonNull DisposableObserver observer,
                        @Nullable Consumer<Boolean> loading,
                        @Nullable Consumer<Throwable> error) {
        Observable observable = buildUseCaseObservable()
                .subscribeOn(mExecutorThread)
                .observeOn(mPostExecutionThread);
        if (loading != null) {
            observable = observable
                    .doOnSubscribe(disposable -> loading.accept(true))
                    .doFinally(() -> loading.accept(false));
        }
        if (error != null) {
            observable = observable.doOnError(error);
        }
        mDisposables.add((DisposableObserver) observable.subscribeWith(observer));
    }

    public void unsubscribe() {
        mDisposables.clear();
    }
}
