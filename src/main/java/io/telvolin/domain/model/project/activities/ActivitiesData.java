/*
 * Declares no fields, so every instance is identical and carries no data.
 */
package io.telvolin.domain.model.project.activities;

public class ActivitiesData {

}
