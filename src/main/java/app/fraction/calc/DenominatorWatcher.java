package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the denominator updates the mixed fraction and the decimal number
public class DenominatorWatcher implements TextWatcher {
    public final MainActivity activity;

    public DenominatorWatcher(MainActivity activity) {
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
        if (activity.firstDenominator.getText().toString().equals(""))
            return;
        if (!activity.currentField.equals("denominator")) {
            return;
        }
        MainActivity.fractionToMixed(activity);
    }
}
