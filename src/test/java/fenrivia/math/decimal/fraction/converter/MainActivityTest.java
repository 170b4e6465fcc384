/*
 * Exercises the single-screen MainActivity under Robolectric. It checks conversion on its button,
 * the watchers that keep fraction, mixed fraction and decimal in step while typing, the ruler unit
 * toggle and the exit button. It also checks that an ad click is counted when the activity returns
 * to the front. Each test gets a new activity from the controller, which also drives pause and
 * resume.
 */
package fenrivia.math.decimal.fraction.converter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import scrat.math.decimal.to.fraction.converter.R;

import static app.fraction.calc.UserActions.click;
import static app.fraction.calc.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The single-screen converter and its ad request counting
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String fraction() {
        return activity.firstNumerator.getText() + "/" + activity.firstDenominator.getText();
    }

    private String mixedFraction() {
        return activity.wholeNumber.getText() + " " + activity.mixedNumerator.getText() + "/" + activity.mixedDenominator.getText();
    }

    @Test
    public void decimalToFractionAndMixedFraction() {
        type(activity.decimalNumber, "0.75");
        click(activity.findViewById(R.id.btn_Click_Dec_to_Frac));
        assertEquals("3/4", fraction());
        assertEquals("0 3/4", mixedFraction());
        assertTrue(activity.formulaView.getText().toString().startsWith("Fraction = 0.75 = 3/4"));
    }

    @Test
    public void fractionAndMixedFractionWhileTyping() {
        // The numerator and denominator watchers run fractionToMixed, so 7/2 fills 3 1/2 and the
        // decimal 3.5.
        type(activity.firstNumerator, "7");
        type(activity.firstDenominator, "2");
        assertEquals("3 1/2", mixedFraction());
        assertEquals("3.5", activity.decimalNumber.getText().toString());

        // The three mixed watchers run mixedToFraction instead: 2 1/4 gives 9/4 and 2.25.
        type(activity.wholeNumber, "2");
        type(activity.mixedNumerator, "1");
        type(activity.mixedDenominator, "4");
        assertEquals("9/4", fraction());
        assertEquals("2.25", activity.decimalNumber.getText().toString());
    }

    @Test
    public void unitToggleMovesTheRuler() {
        type(activity.decimalNumber, "20");
        click(activity.findViewById(R.id.btn_Click_Dec_to_Frac));
        assertEquals("x1", activity.multiplierView.getText().toString());
        click(activity.unitToggle);
        // With x10.0 the value 20 counts as 2 units, so the slice of the full ruler bitmap starts
        // at 2/12 of its width.
        assertEquals("x10.0", activity.multiplierView.getText().toString());
        assertEquals(activity.fullRulerBitmap.getWidth() * 2 / 12, shadowOf(activity.rulerBitmap).getCreatedFromX());
    }

    @Test
    public void exitGoesToTheHomeScreen() {
        click(activity.findViewById(R.id.btn_exit));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void returningFromAnAdClickCountsIt() {
        // Idling past Ad_pre_delay lets the activity's delayed work run before the counters are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.Ad_pre_delay)));
        SharedPreferences prefs = activity.adManager.prefs;
        // A pause and resume without adClicked must not count a click.
        controller.pause().resume();
        assertEquals(0, prefs.getInt("NoClick", 0));

        // With adClicked set, the next resume counts one request and one click and stores the time
        // in RequestPoint, checked to be within the last minute.
        activity.adClicked = true;
        controller.pause().resume();
        assertEquals(1, prefs.getInt("NoRequest", 0));
        assertEquals(1, prefs.getInt("NoClick", 0));
        assertTrue(System.currentTimeMillis() - prefs.getLong("RequestPoint", 0) < 60000);
    }
}
