package io.telvolin.domain.model.project.threads;

/**
 * A file shown with a thread, a question or an option.
 */
public class FileData {
}
