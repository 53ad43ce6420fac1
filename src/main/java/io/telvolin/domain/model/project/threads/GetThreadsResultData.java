/*
 * Holds a topic's thread list behind one getter, with no setter.
 */
package io.telvolin.domain.model.project.threads;

import java.util.List;

/**
 * A topic's threads.
 */
public class GetThreadsResultData {

    private List<ThreadData> mThreads;

    public List<ThreadData> getThreads() {
        return mThreads;
    }
}
