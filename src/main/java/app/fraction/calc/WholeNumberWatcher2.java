package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the whole number updates the fraction and the decimal number
public class WholeNumberWatcher2 extends FieldWatcher {
    public WholeNumberWatcher2(MainActivity activity) {
        super(activity, activity.wholeNumber, "whole_number");
    }

    @Override
    public void update() {
        MainActivity.mixedToFraction(activity);
    }
}
