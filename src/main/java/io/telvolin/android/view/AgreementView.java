/*
 * Agreement screen callbacks: nullable text and project name, decline, exit, and accept success or
 * failure.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

public interface AgreementView extends SignView {

    void showAgreementText(@Nullable String text);

    void showProjectName(@Nullable String projectName);

    void showDeclined();

    void exit();

    void showAcceptOk();

    void showAcceptFail();
}
