/*
 * Recalculates the fragment's result each time the user picks a spinner entry, and logs the picked
 * position.
 */
package app.fraction.calc;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final FractionCalculatorFragment fragment;

    public SpinnerItemListener(FractionCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("spn_math: ", " " + position);
        // The position serves only as a trigger and for the log; it is not passed to calculate.
        fragment.calculate();
    }

    /**
     * Having no selection does not start a recalculation.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
