/*
 * Forwards the three response-writing calls (create a thread, add a response, attach a file)
 * unchanged to RestApi, and returns each server Observable untouched, with no mapping or storing.
 */
package io.telvolin.data.repositoryimpl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.telvolin.data.net.RestApi;
import io.telvolin.domain.model.response.AddResponseData;
import io.telvolin.domain.model.response.AddResponseResultData;
import io.telvolin.domain.model.response.CreateThreadData;
import io.telvolin.domain.model.response.CreateThreadResultData;
import io.telvolin.domain.model.response.InsertResponseFileData;
import io.telvolin.domain.model.response.InsertResponseFileResultData;
import io.telvolin.domain.repository.ResponseRepository;

/**
 * Sends a response to the server; nothing of it is cached (the thread is read back afterwards).
 */
class ResponseRepositoryImpl implements ResponseRepository {

    private final RestApi mRestApi;

    ResponseRepositoryImpl(@NonNull RestApi restApi) {
        mRestApi = restApi;
    }

    /**
     * Nothing is saved to Realm here, so a cached thread read keeps showing the old state until
     * the thread is fetched from the server again.
     */
    @Override
    public Observable<CreateThreadResultData> createThread(CreateThreadData data) {
        return mRestApi.createThread(data);
    }

    @Override
    public Observable<AddResponseResultData> addResponse(AddResponseData data) {
        return mRestApi.addResponse(data);
    }

    @Override
    public Observable<InsertResponseFileResultData> insertResponseFile(InsertResponseFileData data) {
        return mRestApi.insertResponseFile(data);
    }
}
