package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the mixed denominator updates the fraction and the decimal number
public class MixedDenominatorWatcher2 extends FieldWatcher {
    public MixedDenominatorWatcher2(MainActivity activity) {
        super(activity, activity.mixedDenominator, "mixed_denominator");
    }

    @Override
    public void update() {
        MainActivity.mixedToFraction(activity);
    }
}
