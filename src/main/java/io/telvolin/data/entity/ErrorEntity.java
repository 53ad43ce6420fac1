package io.telvolin.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a server's error answer: the messages it gives, in order.
 */
public class ErrorEntity {

    @SerializedName("errorList")
    private List<String> mErrorList = new ArrayList<>();

    public List<String> getErrorList() {
        return mErrorList;
    }
}
