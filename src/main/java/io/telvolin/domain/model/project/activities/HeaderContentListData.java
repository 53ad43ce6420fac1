package io.telvolin.domain.model.project.activities;

/**
 * One piece of a topic's header content.
 */
public class HeaderContentListData {
}
