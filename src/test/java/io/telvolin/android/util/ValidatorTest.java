/*
 * Checks Validator's email, password and phone rules with accepted and rejected samples for each.
 */
package io.telvolin.android.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the sign screens' fields are checked by.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void emails() {
        assertTrue(Validator.validateEmail("ann@example.com"));
        assertFalse(Validator.validateEmail("ann@"));
        assertFalse(Validator.validateEmail("ann example.com"));
    }

    @Test
    public void newPasswordsNeedEightCharactersWithALetterAndADigit() {
        // The ten-character sample passes; seven characters fail on length, and letters only or
        // digits only fail for want of the other kind.
        assertTrue(Validator.validatePassword("Pantry2025"));
        assertFalse(Validator.validatePassword("Pan2025"));
        assertFalse(Validator.validatePassword("Pantryyyy"));
        assertFalse(Validator.validatePassword("20252025"));
    }

    @Test
    public void phonesHaveSevenToFifteenDigits() {
        // Only digits are counted, so the plus sign, spaces, brackets and hyphens are allowed:
        // eleven digits pass, five or sixteen fail, and letters are rejected.
        assertTrue(Validator.validatePhone("+1 (555) 010-0199"));
        assertFalse(Validator.validatePhone("555-01"));
        assertFalse(Validator.validatePhone("1234567890123456"));
        assertFalse(Validator.validatePhone("555-010-CALL"));
    }
}
