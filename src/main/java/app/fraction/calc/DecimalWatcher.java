package app.fraction.calc;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// The decimal number is converted by the Convert button, not while it is typed
public class DecimalWatcher extends FieldWatcher {
    public DecimalWatcher(MainActivity activity) {
        super(activity, activity.decimalNumber, "decimal_number");
    }

    @Override
    public void update() {
    }
}
