package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the denominator updates the mixed fraction and the decimal number
public class DenominatorWatcher extends FieldWatcher {
    public DenominatorWatcher(MainActivity activity) {
        super(activity, activity.firstDenominator, "denominator");
    }

    @Override
    public void update() {
        MainActivity.fractionToMixed(activity);
    }
}
