/*
 * Holds integer resource ids as static constants: one is read from the generated R class and three
 * raw values are set in a static initializer.
 */
package app.ids;

import com.bribevan.loancalculator.R;

public final class ResourceIds {
    public static final int resourceId = R.string.copyright_symbol;

    // Raw resource ids
    public static final int firstResourceId;
    public static final int secondResourceId;
    public static final int thirdResourceId;

    static {
        firstResourceId = 2131230818;
        secondResourceId = 2131230880;
        thirdResourceId = 2131230931;
    }
}
