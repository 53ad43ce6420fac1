package io.telvolin.domain.model.sign;

/**
 * The server's answer to a sign-in: the session token, the signed-in author and the project.
 */
public class SignResultData {

    private String mAuthToken;
    private LoggedInAuthorData mLoggedInAuthor;
    private Project mProject;

    public String getAuthToken() {
        return mAuthToken;
    }

    public LoggedInAuthorData getLoggedInAuthor() {
        return mLoggedInAuthor;
    }

    public void setLoggedInAuthor(LoggedInAuthorData loggedInAuthor) {
        mLoggedInAuthor = loggedInAuthor;
    }

    public Project getProject() {
        return mProject;
    }
}
