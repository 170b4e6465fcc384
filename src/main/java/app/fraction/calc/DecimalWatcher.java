package app.fraction.calc;

import android.text.Editable;
import android.text.TextWatcher;

import fenrivia.math.decimal.fraction.converter.MainActivity;

// The decimal number is converted by the Convert button, not while it is typed
public class DecimalWatcher implements TextWatcher {
    public final MainActivity activity;

    public DecimalWatcher(MainActivity activity) {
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
    }
}
