package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the mixed numerator updates the fraction and the decimal number
public class MixedNumeratorWatcher2 extends FieldWatcher {
    public MixedNumeratorWatcher2(MainActivity activity) {
        super(activity, activity.mixedNumerator, "mixed_numerator");
    }

    @Override
    public void update() {
        MainActivity.mixedToFraction(activity);
    }
}
