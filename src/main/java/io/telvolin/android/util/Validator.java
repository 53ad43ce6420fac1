package io.telvolin.android.util;

import android.support.annotation.NonNull;
import android.util.Patterns;

/**
 * The rules the sign screens check their fields by.
 */
public final class Validator {

    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int PHONE_MIN_DIGITS = 7;
    private static final int PHONE_MAX_DIGITS = 15;

    private Validator() {
    }

    public static boolean validateEmail(@NonNull String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A new password: at least eight characters, with a letter and a digit among them.
     */
    public static boolean validatePassword(@NonNull String password) {
        return password.length() >= PASSWORD_MIN_LENGTH
                && password.matches(".*\\p{L}.*")
                && password.matches(".*\\d.*");
    }

    /**
     * A phone number: 7 to 15 digits, with any spaces and dashes between them.
     */
    public static boolean validatePhone(@NonNull String phone) {
        int digits = FormatUtils.removeNotDigits(phone).length();
        return phone.matches("[0-9 +()-]+") && digits >= PHONE_MIN_DIGITS && digits <= PHONE_MAX_DIGITS;
    }
}
