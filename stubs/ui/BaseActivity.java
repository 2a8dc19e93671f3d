// Stand-in for the support library's compat activity: a plain framework Activity.
package ui;

import android.app.Activity;

/**
 * Accepts any theme, unlike AppCompatActivity, which throws without an AppCompat theme.
 */
public class BaseActivity extends Activity {
}
