package io.telvolin.android.util;

import android.support.annotation.Nullable;

/**
 * Text formatting shared by the screens.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * "+1 (555) 010-0199" gives "15550100199"; null gives "".
     */
    public static String removeNotDigits(@Nullable String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }
}
