package io.telvolin.domain.model.response;

/**
 * A media file attached to an answer.
 */
public class AddMediaData {
}
