// Stand-in for the night-mode library (thinkfreely.changemodelibrary): picks the day or night
// theme of an activity from the saved mode (SharedPreferences "change_mode", boolean "night_mode";
// day when nothing is saved). The app never switches modes at run time, so init(..) records nothing.
package thinkfreely.changemodelibrary;

import android.app.Activity;
import android.content.Context;

public class ChangeModeController {

    static final String PREFS_NAME = "change_mode";
    static final String KEY_NIGHT_MODE = "night_mode";

    private static ChangeModeController sInstance;

    private ChangeModeController() {
    }

    public static synchronized ChangeModeController getInstance() {
        if (sInstance == null) {
            sInstance = new ChangeModeController();
        }
        return sInstance;
    }

    /**
     * Called before the activity's views exist; {@code attrClass} is the app's R.attr. Views are
     * not tracked, since the mode is never switched while an activity is open.
     */
    public void init(Activity activity, Class attrClass) {
    }

    /** Call before setContentView: applies nightStyle in night mode, else dayStyle. */
    public static void setTheme(Context context, int dayStyle, int nightStyle) {
        boolean night = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_NIGHT_MODE, false);
        context.setTheme(night ? nightStyle : dayStyle);
    }
}
