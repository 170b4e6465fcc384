package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the numerator updates the mixed fraction and the decimal number
public class NumeratorWatcher extends FieldWatcher {
    public NumeratorWatcher(MainActivity activity) {
        super(activity, activity.firstNumerator, "numerator");
    }

    @Override
    public void update() {
        MainActivity.fractionToMixed(activity);
    }
}
