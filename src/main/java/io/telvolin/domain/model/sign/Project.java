package io.telvolin.domain.model.sign;

/**
 * The research project the member signed in to, with the agreement (disclaimer) its members sign.
 */
public class Project {

    private int mProjectId;
    private String mProjectName;
    private boolean mAgreementRequired;
    private Disclaimer mDisclaimer;

    public int getProjectId() {
        return mProjectId;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public boolean getAgreementRequired() {
        return mAgreementRequired;
    }

    public Disclaimer getDisclaimer() {
        return mDisclaimer;
    }

    /**
     * The agreement's text, in HTML.
     */
    public static class Disclaimer {

        private String mDisclaimerText;

        public String getDisclaimerText() {
            return mDisclaimerText;
        }
    }
}
