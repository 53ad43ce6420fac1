package com.filestack;

import java.io.Serializable;

/**
 * Stand-in for the Filestack library's Config (the library is not served, see the README): the
 * account's API key, which the upload service sends with each file.
 */
public class Config implements Serializable {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
