package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the numerator updates the mixed fraction and the decimal number
public class NumeratorWatcher implements TextWatcher {
    public final MainActivity activity;

    public NumeratorWatcher(MainActivity activity) {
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
        if (activity.firstNumerator.getText().toString().equals(""))
            return;
        if (!activity.currentField.equals("numerator")) {
            return;
        }
        MainActivity.fractionToMixed(activity);
    }
}
