/*
 * Simplifies a fraction or a mixed number by turning it into a double and rebuilding it as a
 * continued fraction. A button click in onClick parses the plain or the mixed inputs into the
 * shared field value. computeResult then expands value into parallel lists of whole terms and
 * remainder fractions, folds them back from the last entry to the first into one numerator and
 * denominator, and writes both the improper and the mixed result. Touching an input shows the
 * keyboard and blanks the other form and the old results.
 */
package app.fraction.calc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import scrat.math.decimal.to.fraction.converter.R;

public class FractionFragment extends Fragment
        implements View.OnTouchListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Plain-fraction inputs (numerator, denominator) and mixed-number inputs (whole part,
     * numerator, denominator); each touch in onTouch blanks the form not being edited.
     */
    public EditText firstNumerator, firstDenominator,
            wholeNumber, mixedNumerator, mixedDenominator;

    public TextView resultNumerator, resultDenominator,
            simplifiedWholeNumber, simplifiedMixedNumerator, simplifiedMixedDenominator,
            originFraction, originMixedFraction;

    public Context context;

    public Button simplifiedFractionButton, simplifiedMixedButton;

    /**
     * Input converted to a double by onClick and read by computeResult; it is reset to 0 before
     * each conversion.
     */
    public double value = 0f;

    /**
     * Parallel lists filled by computeResult: entry i stands for terms[i] plus
     * numerators[i]/denominators[i], and each remainder fraction is the reciprocal of the next
     * entry. They must be empty when computeResult starts, which its closing clear calls ensure.
     */
    public ArrayList<Integer> terms = new ArrayList<Integer>();
    public ArrayList<Integer> numerators = new ArrayList<Integer>();
    public ArrayList<Integer> denominators = new ArrayList<Integer>();

    /**
     * +1 or -1, set by computeResult; the expansion runs on the absolute value and this sign is
     * applied only when results are shown.
     */
    public int sign = 0;

    public FractionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_simplify_fraction, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept for onTouch, which looks up the input method service through it.
        context = getActivity();

        originFraction = view.findViewById(R.id.tv_origin_fraction);
        originMixedFraction = view.findViewById(R.id.tv_origin_mixed_fraction);

        firstDenominator = view.findViewById(R.id.edt_1st_denominator);
        firstNumerator = view.findViewById(R.id.edt_1st_numerator);
        wholeNumber = view.findViewById(R.id.edt_whole_number);
        mixedNumerator = view.findViewById(R.id.edt_mixed_numerator);
        mixedDenominator = view.findViewById(R.id.edt_mixed_denominator);

        resultNumerator = view.findViewById(R.id.tv_result_numerator);
        resultDenominator = view.findViewById(R.id.tv_result_denominator);
        simplifiedWholeNumber = view.findViewById(R.id.tv_simplified_whole_number);
        simplifiedMixedNumerator = view.findViewById(R.id.tv_simplified_mixed_numerator);
        simplifiedMixedDenominator = view.findViewById(R.id.tv_simplified_mixed_denominator);

        simplifiedFractionButton = view.findViewById(R.id.btn_simplified_fraction);
        simplifiedMixedButton = view.findViewById(R.id.btn_simplified_mixed_fraction);

        // Every input and both buttons route to this fragment, whose onTouch and onClick switch on
        // the view id.
        firstNumerator.setOnTouchListener(this);
        firstDenominator.setOnTouchListener(this);
        wholeNumber.setOnTouchListener(this);
        mixedNumerator.setOnTouchListener(this);
        mixedDenominator.setOnTouchListener(this);

        simplifiedFractionButton.setOnClickListener(this);
        simplifiedMixedButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The denominator must be neither empty nor a lone "-" (the regex "-?") before
            // parseInt, and not zero, so the division stays finite; numerator "3" over "4" gives
            // value 0.75.
            case R.id.btn_simplified_fraction :

                // Calculates the fraction into its simplest form
                if (!firstNumerator.getText().toString().equals("") &&
                        !firstDenominator.getText().toString().matches("-?") &&
                            Integer.parseInt(firstDenominator.getText().toString()) != 0) {

                    // Fraction to decimal conversion
                    value = 0f;
                    try {
                        value = Double.parseDouble(firstNumerator.getText().toString()) / Double.parseDouble(firstDenominator.getText().toString());
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        // An unparsable input ends the click with the results untouched.
                        return;
                    }

                    computeResult();
                }
                break;

            // Calculates the mixed fraction into its simplest form
            case R.id.btn_simplified_mixed_fraction :

                // Whole part and numerator must be non-empty, and the denominator neither empty, a
                // lone "-", nor zero.
                if (!wholeNumber.getText().toString().equals("") &&
                        !mixedNumerator.getText().toString().equals("") &&
                            !mixedDenominator.getText().toString().matches("-?") &&
                                Integer.parseInt(mixedDenominator.getText().toString()) != 0) {

                    // Mixed fraction to decimal conversion
                    value = 0f;
                    // This local sign shadows the field and is |w|/w: +1 or -1 for a nonzero whole
                    // part but NaN for 0 or -0, which is why those two inputs take their own
                    // branches below.
                    double sign = 0f;
                    try {
                        sign = Math.abs(Double.parseDouble(wholeNumber.getText().toString()))
                                / Double.parseDouble(wholeNumber.getText().toString());
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }

                    try {
                        // For a whole part of 0 or -0 only the remainder counts, and "-0" still
                        // makes the value negative.
                        if (wholeNumber.getText().toString().equals("0")) {
                            value = Double.parseDouble(mixedNumerator.getText().toString()) / Double.parseDouble(mixedDenominator.getText().toString());
                        } else if (wholeNumber.getText().toString().equals("-0")) {
                            value = 0 - Double.parseDouble(mixedNumerator.getText().toString()) / Double.parseDouble(mixedDenominator.getText().toString());
                        } else {
                            // Magnitudes are combined before the sign is applied so it covers the
                            // whole number: whole -2, numerator 1, denominator 4 gives
                            // (2*4+1)*(-1)/4 = -2.25.
                            value = (Math.abs(Double.parseDouble(wholeNumber.getText().toString())) * Double.parseDouble(mixedDenominator.getText().toString()) + Double.parseDouble(mixedNumerator.getText().toString())) * sign / Double.parseDouble(mixedDenominator.getText().toString());
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        return;
                    }

                    computeResult();
                }
                break;
        }
    }

    public final void computeResult() {
        // The expansion works on |value| as a decimal string, so the sign is captured first.
        sign = value >= 0 ? (+1) : (-1);
        double fractionPart = 0f;
        boolean finished = false;
        String currentNumberStr = String.valueOf(Math.abs(value));
        String digitsAfterDecimalPoint = "0.0";
        // At most 10 entries are produced; each pass splits the current number with DecimalParts,
        // records its whole part as a term, and either closes the expansion or moves on to the
        // reciprocal of the remainder.
        for (int i=0; i<10; i++) {
            final DecimalParts decimalParts = new DecimalParts(currentNumberStr);
            int currentTerm = decimalParts.wholePart;
            terms.add(currentTerm);
            fractionPart = decimalParts.fractionPart;
            digitsAfterDecimalPoint = decimalParts.fractionDigits;

            // Scans the remainder's digit string from index 2, the first digit after "0.", for
            // five zeros in a row; near the end charAt(j + 4) runs past the string, the exception
            // is caught and printed, and the scan moves on.
            for (int j=2; j<=digitsAfterDecimalPoint.length()-1; j++){
                try {
                    // Five zeros in a row mark the end of the significant digits
                    if ((String.valueOf(digitsAfterDecimalPoint.charAt(j)).equals("0") &&
                            String.valueOf(digitsAfterDecimalPoint.charAt(j + 1)).equals("0") &&
                            String.valueOf(digitsAfterDecimalPoint.charAt(j + 2)).equals("0") &&
                            String.valueOf(digitsAfterDecimalPoint.charAt(j + 3)).equals("0") &&
                            String.valueOf(digitsAfterDecimalPoint.charAt(j + 4)).equals("0"))) {

                        // The remainder is negligibly small, so it counts as zero
                        if (j == 2) {
                            numerators.add(0);
                            denominators.add(1);
                        } else {
                            // With the zeros starting at index j, the j - 2 digits before them are
                            // kept: for "0.4000000" j is 3 and the term is built over a
                            // denominator of 10.
                            addReducedTerm(fractionPart, digitsAfterDecimalPoint.substring(0, j).length());
                        }
                        finished = true;
                        break;

                    } else if (digitsAfterDecimalPoint.equals("0.0")){

                        // This is the case when its remainder is equal to ZERO (0.0)
                        numerators.add(0);
                        denominators.add(1);
                        finished = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!finished) {
                if (digitsAfterDecimalPoint.equals("0.0")) {

                    // This is the case when its remainder is equal to ZERO (0.0)
                    numerators.add(0);
                    denominators.add(1);
                    break;
                } else {
                    // The remainder does not terminate, so continue with its reciprocal
                    numerators.add(1);
                    denominators.add(1);
                    // The 1/1 just added is a placeholder: the fold below rewrites entry i-1 from
                    // entry i, so it is replaced once a later entry exists.
                    currentNumberStr = String.valueOf(1 / fractionPart);
                }
            } else {
                break;
            }
        }

        // Folds from the last entry back, since the remainder of entry i-1 is 1/(terms[i] +
        // n[i]/d[i]) = d[i]/(terms[i]*d[i] + n[i]). For terms [0, 1, 3] with a last entry of 0/1,
        // i = 2 sets entry 1 to 1/3 and i = 1 sets entry 0 to 3/4.
        for (int i=terms.size()-1; i>0; i--) {
            numerators.set(i-1, denominators.get(i));
            denominators.set(i-1, (terms.get(i)) * denominators.get(i) + numerators.get(i));
        }

        // Entry 0 as an improper fraction, terms[0]*d[0] + n[0] over d[0]: 0*4 + 3 over 4 in the
        // example above.
        int finalNumerator = terms.get(0) * denominators.get(0) + numerators.get(0);
        int finalDenominator = denominators.get(0);

        // Adding result to the layout
        resultNumerator.setText(String.valueOf(sign * finalNumerator));
        resultDenominator.setText(String.valueOf(finalDenominator));

        // For a value between -1 and 0 the whole part is 0 and sign * 0 would drop the minus, so
        // "-0" is written; the mixed numerator and denominator are shown unsigned.
        simplifiedWholeNumber.setText((Math.abs(value) < 1 && value < 0) ? "-" + terms.get(0) : String.valueOf(sign * terms.get(0)));
        simplifiedMixedNumerator.setText(String.valueOf(numerators.get(0)));
        simplifiedMixedDenominator.setText(String.valueOf(denominators.get(0)));

        // Every step above only appends, so the lists are emptied for the next call.
        terms.clear();
        numerators.clear();
        denominators.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface declared in
        // DecimalFractionFragment, or attaching fails with a RuntimeException.
        if (!(context instanceof DecimalFractionFragment.OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        InputMethodManager imm = (InputMethodManager)context.
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each case shows the keyboard for the touched field, blanks that field, the other form
        // and all results, and puts the "From" label on the form being edited. The other fields of
        // the touched form keep their text.
        switch(v.getId()){
            case R.id.edt_1st_denominator :
                imm.showSoftInput(firstDenominator, InputMethodManager.SHOW_FORCED);
                firstDenominator.setText("");
                wholeNumber.setText("");
                mixedNumerator.setText("");
                mixedDenominator.setText("");
                resultNumerator.setText("");
                resultDenominator.setText("");
                simplifiedWholeNumber.setText("");
                simplifiedMixedNumerator.setText("");
                simplifiedMixedDenominator.setText("");
                originFraction.setText("From");
                originMixedFraction.setText("");
                break;
            case R.id.edt_1st_numerator :
                imm.showSoftInput(firstNumerator, InputMethodManager.SHOW_FORCED);
                firstNumerator.setText("");
                wholeNumber.setText("");
                mixedNumerator.setText("");
                mixedDenominator.setText("");
                resultNumerator.setText("");
                resultDenominator.setText("");
                simplifiedWholeNumber.setText("");
                simplifiedMixedNumerator.setText("");
                simplifiedMixedDenominator.setText("");
                originFraction.setText("From");
                originMixedFraction.setText("");
                break;
            case R.id.edt_whole_number :
                imm.showSoftInput(wholeNumber, InputMethodManager.SHOW_FORCED);
                firstDenominator.setText("");
                firstNumerator.setText("");
                wholeNumber.setText("");
                resultNumerator.setText("");
                resultDenominator.setText("");
                simplifiedWholeNumber.setText("");
                simplifiedMixedNumerator.setText("");
                simplifiedMixedDenominator.setText("");
                originMixedFraction.setText("From");
                originFraction.setText("");
                break;
            case R.id.edt_mixed_numerator :
                imm.showSoftInput(mixedNumerator, InputMethodManager.SHOW_FORCED);
                firstDenominator.setText("");
                firstNumerator.setText("");
                mixedNumerator.setText("");
                resultNumerator.setText("");
                resultDenominator.setText("");
                simplifiedWholeNumber.setText("");
                simplifiedMixedNumerator.setText("");
                simplifiedMixedDenominator.setText("");
                originMixedFraction.setText("From");
                originFraction.setText("");
                break;
            case R.id.edt_mixed_denominator :
                imm.showSoftInput(mixedDenominator, InputMethodManager.SHOW_FORCED);
                firstDenominator.setText("");
                firstNumerator.setText("");
                mixedDenominator.setText("");
                resultNumerator.setText("");
                resultDenominator.setText("");
                simplifiedWholeNumber.setText("");
                simplifiedMixedNumerator.setText("");
                simplifiedMixedDenominator.setText("");
                originMixedFraction.setText("From");
                originFraction.setText("");
                break;

        }

        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual,
        // such as taking focus.
        return false;
    }

    /**
     * Turns a remainder with decimalLength - 2 kept digits into a reduced fraction and appends it
     * as the next entry. Example: fractionPart 0.4 with decimalLength 3 gives 4/10. Because 10 % 4
     * != 0, the factor 2 reduces it to 2/5, and with numerator 2 the search limit 2/2 + 1 = 2
     * finds no further factor.
     */
    public final void addReducedTerm(double fractionPart, int decimalLength) {

        int denominator = (int) Math.pow(10, decimalLength - 2);
        int numerator = (int)(denominator * fractionPart);
        int termNumerator = 1;

        // When the numerator divides the power of ten, the fraction reduces straight to 1 over the
        // quotient: 25/100 becomes 1/4.
        if (denominator % numerator == 0) {
            denominator /= numerator;
        } else {
            boolean finished = false;
            // Each pass divides out the first common factor i found and restarts the search from
            // 2; the loop ends once a full search up to numerator/2 + 1 finds none.
            while (!finished) {
                int i = 2;
                while (i <= numerator / 2 + 1 ) {
                    if (numerator % i == 0 && denominator % i == 0) {
                        numerator /= i;
                        denominator /= i;
                        break;
                    } else {
                        if ( i == numerator / 2 + 1) {
                            finished = true;
                        }
                        i++;
                        continue;
                    }
                }
            }
            // Only this branch keeps the reduced numerator; the divisor branch above leaves the
            // term's numerator at 1.
            termNumerator = numerator;
        }

        // The scaled remainder is the term's numerator, the power of ten its denominator
        numerators.add(termNumerator);
        denominators.add(denominator);
    }

}
