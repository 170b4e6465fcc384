package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// Typing the mixed numerator updates the fraction and the decimal number
public class MixedNumeratorWatcher2 implements TextWatcher {
    public final MainActivity activity;

    public MixedNumeratorWatcher2(MainActivity activity) {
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
        if (activity.mixedNumerator.getText().toString().equals(""))
            return;
        if (!activity.currentField.equals("mixed_numerator")) {
            return;
        }
        MainActivity.mixedToFraction(activity);
    }
}
