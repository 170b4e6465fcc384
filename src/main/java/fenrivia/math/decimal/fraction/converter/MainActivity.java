/*
 * Converts one number between three linked forms, a fraction, a mixed number and a decimal, on a
 * single Android screen with six input fields. Touching a field marks its form as the source,
 * clears the fields of the other forms and relabels the three groups. The static fractionToMixed
 * and mixedToFraction helpers take the activity and fill the remaining forms from the fraction or
 * mixed fields. Click_Dec_to_Frac expands the decimal into continued-fraction terms kept in three
 * shared lists, folds them into one fraction and moves a cropped ruler image through updateRuler.
 * A delayed runnable and a preference-backed tracker decide when an ad is requested.
 */
package fenrivia.math.decimal.fraction.converter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import app.fraction.calc.AdRequestTracker;
import app.fraction.calc.DecimalParts;
import app.fraction.calc.DecimalWatcher;
import app.fraction.calc.DenominatorWatcher;
import app.fraction.calc.MixedDenominatorWatcher2;
import app.fraction.calc.MixedNumeratorWatcher2;
import app.fraction.calc.NetworkChecker;
import app.fraction.calc.NumeratorWatcher;
import app.fraction.calc.WholeNumberWatcher2;

import java.util.ArrayList;

import scrat.math.decimal.to.fraction.converter.R;

/**
 * Registered as the touch listener of all six inputs, so onTouch is where the source form is
 * chosen.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Name of the source field, set by onTouch to one of six field names and by Click_Dec_to_Frac
     * to "decimal_number"; starts empty.
     */
    public String currentField = "";
    public EditText firstNumerator, firstDenominator;
    public EditText wholeNumber, mixedNumerator, mixedDenominator;
    public EditText decimalNumber;
    public ToggleButton unitToggle;
    public TextView toFractionLabel, toMixedLabel, fromLabel;
    /**
     * fullRulerBitmap stays uncropped and supplies the width and height for every crop;
     * rulerBitmap is the two-twelfths window currently shown.
     */
    public Bitmap rulerBitmap, fullRulerBitmap;

    public ImageView rulerView;

    /**
     * Parallel lists of continued-fraction terms, one entry per expansion step: the integer part,
     * then a numerator and denominator for the remainder. They hold data only during one
     * Click_Dec_to_Frac call, which clears them at its end.
     */
    public ArrayList<Integer> wholeNumbers = new ArrayList<Integer>();
    public ArrayList<Integer> numerators = new ArrayList<Integer>();
    public ArrayList<Integer> denominators = new ArrayList<Integer>();

    /**
     * Integer digits of a ruler value above 10; only its length is used, to pick the power of ten.
     */
    public String valueText;
    /**
     * Ruler position, kept between calls, so a decimal that fails to parse reuses the last value
     * (0 at first).
     */
    public float scaledValue;
    public TextView multiplierView, formulaView;

    /**
     * Reads the fraction fields and writes the decimal, the mixed-number fields and the formula
     * text. Example: 7/2 gives decimal 3.5, whole 7/2 = 3 by integer division, numerator 7 - 2*3 =
     * 1 and denominator 2, so 3 1/2.
     */
    public static void fractionToMixed(MainActivity activity) {
        int whole, numerator, denominator;
        double decimal;

        try {
            // Double division does not throw on a zero denominator, so only empty or unparseable
            // text falls back to 0.
            decimal = Double.parseDouble(activity.firstNumerator.getText().toString())
                    / Double.parseDouble(activity.firstDenominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            decimal = 0;
        }

        activity.decimalNumber.setText(String.valueOf(decimal));

        try {
            // Guards the integer division below, which would throw ArithmeticException on zero; a
            // zero denominator leaves whole at 0.
            if (Double.parseDouble(activity.firstDenominator.getText().toString()) != 0) {
                whole = Integer.parseInt(activity.firstNumerator.getText().toString()) /
                        Integer.parseInt(activity.firstDenominator.getText().toString());
            } else
                whole = 0;

            numerator = Integer.parseInt(activity.firstNumerator.getText().toString()) -
                    Integer.parseInt(activity.firstDenominator.getText().toString()) * whole;
            denominator = Integer.parseInt(activity.firstDenominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            whole = 0;
            numerator = 0;
            denominator = 0;
        }

        activity.wholeNumber.setText(String.valueOf(whole));
        activity.mixedNumerator.setText(String.valueOf(numerator));
        activity.mixedDenominator.setText(String.valueOf(denominator));
        // Built from the fields just written, so the formula shows the same strings the user sees.
        activity.formulaView.setText("Mixed Fraction number = " + activity.firstNumerator.getText() + "/" + activity.firstDenominator.getText() + " = " + activity.wholeNumber.getText() + " " + activity.mixedNumerator.getText() + "/" + activity.mixedDenominator.getText() +
                "\n\nDecimal number = " + activity.firstNumerator.getText() + "/" + activity.firstDenominator.getText() + " = " + activity.decimalNumber.getText().toString());
    }

    /**
     * Inverse of fractionToMixed: the numerator is whole*denominator + numerator over the same
     * denominator. Example: 3 1/2 gives (3*2+1)/2 = 7/2 and decimal 3.5.
     */
    public static void mixedToFraction(MainActivity activity) {
        int numerator, denominator;
        double decimal;

        try {
            decimal = (Double.parseDouble(activity.wholeNumber.getText().toString()) * Double.parseDouble(activity.mixedDenominator.getText().toString()) +
                    Double.parseDouble(activity.mixedNumerator.getText().toString())) /
                    Double.parseDouble(activity.mixedDenominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            decimal = 0;
        }

        activity.decimalNumber.setText(String.valueOf(decimal));

        // Any empty or non-integer mixed field zeroes both fraction fields.
        try {
            numerator = Integer.parseInt(activity.wholeNumber.getText().toString()) * Integer.parseInt(activity.mixedDenominator.getText().toString()) +
                    Integer.parseInt(activity.mixedNumerator.getText().toString());
            denominator = Integer.parseInt(activity.mixedDenominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            numerator = 0;
            denominator = 0;
        }

        activity.firstNumerator.setText(String.valueOf(numerator));
        activity.firstDenominator.setText(String.valueOf(denominator));
        activity.formulaView.setText("Fraction number = (" + activity.wholeNumber.getText() + "*" + activity.mixedDenominator.getText() + "+" + activity.mixedNumerator.getText() + ")/" + activity.mixedDenominator.getText() + " = " + activity.firstNumerator.getText() + "/" + activity.firstDenominator.getText() +
                "\n\nDecimal number = (" + activity.wholeNumber.getText() + "*" + activity.mixedDenominator.getText() + "+" + activity.mixedNumerator.getText() + ")/" + activity.mixedDenominator.getText() + " = " + activity.decimalNumber.getText().toString());
    }

    /**
     * Builds the continued fraction of the decimal field: each step records the integer part of
     * conStr, then either ends on a short exact remainder or replaces conStr with the reciprocal
     * of the fractional part. At most ten terms are taken.
     */
    public void Click_Dec_to_Frac(View v) {
        int WholePart;
        double DecimalPart;
        String conStr = decimalNumber.getText().toString();
        String FractionPart = "";
        boolean finished = false;

        for (int i = 0; i < 10; i++) {//at most 10 iterations
            // The loop reads fractionDigits as text whose digits start at index 2, as in "0.0".
            DecimalParts decimal = new DecimalParts(conStr);
            WholePart = decimal.wholePart;
            wholeNumbers.add(WholePart);
            DecimalPart = decimal.fractionPart;
            FractionPart = decimal.fractionDigits;

            finished = false;

            // A run of five zeros starting at position j is taken as the end of the decimal.
            // Looking past the end of the string throws StringIndexOutOfBoundsException, which the
            // catch swallows, so positions too close to the end simply skip the test.
            for (int j = 2; j <= FractionPart.length() - 1; j++) {//check for surplus zeros to trim from the decimal part
                try {
                    if (String.valueOf(FractionPart.charAt(j)).equals("0")
                            && String.valueOf(FractionPart.charAt(j + 1)).equals("0")
                            && String.valueOf(FractionPart.charAt(j + 2)).equals("0")
                            && String.valueOf(FractionPart.charAt(j + 3)).equals("0")
                            && String.valueOf(FractionPart.charAt(j + 4)).equals("0")) {

                        // Zeros right after the point mean the remainder is zero, recorded as 0/1.
                        if (j == 2) {
                            FractionPart = "0.0";
                            numerators.add(0);
                            denominators.add(1);
                            finished = true;
                            break;
                        }

                        // Keeps "0." plus the digits before the zero run and turns them into a
                        // reduced fraction term, ending the expansion.
                        FractionPart = FractionPart.substring(0, j);
                        addFractionTerm(DecimalPart, FractionPart.length());

                        finished = true;
                        break;
                    }

                    if (FractionPart.equals("0.0")) {
                        numerators.add(0);
                        denominators.add(1);
                        FractionPart = "0.0";
                        finished = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (finished) {
                break;
            }

            // An exact integer step ends the expansion with a 0/1 remainder.
            if (FractionPart.equals("0.0")) {
                numerators.add(0);
                denominators.add(1);
                break;
            }

            // Placeholder 1/1 for this step; the fold below overwrites it whenever a later term
            // exists.
            numerators.add(1);
            denominators.add(1);
            // The next term comes from the reciprocal of the fractional part, e.g. 0.75 gives
            // 1.333...
            conStr = String.valueOf(1 / DecimalPart);
        }

        // fold the continued fraction terms back into a single fraction
        for (int i = wholeNumbers.size() - 1; i > 0; i--) {
            // Works from the last term back: the remainder at i-1 is 1/(a_i + n_i/d_i) =
            // d_i/(a_i*d_i + n_i). Example: terms 0, 1, 3 with last remainder 0/1 give n1/d1 =
            // 1/3, then n0/d0 = 3/(1*3+1) = 3/4.
            numerators.set(i - 1, denominators.get(i));
            denominators.set(i - 1, wholeNumbers.get(i) * denominators.get(i) +
                    numerators.get(i));
        }
        // Improper fraction a_0*d_0 + n_0 over d_0; in the example 0*4+3 = 3, so 3/4, while the
        // mixed fields show 0 3/4.
        int fractionNumerator = wholeNumbers.get(0) * denominators.get(0) + numerators.get(0);
        int fractionDenominator = denominators.get(0);
        // Set before the fields below are rewritten, so the decimal stays the recorded source
        // while their contents change.
        currentField = "decimal_number";
        firstNumerator.setText(String.valueOf(fractionNumerator));
        firstDenominator.setText(String.valueOf(fractionDenominator));
        wholeNumber.setText(String.valueOf(wholeNumbers.get(0)));
        mixedNumerator.setText(String.valueOf(numerators.get(0)));
        mixedDenominator.setText(String.valueOf(denominators.get(0)));
        toFractionLabel.setText("To");
        toMixedLabel.setText("To");
        fromLabel.setText("From");
        toFractionLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        toMixedLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        fromLabel.setTextColor(getResources().getColor(R.color.Red));
        formulaView.setText("Fraction = " + decimalNumber.getText().toString()
                + " = " + fractionNumerator + "/" + fractionDenominator + "\n\nMixed Fraction = " + decimalNumber.getText()
                + " = " + wholeNumbers.get(0) + " " + numerators.get(0) + "/" + denominators.get(0));
        // The lists are fields, so they must be emptied or the next conversion would start with
        // these terms.
        wholeNumbers.clear();
        numerators.clear();
        denominators.clear();
        updateRuler();
    }

    /**
     * Turns a terminating decimal into a reduced fraction term. decimalLength counts the "0."
     * prefix, so the denominator is 10 to the number of digits. Example: 0.75 with length 4 gives
     * 75/100; 100 is not a multiple of 75, so the loop divides by the first common factor 5 twice
     * to reach 3/4, then a pass with no common factor ends it.
     */
    public final void addFractionTerm(double decimalPart, int decimalLength) {
        int denominator = (int) Math.pow(10, decimalLength - 2);
        int numerator = (int) (decimalPart * denominator);

        // When the numerator divides the denominator the term is 1 over the quotient, e.g. 25/100
        // becomes 1/4.
        if (denominator % numerator == 0) {
            denominator /= numerator;
            numerator = 1;
        } else {
            boolean reducible = false;
            // Each pass divides by the smallest common factor found and restarts; the flag is set
            // only by a pass that reaches k = numerator/2 + 1 without a match.
            while (!reducible) {
                for (int k = 2; k <= numerator / 2 + 1; k++) {
                    if (numerator % k == 0 && denominator % k == 0) {
                        numerator /= k;
                        denominator /= k;
                        break;
                    }
                    if (k == numerator / 2 + 1)
                        reducible = true;
                }
            }
        }
        numerators.add(numerator);
        denominators.add(denominator);
    }

    /**
     * Created in onCreate; its prefs hold the request and click counters updated in onResume.
     */
    public AdRequestTracker adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firstNumerator = findViewById(R.id.edt_1st_numerator);
        firstDenominator = findViewById(R.id.edt_1st_denominator);

        wholeNumber = findViewById(R.id.edt_whole_number);
        mixedNumerator = findViewById(R.id.edt_mixed_numerator);
        mixedDenominator = findViewById(R.id.edt_mixed_denominator);

        decimalNumber = findViewById(R.id.edt_decimal_number);

        toFractionLabel = findViewById(R.id.tv_fraction);
        toMixedLabel = findViewById(R.id.tv_mixed_fraction);
        fromLabel = findViewById(R.id.tv_decimal);

        formulaView = findViewById(R.id.tv_formula);

        rulerView = findViewById(R.id.img_ruler);
        // Decoded twice: one copy stays whole as the size reference, the other is cropped.
        fullRulerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        rulerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        // The ruler is treated as twelve equal units; the window is two units wide and starts at
        // 3.25 units, the same width updateRuler uses.
        rulerBitmap = Bitmap.createBitmap(rulerBitmap, (int) (fullRulerBitmap.getWidth() * 3.25 / 12), 0, fullRulerBitmap.getWidth() / 12 * 2, fullRulerBitmap.getHeight(), null, false);
        rulerView.setImageBitmap(rulerBitmap);
        unitToggle = findViewById(R.id.tb_unit);
        multiplierView = findViewById(R.id.tv_multiplier);

        // Touch listeners pick the source field; the watchers added next react to typing in each
        // field.
        firstNumerator.setOnTouchListener(this);
        firstDenominator.setOnTouchListener(this);
        wholeNumber.setOnTouchListener(this);
        mixedNumerator.setOnTouchListener(this);
        mixedDenominator.setOnTouchListener(this);
        decimalNumber.setOnTouchListener(this);

        firstNumerator.addTextChangedListener(new NumeratorWatcher(this));
        firstDenominator.addTextChangedListener(new DenominatorWatcher(this));

        wholeNumber.addTextChangedListener(new WholeNumberWatcher2(this));
        mixedNumerator.addTextChangedListener(new MixedNumeratorWatcher2(this));
        mixedDenominator.addTextChangedListener(new MixedDenominatorWatcher2(this));

        decimalNumber.addTextChangedListener(new DecimalWatcher(this));

        adManager = new AdRequestTracker(this);
        // An ad is requested at once only when Wi-Fi is both enabled and connected, and once more
        // after the resource delay through showAdRunnable.
        if (networkChecker.isWifiEnabled(this) && networkChecker.isWifiConnected(this)) {
            adManager.shouldShowAd();
        }

        handler.postDelayed(showAdRunnable, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * Read and reset in onResume; when true, the click is counted on return.
     */
    public boolean adClicked = false;

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    public void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removes the pending ad runnable so it cannot run after the activity is destroyed.
        handler.removeCallbacks(showAdRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // Counts a returning click as one more request and one more click and stamps the request
        // time, each through its own editor; apply writes asynchronously.
        if (adClicked) {
            SharedPreferences.Editor requestEditor = adManager.prefs.edit();
            requestEditor.putInt("NoRequest", adManager.prefs.getInt("NoRequest", 0) + 1);
            requestEditor.apply();
            SharedPreferences.Editor timeEditor = adManager.prefs.edit();
            timeEditor.putLong("RequestPoint", System.currentTimeMillis());
            timeEditor.apply();
            SharedPreferences.Editor clickEditor = adManager.prefs.edit();
            clickEditor.putInt("NoClick", adManager.prefs.getInt("NoClick", 0) + 1);
            clickEditor.apply();
        }
        // Reset on every resume, so each click is counted once.
        adClicked = false;
    }

    public void Check_unit(View view) {
        // Rebuilds the ruler so it follows the new toggle state.
        updateRuler();
    }

    public void Exit(View view) {
        // Sends the user to the home screen; finish is not called, so the activity is not ended
        // here.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * Called for each motion event of a touch, so the clearing below repeats during one tap. Each
     * case clears the touched field and every field of the other forms but keeps the other fields
     * of its own form, labels its group From in red and the others To in magenta.
     */
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.edt_1st_numerator:
                currentField = "numerator";
                Log.e("TAG", "numerator");
                imm.showSoftInput(firstNumerator, InputMethodManager.SHOW_FORCED);
                firstNumerator.setText("");
                wholeNumber.setText("");
                mixedNumerator.setText("");
                mixedDenominator.setText("");
                decimalNumber.setText("");
                toFractionLabel.setText("From");
                toMixedLabel.setText("To");
                fromLabel.setText("To");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Red));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                fromLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_1st_denominator:
                currentField = "denominator";
                Log.e("TAG", "denominator");
                imm.showSoftInput(firstDenominator, InputMethodManager.SHOW_FORCED);
                firstDenominator.setText("");
                wholeNumber.setText("");
                mixedNumerator.setText("");
                mixedDenominator.setText("");
                decimalNumber.setText("");
                toFractionLabel.setText("From");
                toMixedLabel.setText("To");
                fromLabel.setText("To");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Red));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                fromLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_whole_number:
                currentField = "whole_number";
                Log.e("TAG", "whole_number");
                imm.showSoftInput(wholeNumber, InputMethodManager.SHOW_FORCED);
                wholeNumber.setText("");
                decimalNumber.setText("");
                firstNumerator.setText("");
                firstDenominator.setText("");
                toFractionLabel.setText("To");
                toMixedLabel.setText("From");
                fromLabel.setText("To");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Red));
                fromLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_mixed_numerator:
                currentField = "mixed_numerator";
                Log.e("TAG", "mixed_numerator");
                imm.showSoftInput(mixedNumerator, InputMethodManager.SHOW_FORCED);
                mixedNumerator.setText("");
                decimalNumber.setText("");
                firstNumerator.setText("");
                firstDenominator.setText("");
                toFractionLabel.setText("To");
                toMixedLabel.setText("From");
                fromLabel.setText("To");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Red));
                fromLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_mixed_denominator:
                currentField = "mixed_denominator";
                Log.e("TAG", "mixed_denominator");
                imm.showSoftInput(mixedDenominator, InputMethodManager.SHOW_FORCED);
                mixedDenominator.setText("");
                decimalNumber.setText("");
                firstNumerator.setText("");
                firstDenominator.setText("");
                toFractionLabel.setText("To");
                toMixedLabel.setText("From");
                fromLabel.setText("To");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Red));
                fromLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_decimal_number:
                currentField = "decimal_number";
                Log.e("TAG", "decimal_number");
                imm.showSoftInput(decimalNumber, InputMethodManager.SHOW_FORCED);
                decimalNumber.setText("");
                firstNumerator.setText("");
                firstDenominator.setText("");
                wholeNumber.setText("");
                mixedNumerator.setText("");
                mixedDenominator.setText("");
                toFractionLabel.setText("To");
                toMixedLabel.setText("To");
                fromLabel.setText("From");
                toFractionLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                toMixedLabel.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                fromLabel.setTextColor(getResources().getColor(R.color.Red));
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor.
        return false;
    }

    /**
     * Turns the decimal into a ruler offset: used as is when the toggle is checked, divided by
     * 2.54 otherwise. Values above 10 are scaled by a power of ten into the 1 to 10 range, and the
     * multiplier label shows that factor.
     */
    public final void updateRuler() {
        try {
            scaledValue = unitToggle.isChecked()
                    ? Float.parseFloat(decimalNumber.getText().toString())
                    : (float) (Float.parseFloat(decimalNumber.getText().toString()) / 2.54);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (scaledValue >= 0 && scaledValue <= 10) {
            multiplierView.setText("x1");
        } else if (scaledValue > 10) {
            // Example: 345.6 gives valueText "345", so the value becomes 3.456 and the label
            // x100.0, since Math.pow returns a double.
            multiplierView.setText("       x" + (int) scaledValue / 10);
            valueText = String.valueOf((int) (scaledValue));
            scaledValue = (float) (scaledValue / Math.pow(10, valueText.length() - 1));
            multiplierView.setText("x" + Math.pow(10, valueText.length() - 1));
        }

        // Negative values match neither branch and leave the ruler and label as they were. The
        // crop starts scaledValue twelfths across and spans two twelfths, so 10 ends exactly at
        // the right edge.
        if (scaledValue >= 0 && scaledValue <= 10) {
            rulerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
            rulerBitmap = Bitmap.createBitmap(rulerBitmap, (int) (scaledValue * fullRulerBitmap.getWidth() / 12), 0, fullRulerBitmap.getWidth() / 12 * 2, fullRulerBitmap.getHeight(), null, false);
            rulerView.setImageBitmap(rulerBitmap);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's looper.
     */
    public Handler handler = new Handler();
    public NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Runs once per post from onCreate and does not repost itself; it requests an ad only in
     * portrait with Wi-Fi enabled and connected.
     */
    public Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (networkChecker.isWifiEnabled(MainActivity.this) && networkChecker.isWifiConnected(MainActivity.this)) {
                    adManager.shouldShowAd();
                }
            }
        }
    };
}
