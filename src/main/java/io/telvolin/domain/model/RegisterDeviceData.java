/*
 * Immutable wrapper around a single RegistrationData, set once through the constructor with no
 * setter.
 */
package io.telvolin.domain.model;

public class RegisterDeviceData {

    private RegistrationData mRegistrationData;

    public RegisterDeviceData(RegistrationData registrationData) {
        this.mRegistrationData = registrationData;
    }

    public RegistrationData getRegistrationData() {
        return mRegistrationData;
    }
}
