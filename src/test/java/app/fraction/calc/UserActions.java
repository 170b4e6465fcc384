/*
 * Helpers shared by the screen tests. openTab starts the main activity and returns the fragment of
 * one tab, type touches a field before setting its text, and click runs pending main-thread work
 * after a click.
 */
package app.fraction.calc;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import fenrivia.math.decimal.fraction.converter.Dec_to_Frac_Main;

import static org.robolectric.Shadows.shadowOf;

// What a user does on the screens: start the main screen on a tab, touch a field, type into it
public final class UserActions {

    public static <T extends Fragment> T openTab(int tab, Class<T> page) {
        Dec_to_Frac_Main activity = Robolectric.buildActivity(Dec_to_Frac_Main.class).setup().get();
        activity.tabLayout.getTabAt(tab).select();
        // The page switch finishes on the main looper, so it runs before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    public static void type(EditText field, String text) {
        long now = SystemClock.uptimeMillis();
        // A down touch at (1,1) reaches the field before the text, as a finger would; the text is
        // then set in one step.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.setText(text);
    }

    public static void click(View view) {
        view.performClick();
        // Work posted by the click runs before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
