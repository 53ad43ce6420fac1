/*
 * Hands an avatar file description to the application repository as a use case; setData must come
 * before execute because the request is read only when the Observable is built.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * Tells the server where the signed-in author's new avatar picture was uploaded.
 */
public class SetAuthorAvatarFile extends UseCase {

    private final ApplicationRepository mApplicationRepository;
    /**
     * Passed to the repository as set, including null before any setData call; the same object is
     * passed again on each later execute until setData replaces it, so changing its fields in
     * between changes what the next execution sends.
     */
    private SetAuthorAvatarFileData mData;

    public SetAuthorAvatarFile(ApplicationRepository applicationRepository,
                               Scheduler executorThread,
                               Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    public void setData(SetAuthorAvatarFileData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mApplicationRepository.setAuthorAvatarFile(mData);
    }
}
