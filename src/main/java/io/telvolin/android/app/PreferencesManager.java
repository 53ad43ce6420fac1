/*
 * Persists session and content state in Hawk under fixed keys and exposes it through a
 * process-wide singleton. init must run before getInstance returns anything but null, and the
 * constructor's Hawk setup must precede every get or put. The sign-in result is also mirrored into
 * the data-layer store, so the token and project id seen by the data layer follow whatever
 * setSignResult last wrote. Getters return an empty default object, list or count when their key
 * is absent, so callers get no null from them.
 */
package io.telvolin.android.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import io.telvolin.android.model.Draft;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.model.sign.Project;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;

import java.util.ArrayList;
import java.util.List;

public class PreferencesManager {
    private static final String TOKEN = "token";
    private static final String DEVICE_ID = "deviceId";
    private static final String SIGN_DATA = "signData";
    private static final String SIGN_RESULT = "signResultData";
    private static final String DRAFT_QUESTION_DATA = "draftQuestions";
    private static final String TOPIC_RESPONSE_DATA = "topicResponseData";
    private static final String SAVED_QUESTION_DATA = "savedQuestionsData";
    private static final String SENDING_LOGS_COUNT = "sendingLogsCount";

    private static PreferencesManager sPreferencesManager;

    /**
     * Both stores are set up together; the data-layer store must be ready before setSignResult or
     * clear reach it.
     */
    static void init(@NonNull Context context) {
        sPreferencesManager = new PreferencesManager(context);
        io.telvolin.data.mapper.PreferencesManager.init(context);
    }

    public static PreferencesManager getInstance() {
        return sPreferencesManager;
    }

    private PreferencesManager(@NonNull Context context) {
        Hawk.init(context).build();
    }

    public void setToken(@Nullable String token) {
        Hawk.put(TOKEN, token);
    }

    /**
     * Returns the empty string when no token has been stored, which isAuthorized treats as signed
     * out.
     */
    @NonNull
    String getToken() {
        return Hawk.get(TOKEN, "");
    }

    public boolean isAuthorized() {
        return !TextUtils.isEmpty(getToken());
    }

    void setDeviceId(@NonNull String deviceId) {
        Hawk.put(DEVICE_ID,deviceId);
    }

    @NonNull
    String getDeviceId() {
        return Hawk.get(DEVICE_ID);
    }

    public void setSignData(@Nullable SignData signData) {
        Hawk.put(SIGN_DATA, signData);
    }

    @NonNull
    public SignData getSignData() {
        return Hawk.get(SIGN_DATA, new SignData());
    }

    /**
     * Copies the token currently held here, not one from the result, into the data-layer store, so
     * setToken has to run first for the new token to reach it.
     */
    public void setSignResult(@Nullable SignResultData signResultData) {
        Hawk.put(SIGN_RESULT, signResultData);
        io.telvolin.data.mapper.PreferencesManager.getInstance().setToken(getToken());
        io.telvolin.data.mapper.PreferencesManager.getInstance().setProjectId(
                getProjectId(signResultData));
    }

    @NonNull
    public SignResultData getSignResult() {
        return Hawk.get(SIGN_RESULT, new SignResultData());
    }

    public boolean isAgreementSigned() {
        LoggedInAuthorData loggedInAuthorData = getSignResult().getLoggedInAuthor();
        return loggedInAuthorData != null && loggedInAuthorData.getIsAgreementSigned();
    }

    public boolean isAgreementRequired() {
        Project project = getSignResult().getProject();
        return project != null && project.getAgreementRequired();
    }

    /**
     * Goes through setSignResult rather than a plain put so the data-layer mirror is rewritten
     * along with the changed flag.
     */
    public void setAgreementSigned(boolean value) {
        SignResultData signResult = getSignResult();
        signResult.getLoggedInAuthor().setIsAgreementSigned(value);
        setSignResult(signResult);
    }

    /**
     * 0, the data-layer store's default, without a result or its project.
     */
    private int getProjectId(@Nullable SignResultData signResultData) {
        return signResultData != null && signResultData.getProject() != null
                ? signResultData.getProject().getProjectId() : 0;
    }

    public void setDraftQuestionData(@Nullable ArrayList<Draft> questionsData) {
        Hawk.put(DRAFT_QUESTION_DATA, questionsData);
    }

    /**
     * The default list is freshly created on each call when the key is absent, so changes to it
     * are kept only after setDraftQuestionData.
     */
    @NonNull
    public ArrayList<Draft> getDraftQuestionData() {
        return Hawk.get(DRAFT_QUESTION_DATA, new ArrayList<>());
    }

    /**
     * Holds the ids of topics whose questions are already downloaded; QuestionManager reads and
     * rewrites this whole list.
     */
    public void setSavedQuestion(@Nullable List<Integer> questionsData) {
        Hawk.put(SAVED_QUESTION_DATA, questionsData);
    }

    @NonNull
    public List<Integer> getSavedQuestion() {
        return Hawk.get(SAVED_QUESTION_DATA, new ArrayList<>());
    }

    /**
     * Clears the data-layer store first, then each key here; the sending-logs count is not deleted
     * and survives a clear.
     */
    public void clear() {
        io.telvolin.data.mapper.PreferencesManager.getInstance().clear();
        Hawk.delete(TOKEN);
        Hawk.delete(DEVICE_ID);
        Hawk.delete(SIGN_DATA);
        Hawk.delete(SIGN_RESULT);
        Hawk.delete(DRAFT_QUESTION_DATA);
        Hawk.delete(TOPIC_RESPONSE_DATA);
        Hawk.delete(SAVED_QUESTION_DATA);
    }

    public void setSendingLogsCount(int count) {
        Hawk.put(SENDING_LOGS_COUNT, count);
    }

    public int getSendingLogsCount() {
        // Defaults to 0 when no count has been stored.
        return Hawk.get(SENDING_LOGS_COUNT, 0);
    }
}
