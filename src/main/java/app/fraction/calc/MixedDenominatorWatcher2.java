package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the mixed denominator updates the fraction and the decimal number
public class MixedDenominatorWatcher2 implements TextWatcher {
    public final MainActivity activity;

    public MixedDenominatorWatcher2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.mixedDenominator.getText().toString().equals(""))
            return;
        if (!activity.currentField.equals("mixed_denominator")) {
            return;
        }
        MainActivity.mixedToFraction(activity);
    }
}
