package com.filestack;

import java.io.Serializable;

/**
 * Stand-in for the Filestack library's FileLink (the library is not served, see the README): the
 * handle an uploaded file is stored under.
 */
public class FileLink implements Serializable {

    private final String handle;

    public FileLink(String handle) {
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }
}
