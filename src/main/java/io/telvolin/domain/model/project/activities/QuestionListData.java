/*
 * Serializable marker type that declares no fields, so every instance is identical.
 */
package io.telvolin.domain.model.project.activities;

import java.io.Serializable;

public class QuestionListData implements Serializable {

}
