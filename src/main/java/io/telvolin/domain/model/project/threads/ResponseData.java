package io.telvolin.domain.model.project.threads;

import java.util.List;

/**
 * One response: its text, its media files and, for a kanban board, its columns.
 */
public class ResponseData {

    private String mResponseText;
    private List<FileData> mFiles;
    private List<ColumnData> mColumns;

    public String getResponseText() {
        return mResponseText;
    }

    public List<FileData> getFiles() {
        return mFiles;
    }

    public List<ColumnData> getColumns() {
        return mColumns;
    }
}
