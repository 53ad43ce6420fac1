package io.telvolin.domain.model.response;

import java.util.List;

/**
 * Answers to post, each naming its thread.
 */
public class AddResponseData {

    private List<QuestionResultValue> mResponses;

    public AddResponseData(List<QuestionResultValue> responses) {
        mResponses = responses;
    }
}
