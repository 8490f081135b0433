/*
 * Validates text input: the email and phone checks reject empty input, then apply Android's
 * built-in Patterns matchers.
 */
package events.momento.usd.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class RegexComparison {

    final static String EMAIL_SUFFIX = "@sandiego.edu";

    /**
     * An address must match the email pattern and also contain EMAIL_SUFFIX somewhere, not only at
     * the end.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target))
            return false;
        else
            return (android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches() && target.toString().contains(EMAIL_SUFFIX));
    }

    public static boolean isValidPhoneNo(CharSequence target) {
        if (!TextUtils.isEmpty(target)) {
            return android.util.Patterns.PHONE.matcher(target).matches();
        } else {
            return false;
        }
    }
}
