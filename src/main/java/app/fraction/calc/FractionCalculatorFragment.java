/*
 * Lets the user enter two fractions, pick one of four operators, and see the unsimplified result,
 * its decimal value, a simplified fraction and a mixed number. onCreateView binds the views and
 * registers the fragment as touch listener for the four inputs and click listener for the
 * calculate button. calculate cross-multiplies the inputs and divides to get a decimal. It expands
 * that decimal as a continued fraction in three shared lists, using DecimalParts for each level
 * and addFractionTerm for a truncated last term, then folds the lists back into one fraction.
 * Touching an input clears it and every result view.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import scrat.math.decimal.to.fraction.converter.R;

/**
 * A simple {@link Fragment} subclass that adds, subtracts, multiplies or divides two fractions.
 * Activities that contain this fragment must implement the
 * {@link DecimalFractionFragment.OnFragmentInteractionListener} interface.
 */
public class FractionCalculatorFragment extends Fragment  implements View.OnTouchListener,View.OnClickListener
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Array order fixes the spinner positions that calculate tests: 0 add, 1 subtract, 2 multiply,
     * 3 divide.
     */
    public String[] operators={"+", "-", "*", "/"};
    public double decimalValue=0;
    /**
     * Term lists filled by calculate: index k holds the whole part and fraction of the k-th
     * continued-fraction level.
     */
    public ArrayList<Integer> wholeParts=new ArrayList<>();
    public ArrayList<Integer> numerators=new ArrayList<>();
    public ArrayList<Integer> denominators=new ArrayList<>();
    /**
     * Set to 1 for a non-negative result and -1 otherwise; the expansion runs on the absolute
     * value and this restores the sign.
     */
    public int sign=0;
    public FractionCalculatorFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two argument strings are read but not assigned, so nothing else depends on them.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_calculation_fraction, container, false);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Kept for onTouch, which gets the input method service from it.
        context = getActivity();

        edt_1st_numerator= rootView.findViewById(R.id.edt_1st_numerator);
        edt_1st_denominator= rootView.findViewById(R.id.edt_1st_denominator);
        edt_2nd_numerator= rootView.findViewById(R.id.edt_2nd_numerator);
        edt_2nd_denominator= rootView.findViewById(R.id.edt_2nd_denominator);
        spn_math= rootView.findViewById(R.id.spn_math);
        btn_calculate= rootView.findViewById(R.id.btn_calculate);

        tv_operator = rootView.findViewById(R.id.tv_operator);
        tv_formula_numerator = rootView.findViewById(R.id.tv_formula_numerator);
        tv_formula_denominator = rootView.findViewById(R.id.tv_formula_denominator);
        tv_result_numerator = rootView.findViewById(R.id.tv_result_numerator);
        tv_result_simplified_numerator = rootView.findViewById(R.id.tv_result_simplified_numerator);
        tv_result_denominator = rootView.findViewById(R.id.tv_result_denominator);
        tv_result_simplified_denominator = rootView.findViewById(R.id.tv_result_simplified_denominator);
        tv_simplified_whole_number = rootView.findViewById(R.id.tv_simplified_whole_number);
        tv_simplified_mixed_numerator = rootView.findViewById(R.id.tv_simplified_mixed_numerator);
        tv_simplified_mixed_denominator = rootView.findViewById(R.id.tv_simplified_mixed_denominator);
        tv_result_decimal = rootView.findViewById(R.id.tv_result_decimal);



        // Passing the same operators array keeps spinner positions aligned with calculate's
        // branches.
        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(rootView.getContext(),operators);
        spn_math.setAdapter(adapter);
        spn_math.setOnItemSelectedListener(new SpinnerItemListener(this));

        edt_1st_numerator.setOnTouchListener(this);
        edt_1st_denominator.setOnTouchListener(this);
        edt_2nd_numerator.setOnTouchListener(this);
        edt_2nd_denominator.setOnTouchListener(this);

        btn_calculate.setOnClickListener(this);
        return rootView;
    }
    public EditText edt_1st_numerator;
    public EditText edt_1st_denominator;
    public EditText edt_2nd_numerator;
    public EditText edt_2nd_denominator;
    public TextView tv_result_numerator;
    public TextView tv_result_denominator;
    public TextView tv_result_simplified_numerator;
    public TextView tv_result_simplified_denominator;
    public TextView tv_simplified_whole_number;
    public TextView tv_simplified_mixed_numerator;
    public TextView tv_simplified_mixed_denominator;
    public TextView tv_result_decimal;
    public Spinner spn_math;
    public Context context;
    public TextView tv_formula_numerator;
    public TextView tv_formula_denominator;
    public Button btn_calculate;
    public TextView tv_operator;

    // Lifecycle callback; only makes the superclass call
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener interface fails here with a
        // RuntimeException.
        if (!(context instanceof DecimalFractionFragment.OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the calculate button is registered for clicks, so this is the one case.
        switch (v.getId())
        {
            case R.id.btn_calculate:
                calculate();
                break;
        }
    }

    /**
     * Runs on the calculate button; returns without changing any view when an input is missing or
     * a denominator would be zero.
     */
    public final void calculate() {
        // "-?" matches an empty field or a lone minus sign, neither of which parses as an integer.
        if (edt_1st_numerator.getText().toString().matches("-?"))
        {
            return;
        }
        if (edt_1st_denominator.getText().toString().matches("-?")||Integer.parseInt(edt_1st_denominator.getText().toString())==0)
        {
            return;
        }
        if (edt_2nd_numerator.getText().toString().matches("-?"))
        {
            return;
        }
        if (edt_2nd_denominator.getText().toString().matches("-?")||Integer.parseInt(edt_2nd_denominator.getText().toString())==0)
        {
            return;
        }
        // For division the second numerator becomes the result denominator, so zero is refused.
        if (spn_math.getSelectedItemPosition()==3&&Integer.parseInt(edt_2nd_numerator.getText().toString())==0)
        {
            return;
        }
        if (spn_math.getSelectedItemPosition()==0)
        {
            tv_operator.setText("+");
            tv_formula_numerator.setText("A*D + C*B");
            tv_formula_denominator.setText("B*D");
            // A and B are the first numerator and denominator, C and D the second; the long first
            // operand makes each product long. For example, 1/2 + 1/3 gives 1*3 + 2*1 = 5 over 2*3
            // = 6.
            tv_result_numerator.setText(""+(Long.parseLong(edt_1st_numerator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())+
                    Long.parseLong(edt_1st_denominator.getText().toString())*Integer.parseInt(edt_2nd_numerator.getText().toString())));
            tv_result_denominator.setText(""+(Long.parseLong(edt_1st_denominator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())));

        }else if (spn_math.getSelectedItemPosition()==1)
        {
            tv_operator.setText("-");
            tv_formula_numerator.setText("A*D - C*B");
            tv_formula_denominator.setText("B*D");
            tv_result_numerator.setText(""+(Long.parseLong(edt_1st_numerator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())-
                    Long.parseLong(edt_1st_denominator.getText().toString())*Integer.parseInt(edt_2nd_numerator.getText().toString())));
            tv_result_denominator.setText(""+(Long.parseLong(edt_1st_denominator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())));
        }
        else if (spn_math.getSelectedItemPosition()==2)
        {
            tv_operator.setText("*");
            tv_formula_numerator.setText("A*C");
            tv_formula_denominator.setText("B*D");
            tv_result_numerator.setText(""+(Long.parseLong(edt_1st_numerator.getText().toString()) * Integer.parseInt(edt_2nd_numerator.getText().toString())));
            tv_result_denominator.setText(""+(Long.parseLong(edt_1st_denominator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())));
        }
        else if (spn_math.getSelectedItemPosition()==3)
        {
            // Division multiplies by the reciprocal, so 1/2 ÷ 3/4 shows 1*4 = 4 over 2*3 = 6.
            tv_operator.setText("/");
            tv_formula_numerator.setText("A*D");
            tv_formula_denominator.setText("B*C");

            tv_result_numerator.setText(""+(Long.parseLong(edt_1st_numerator.getText().toString()) * Integer.parseInt(edt_2nd_denominator.getText().toString())));
            tv_result_denominator.setText(""+(Long.parseLong(edt_1st_denominator.getText().toString()) * Integer.parseInt(edt_2nd_numerator.getText().toString())));
        }
        // Parsed back from the result views just written, so the decimal matches what is
        // displayed.
        decimalValue=Double.parseDouble(tv_result_numerator.getText().toString())/Double.parseDouble(tv_result_denominator.getText().toString());
        tv_result_decimal.setText(""+decimalValue);
        int i;
        int num;

        if (decimalValue>=0) {
            sign=1;
        }
        else {
            sign=-1;
        }
        String initial;
        initial=String.valueOf(Math.abs(decimalValue));

        // Expand |decimalValue| as a continued fraction of at most ten terms
        for (i=0;i<10;i++)
        {
            // Each level splits its input into a whole part and a fractional part; the reciprocal
            // of that fraction feeds the next level.
            DecimalParts decimalParts=new DecimalParts(initial);
            wholeParts.add(decimalParts.wholePart);
            double fracPart=decimalParts.fractionPart;
            String fractionDigits=decimalParts.fractionDigits;
            boolean finished=false;
            // Scans fractionDigits from index 2, the first digit after "0."; where a zero run
            // would reach past the end, charAt throws and the catch lets the scan go on.
            for (int j=2;j<=fractionDigits.length()-1;j++)
            {
                try{
                    // Five zero digits in a row end the significant part of the fraction
                    if (String.valueOf(fractionDigits.charAt(j)).equals("0")&&String.valueOf(fractionDigits.charAt(j+1)).equals("0")&&String.valueOf(fractionDigits.charAt(j+2)).equals("0")&&String.valueOf(fractionDigits.charAt(j+3)).equals("0")&&String.valueOf(fractionDigits.charAt(j+4)).equals("0")) {
                        // A zero run starting at the first digit means this level has no fraction,
                        // recorded as 0/1.
                        if (j == 2) {
                            numerators.add(0);
                            denominators.add(1);
                            finished = true;
                            break;
                        }
                        // Keeps the digits before the zero run, so "0.2500000123" becomes "0.25"
                        // and addFractionTerm records 1/4 as the last term.
                        fractionDigits = fractionDigits.substring(0, j);
                        addFractionTerm(fracPart, fractionDigits.length());
                        finished = true;
                        break;
                    }
                    if (fractionDigits.equals("0.0")) {
                        numerators.add(0);
                        denominators.add(1);
                        finished = true;
                        break;
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (finished) break;
            // For "0.0" the five-zero test throws on charAt(3) before the check above runs, so
            // this check is what ends the expansion. For 0.5, level 0 gives whole 0 and term 1/1;
            // then "2.0" gives whole 2 with "0.0", so its term is 0/1.
            if (fractionDigits.equals("0.0")) {
                numerators.add(0);
                denominators.add(1);
                break;
            }
            // Placeholder term 1/1; the fold below overwrites it whenever a deeper level follows.
            numerators.add(1);
            denominators.add(1);
            initial = String.valueOf(1.0/fracPart);
        }

        // Fold the continued fraction terms back into a single fraction
        for (num=wholeParts.size()-1;num>0;num--)
        {
            // Level num-1's fraction is 1/(whole + fraction) of level num. Its numerator is
            // therefore that level's denominator, and its denominator is whole*denominator +
            // numerator. Continuing 0.5: numerators[0] = 1 and denominators[0] = 2*1 + 0 = 2.
            numerators.set(num-1,denominators.get(num));
            denominators.set(num-1,wholeParts.get(num)*denominators.get(num)+numerators.get(num));
        }
        // Turns the outermost mixed form into an improper fraction; for 0.5 that is 0*2 + 1 = 1
        // over 2.
        int resultNumerator=wholeParts.get(0)*denominators.get(0)+numerators.get(0);
        int resultDenominator=denominators.get(0);

        // Only the numerator carries the sign.
        tv_result_simplified_numerator.setText(""+(sign*resultNumerator));
        tv_result_simplified_denominator.setText(""+resultDenominator);

        // For a value between -1 and 0 the whole part is 0, and sign*0 would print "0", so the
        // minus is written explicitly; -0.5 shows "-0" and 1/2.
        if (Math.abs(decimalValue)<1 && decimalValue<0)
            tv_simplified_whole_number.setText("-"+wholeParts.get(0));
        else
            tv_simplified_whole_number.setText(""+(sign*wholeParts.get(0)));

        // The mixed fraction is the unsigned level-0 fraction.
        tv_simplified_mixed_numerator.setText(String.valueOf(numerators.get(0)));
        tv_simplified_mixed_denominator.setText(String.valueOf(denominators.get(0)));

        // Each run appends from index 0 and reads index 0, so the lists must be empty when the
        // next run starts.
        wholeParts.clear();
        numerators.clear();
        denominators.clear();

    }

    /**
     * Records the last continued-fraction term from a truncated digit string. length counts "0.",
     * so 10^(length-2) is the denominator and the fraction times it is the numerator; the pair is
     * then reduced to lowest terms.
     */
    public final void addFractionTerm(double fracPart,int length) {
        int numerator2;
        int denominator2;
        int i;
        denominator2=(int)Math.pow(10,length-2);
        numerator2=(int)(fracPart*denominator2);
        // When the numerator divides the power of ten, the term becomes a unit fraction, so 25/100
        // becomes 1/4.
        if ((denominator2 % numerator2==0))
        {
            denominator2=denominator2/numerator2;
            numerator2=1;
        }
        else {
            // Divide out common factors until none is left
            boolean reduced=false;
            // Each pass divides both values by the smallest shared factor found, then stops; a
            // pass that reaches numerator2/2+1 without one sets reduced. For 75/100 (100 % 75 is
            // not 0), this pass gives 15/20, the loop below gives 3/4, and its next pass finds no
            // factor.
            for (i=2;i<=numerator2/2+1;i++)
            {
                if ((numerator2 %i==0)&&(denominator2%i==0))
                {
                    numerator2=numerator2/i;
                    denominator2=denominator2/i;
                    break;
                }
                else if (i==numerator2/2+1)
                {
                    reduced=true;
                }
            }
            while (!reduced)
            {
                reduced=false;
                for (i=2;i<=numerator2/2+1;i++)
                {
                    if ((numerator2 %i==0)&&(denominator2%i==0))
                    {
                        numerator2=numerator2/i;
                        denominator2=denominator2/i;
                        break;
                    }
                    else if (i==numerator2/2+1)
                    {
                        reduced=true;
                    }
                }
            }
        }
        // Appended as the deepest level, so the fold starts from this term.
        numerators.add(numerator2);
        denominators.add(denominator2);
    }
    /**
     * Runs for every touch event on the four inputs, clearing the touched field and all result
     * views but not the operator and formula labels. Returning false lets the EditText handle the
     * touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId())
        {
            case R.id.edt_1st_numerator:
                imm.showSoftInput(edt_1st_numerator, InputMethodManager.SHOW_FORCED);
                edt_1st_numerator.setText("");
                tv_result_numerator.setText("");
                tv_result_denominator.setText("");
                tv_result_simplified_numerator.setText("");
                tv_result_simplified_denominator.setText("");
                tv_simplified_whole_number.setText("");
                tv_simplified_mixed_numerator.setText("");
                tv_simplified_mixed_denominator.setText("");
                tv_result_decimal.setText("");
                break;
            case R.id.edt_1st_denominator:
                imm.showSoftInput(edt_1st_denominator, InputMethodManager.SHOW_FORCED);
                edt_1st_denominator.setText("");
                tv_result_numerator.setText("");
                tv_result_denominator.setText("");
                tv_result_simplified_numerator.setText("");
                tv_result_simplified_denominator.setText("");
                tv_simplified_whole_number.setText("");
                tv_simplified_mixed_numerator.setText("");
                tv_simplified_mixed_denominator.setText("");
                tv_result_decimal.setText("");
                break;
            case R.id.edt_2nd_numerator:
                imm.showSoftInput(edt_2nd_numerator, InputMethodManager.SHOW_FORCED);
                edt_2nd_numerator.setText("");
                tv_result_numerator.setText("");
                tv_result_denominator.setText("");
                tv_result_simplified_numerator.setText("");
                tv_result_simplified_denominator.setText("");
                tv_simplified_whole_number.setText("");
                tv_simplified_mixed_numerator.setText("");
                tv_simplified_mixed_denominator.setText("");
                tv_result_decimal.setText("");
                break;
            case R.id.edt_2nd_denominator:
                imm.showSoftInput(edt_2nd_denominator, InputMethodManager.SHOW_FORCED);
                edt_2nd_denominator.setText("");
                tv_result_numerator.setText("");
                tv_result_denominator.setText("");
                tv_result_simplified_numerator.setText("");
                tv_result_simplified_denominator.setText("");
                tv_simplified_whole_number.setText("");
                tv_simplified_mixed_numerator.setText("");
                tv_simplified_mixed_denominator.setText("");
                tv_result_decimal.setText("");
                break;
        }
        return false;
    }
}
