/*
 * Sends registration data to the application repository as a use case; the caller stores the
 * request with setData and then calls execute, which builds the Observable from that stored value.
 */
package io.telvolin.domain.interactor.application;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.repository.ApplicationRepository;

/**
 * Registers the device's push channel with the server for the signed-in user.
 */
public class RegisterDevice extends UseCase {

    private final ApplicationRepository mApplicationRepository;
    /**
     * Held between setData and execute and read only at build time, so a later setData changes
     * only the next execution; it is null, and passed on as null, if setData was never called.
     */
    private RegisterDeviceData mData;

    public RegisterDevice(ApplicationRepository applicationRepository,
                          Scheduler executorThread,
                          Scheduler postExecutionThread) {
        super(executorThread, postExecutionThread);
        mApplicationRepository = applicationRepository;
    }

    public void setData(RegisterDeviceData data) {
        mData = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mApplicationRepository.registerDevice(mData);
    }
}
