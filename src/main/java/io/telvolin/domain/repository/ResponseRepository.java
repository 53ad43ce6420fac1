/*
 * Declares the three server calls that send a response, each as an RxJava Observable.
 * createThread's thread id feeds both InsertResponseFileData and each QuestionResultValue, and
 * insertResponseFile's file id feeds a QuestionResultValue. So the thread must exist first, and
 * each file must be recorded before the answers that name it.
 */
package io.telvolin.domain.repository;

import io.reactivex.Observable;
import io.telvolin.domain.model.response.AddResponseData;
import io.telvolin.domain.model.response.AddResponseResultData;
import io.telvolin.domain.model.response.CreateThreadData;
import io.telvolin.domain.model.response.CreateThreadResultData;
import io.telvolin.domain.model.response.InsertResponseFileData;
import io.telvolin.domain.model.response.InsertResponseFileResultData;

/**
 * Sending a response: its thread, its answers and the files they name.
 */
public interface ResponseRepository {

    Observable<CreateThreadResultData> createThread(CreateThreadData data);

    Observable<AddResponseResultData> addResponse(AddResponseData data);

    Observable<InsertResponseFileResultData> insertResponseFile(InsertResponseFileData data);
}
