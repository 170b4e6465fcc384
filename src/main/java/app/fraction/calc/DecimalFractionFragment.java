/*
 * Converts between a fraction, a mixed fraction and a decimal, each typed into its own edit
 * fields, and shows a slice of a ruler bitmap at the decimal's value. Touching a field records its
 * name in inputField, clears the other fields and labels the groups From or To. Each field's
 * TextWatcher then recomputes the other forms only while inputField names that field, so the
 * fields written by a recomputation do not start another one. Fraction and mixed-fraction input is
 * recomputed on every edit. Decimal input is converted only on a button press: it is expanded as a
 * continued fraction into three lists, folded back into one fraction by showResult, and the lists
 * are cleared. updateRuler then places the decimal on the ruler slice and sets the multiplier
 * label.
 */
package app.fraction.calc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import scrat.math.decimal.to.fraction.converter.R;

/**
 * Views and conversion state are public fields, so the static update methods read and write them
 * through the fragment passed in.
 */
public class DecimalFractionFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{

    /**
     * Set in onCreateView from the host activity; onTouch needs it to reach the input method
     * service.
     */
    public Context context;

    /**
     * Name of the field last touched; it starts empty, so no watcher recomputes until a field is
     * touched, and showResult sets it to decimal_number.
     */
    public String inputField = "";
    public EditText numerator1st, denominator1st;      public Button btnBeginConvert;
    public EditText whole_Number, numeratorMixed, denominatorMixed;
    public EditText decimalNumber;
    public TextView tvFraction, tvMixedFraction, tvDecimal, formula;

    /**
     * Continued-fraction state for one conversion: entry k holds the whole part of term k and the
     * fraction after it. The three lists grow together and are emptied after each showResult call.
     */
    public ArrayList<Integer> quotients = new ArrayList<Integer>(); //Quotients
    public ArrayList<Integer> numerators= new ArrayList<Integer>(); //Numerators
    public ArrayList<Integer> denominators= new ArrayList<Integer>(); //Denominators

    /**
     * Set to 1 or -1 by the button conversion in onClick and applied by showResult; it is 0 before
     * any conversion.
     */
    public int sign = 0;

    public ImageView rulerImg;
    /**
     * The part of rulerBmp currently shown in rulerImg, replaced by findIds and updateRuler.
     */
    public Bitmap sliceSubBmp;
    public Bitmap rulerBmp;
    /**
     * Decimal value placed on the ruler, brought into 0..10 by updateRuler; it keeps its last
     * value when the decimal field cannot be parsed.
     */
    public float currentScale;
    public TextView txtMultiplier;
    /**
     * Integer part of the scale as text; its digit count gives the power of ten used to shrink
     * large values.
     */
    public String txtMultiplierValue;
    public ToggleButton tbUnit;
    public DecimalFractionFragment() {
        // Required empty public constructor
    }

    /**
     * Empty marker that the attaching context must implement, or onAttach throws.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Recalculates the mixed fraction and the decimal number from the fraction fields
     */
    public static void updateFromFraction(DecimalFractionFragment fragment) {
        //Update the rational number fields
        double dec;
        // Decimal is the plain double quotient; a blank or non-numeric field falls back to 0, and
        // a zero denominator yields an infinite or NaN value rather than an exception, since
        // double division does not throw.
        try {

            dec = Double.parseDouble(fragment.numerator1st.getText().toString())/Double.parseDouble(fragment.denominator1st.getText().toString());
            Log.e("decimal_number", dec+"" );
        }catch (NumberFormatException e)
        {
            dec = 0;
            e.printStackTrace();
        }

        // Integer division truncates toward zero: for -7/2, whole is -3, num is |-7| - |2·-3| = 1
        // and den is 2, giving -3 1/2. If a field is not an integer, parsing stops and the values
        // set so far (0 by default) are kept.
        int whole = 0;
        int num = 0;
        int den = 0;
        try {
            // This test keeps the integer division from throwing ArithmeticException; with a zero
            // denominator whole stays 0.
            if (Double.parseDouble(fragment.denominator1st.getText().toString()) != 0) {
                whole = Integer.parseInt(fragment.numerator1st.getText().toString()) / Integer.parseInt(fragment.denominator1st.getText().toString());
            }
            num = Math.abs(Integer.parseInt(fragment.numerator1st.getText().toString())) - Math.abs(Integer.parseInt(fragment.denominator1st.getText().toString()) * whole);
            den = Math.abs(Integer.parseInt(fragment.denominator1st.getText().toString()));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        fragment.decimalNumber.setText(String.valueOf(dec));
        String str = "Mixed Fraction number = "+fragment.numerator1st.getText().toString()+"/"+fragment.denominator1st.getText().toString()+" = ";
        // The sign comes from the decimal, not from whole, because whole is 0 for proper
        // fractions: -1/2 writes "-0", a string that updateFromMixedFraction handles as its own
        // case.
        if(dec<0){

            fragment.whole_Number.setText("-"+String.valueOf(Math.abs(whole)));
            str = str + fragment.whole_Number.getText().toString();
        }
        else{
            fragment.whole_Number.setText((String.valueOf(Math.abs(whole))));
            str = str + fragment.whole_Number.getText().toString();
        }
        // These writes fire the mixed-fraction watchers, which return early because inputField
        // still names a fraction field.
        fragment.numeratorMixed.setText(String.valueOf(num));
        fragment.denominatorMixed.setText(String.valueOf(den));

        str = str +" "+fragment.numeratorMixed.getText().toString()+"/"+fragment.denominatorMixed.getText().toString()+"\n\nDecimal number = "+fragment.numerator1st.getText().toString()+"/"+fragment.denominator1st.getText().toString()+" = "+fragment.decimalNumber.getText().toString();
        fragment.formula.setText(str);
    }

    /**
     * Recalculates the fraction and the decimal number from the mixed fraction fields
     */
    public static void updateFromMixedFraction(DecimalFractionFragment fragment) {
        double dec;
        double temp;
        try {
            // temp is the sign of the whole number, |w|/w, so 1 or -1. For "0" or "-0" it is 0/0,
            // which is NaN with no exception, so those two strings get their own branches below; a
            // non-numeric whole gives 0.
            temp = Math.abs(Double.parseDouble(fragment.whole_Number.getText().toString()))/Double.parseDouble(fragment.whole_Number.getText().toString());
        }catch (NumberFormatException e){
            e.printStackTrace();
            temp = 0;
        }
        // Example: whole -3, numerator 1, denominator 2 gives temp -1 and dec = -1·(3·2 + 1)/2 =
        // -3.5; whole "-0" with 1/2 gives -0.5.
        try {
            //Special cases for a zero whole number
            if(fragment.whole_Number.getText().toString().equals("0")){
                dec = Double.parseDouble(fragment.numeratorMixed.getText().toString())/Double.parseDouble(fragment.denominatorMixed.getText().toString());
            }
            else if(fragment.whole_Number.getText().toString().equals("-0")){
                dec = 0 - Double.parseDouble(fragment.numeratorMixed.getText().toString()) / Double.parseDouble(fragment.denominatorMixed.getText().toString());
            }

            else
                dec = temp * (Math.abs(Double.parseDouble(fragment.whole_Number.getText().toString())) * Double.parseDouble(fragment.denominatorMixed.getText().toString()) + Double.parseDouble(fragment.numeratorMixed.getText().toString()))/Double.parseDouble(fragment.denominatorMixed.getText().toString());
        }catch (NumberFormatException e){
            e.printStackTrace();
            dec = 0;
        }

        fragment.decimalNumber.setText(String.valueOf(dec));

        int num = 0;
        int den = 0;
        // Same branching on the integer path: whole -3 with 1/2 gives num = (int)(-1·(3·2 + 1)) =
        // -7 and den 2. A failed parse leaves num and den at the values already set.
        try {
            //Special cases for a zero whole number
            if(fragment.whole_Number.getText().toString().equals("0")){
                num = Integer.parseInt(fragment.numeratorMixed.getText().toString());
            }
            else if(fragment.whole_Number.getText().toString().equals("-0")){
                num = 0 - Integer.parseInt(fragment.numeratorMixed.getText().toString());
            }

            else
                num = (int)(temp*(Math.abs(Integer.parseInt(fragment.whole_Number.getText().toString())) * Integer.parseInt(fragment.denominatorMixed.getText().toString()) + Integer.parseInt(fragment.numeratorMixed.getText().toString())));
            den = Integer.parseInt(fragment.denominatorMixed.getText().toString());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Writing the fraction fields fires their watchers, which stop because inputField is not
        // exactly numerator or denominator.
        fragment.numerator1st.setText(String.valueOf(num));
        fragment.denominator1st.setText(String.valueOf(den));

        // The text shows the fields as typed, e.g. (-3*2+1)/2 = -7/2, while the computation
        // applies the sign after adding the numerator.
        String str = "Fraction number = ("+fragment.whole_Number.getText().toString()+"*"+fragment.denominatorMixed.getText().toString()+"+"+fragment.numeratorMixed.getText().toString()+")/"+fragment.denominatorMixed.getText().toString()+" = "+fragment.numerator1st.getText().toString()+"/"+fragment.denominator1st.getText().toString()+"\n\nDecimal number = ("+ fragment.whole_Number.getText().toString()+"*"+fragment.denominatorMixed.getText().toString()+"+"+fragment.numeratorMixed.getText().toString()+")/"+fragment.denominatorMixed.getText().toString()+" = ";
        str = str +fragment.decimalNumber.getText().toString();
        fragment.formula.setText(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view ;
        try {
            view = inflater.inflate(R.layout.fragment_dec_to_frac, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        setHasOptionsMenu(true);
        // Must be set before any touch, because onTouch uses it to get the InputMethodManager.
        context = getActivity();
        findIds(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds every view, cuts the first ruler slice and only then installs the listeners, because
     * the listeners and updateRuler use these fields.
     */
    private void findIds(View v) {
        tvFraction = v.findViewById(R.id.tv_fraction);
        tvMixedFraction = v.findViewById(R.id.tv_mixed_fraction);
        tvDecimal = v.findViewById(R.id.tv_decimal);
        whole_Number = v.findViewById(R.id.edt_whole_number);
        numeratorMixed = v.findViewById(R.id.edt_mixed_numerator);
        denominatorMixed = v.findViewById(R.id.edt_mixed_denominator);
        decimalNumber = v.findViewById(R.id.edt_decimal_number);
        numerator1st = v.findViewById(R.id.edt_1st_numerator);
        denominator1st = v.findViewById(R.id.edt_1st_denominator);
        formula = v.findViewById(R.id.tv_formula);
        rulerImg = v.findViewById(R.id.img_ruler);
        // The code treats the ruler as 12 equal units: a slice is 2 units wide, and updateRuler
        // starts it at value · width/12.
        rulerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        // Integer division comes first: width 1200 gives 1200/12·2 = 200 pixels. The start,
        // 1200·13/12/4 = 325, is 3.25 units in, the same slice updateRuler draws for a scale of
        // 3.25.
        int subWidth = rulerBmp.getWidth() / 12 * 2;
        int subX = (int) (rulerBmp.getWidth() * 13. / 12 / 4);
        sliceSubBmp = Bitmap.createBitmap(b, subX, 0,
                subWidth, rulerBmp.getHeight(), null, false);
        rulerImg.setImageBitmap(sliceSubBmp);
        tbUnit = v.findViewById(R.id.tb_unit);
        txtMultiplier = v.findViewById(R.id.tv_multiplier);
        btnBeginConvert = v.findViewById(R.id.btn_Click_Dec_to_Frac);
        setupClickListener();
        setupWatcher();
    }

    /**
     * Touch listeners on the six edit fields send events to onTouch, which sets inputField before
     * typing starts; the toggle and the convert button go to onClick.
     */
    public final void setupClickListener() {
        numerator1st.setOnTouchListener(this);
        denominator1st.setOnTouchListener(this);
        whole_Number.setOnTouchListener(this);
        numeratorMixed.setOnTouchListener(this);
        denominatorMixed.setOnTouchListener(this);
        decimalNumber.setOnTouchListener(this);
        tbUnit.setOnClickListener(this);
        btnBeginConvert.setOnClickListener(this);
    }

    /**
     * Listens to editTexts and makes calculations when the text changes
     */
    public final void setupWatcher() {
        // Each watcher acts in onTextChanged only. It skips an empty field, as left by the
        // clearing in onTouch, and skips when another field is the input, so the writes an update
        // makes do not trigger another update.
        numerator1st.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (numerator1st.getText().toString().equals(""))
                    return;
                // An exact match, so mixed_numerator does not trigger the fraction update.
                if (!inputField.equals("numerator")) {
                    return;
                }
                updateFromFraction(DecimalFractionFragment.this);
            }
        });// end TextChangeListener
        denominator1st.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (denominator1st.getText().toString().equals(""))
                    return;
                // Exact match here too, which keeps mixed_denominator out.
                if (!inputField.equals("denominator")) {
                    return;
                }
                updateFromFraction(DecimalFractionFragment.this);
            }
        });// end TextChangeListener
        whole_Number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (whole_Number.getText().toString().equals(""))
                    return;
                // All three mixed fields call updateFromMixedFraction, which reads all three of
                // them together.
                if (!inputField.contains("whole_number")) {
                    return;
                }
                updateFromMixedFraction(DecimalFractionFragment.this);
            }
        });// end TextChangeListener
        numeratorMixed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (numeratorMixed.getText().toString().equals(""))
                    return;
                if (!inputField.contains("mixed_numerator")) {
                    return;
                }
                updateFromMixedFraction(DecimalFractionFragment.this);
            }
        });// end TextChangeListener
        denominatorMixed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (denominatorMixed.getText().toString().equals(""))
                    return;
                if (!inputField.contains("mixed_denominator")) {
                    return;
                }
                updateFromMixedFraction(DecimalFractionFragment.this);
            }
        });// end TextChangeListener
        decimalNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {                                      }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The decimal is not converted while typing; conversion waits for the button
                // handled in onClick.
                if (decimalNumber.getText().toString().equals(""))
                    return;
                if (!inputField.contains("decimal_number")) {
                    return;
                }
            }
        });// end TextChangeListener
    }

    /**
     * Runs the same expansion as the button branch of onClick, but on the decimal text as typed,
     * without taking its absolute value or setting sign. showResult therefore applies the sign
     * left by the last onClick, which is 0 at first.
     */
    public void Click_Dec_to_Frac(View v){
        //User inputs decimal
        String t = decimalNumber.getText().toString();
        int i = 0;
        Boolean just_finish = false;
        // At most ten terms. Each pass splits t through DecimalParts and appends the whole part,
        // then one numerator/denominator pair: a reduced remainder, 0/1 at the end, or a 1/1
        // placeholder that showResult overwrites whenever a later term follows.
        for(i= 0; i < 10;i++){
            DecimalParts decimalParts = new DecimalParts(t);
            int qn = decimalParts.wholePart;
            quotients.add(qn);
            double xn = decimalParts.fractionPart;
            String xnStr = decimalParts.fractionDigits;

            //Check if five 0s in a row appear
            try {
                // The scan starts at index 2 and looks for five zeros in a row. Characters after
                // index j are read only while the earlier ones are zeros; a run near the end reads
                // past the string and throws, and the catch lets the pass go on as if no run was
                // found.
                for (int j = 2; j <= (xnStr.length() - 1); j++) {
                    if (String.valueOf(xnStr.charAt(j)).equals("0") &&
                            String.valueOf(xnStr.charAt(j+1)).equals("0") &&
                            String.valueOf(xnStr.charAt(j+2)).equals("0") &&
                            String.valueOf(xnStr.charAt(j+3)).equals("0") &&
                            String.valueOf(xnStr.charAt(j+4)).equals("0")){

                        //Check if others are 0
                        if(j > 2){
                            // A run after some digits: the digits before it are taken as exact,
                            // e.g. "0.2500000" is cut to "0.25", and addContinuedFraction turns xn
                            // 0.25 into 1/4, ending the expansion.
                            xnStr = xnStr.substring(0, j);
                            addContinuedFraction(xn, xnStr.length());
                            just_finish = true;
                            break;
                        }
                        else{

                            // A run starting at index 2 leaves no digits before it, so this term
                            // ends the expansion with 0/1.
                            numerators.add(0);
                            denominators.add(1);
                            just_finish = true;
                            break;
                        }

                    }
                    else if(xnStr.equals("0.0")){

                        numerators.add(0);
                        denominators.add(1);
                        just_finish = true;
                        break;
                    }
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }


            if(just_finish){
                break;
            }
            else if(xnStr.equals("0.0")){
                // A fractional part that is exactly zero ends the expansion with 0/1.
                numerators.add(0);
                denominators.add(1);
                break;
            }
            else {
                //Calc full fraction and go to nextV, try from the first one
                numerators.add(1);
                denominators.add(1);
                // The next term expands the reciprocal of the remainder, e.g. 0.75 gives
                // "1.3333333333333333", whose whole part 1 becomes the next quotient.
                t = String.valueOf(1/xn);
            }
        }//End outer for loop
        // showResult reads the lists, so it must run before they are cleared; clearing readies
        // them for the next conversion.
        showResult();
        //Empty the stored data for this data structure
        quotients.clear();
        numerators.clear();
        denominators.clear();
        updateRuler();
    }//End Click_Dec_to_Frac

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                // The unit toggle only needs the ruler redrawn, which happens after the switch.
                case R.id.tb_unit:
                    break;
                case R.id.btn_Click_Dec_to_Frac:
                    //User inputs decimal
                    if (decimalNumber.getText().toString().equals("") ||
                            decimalNumber.getText().toString().equals("-") ||
                            decimalNumber.getText().toString().equals("-.") ||
                            decimalNumber.getText().toString().equals("."))
                        return;
                    // The guard above drops empty, "-", "-." and ".", which parseDouble cannot
                    // read; zero counts as positive.
                    double temp = Double.parseDouble(decimalNumber.getText().toString());
                    if ((temp >= 0))
                        sign = 1;
                    else
                        sign = -1;
                    // The expansion works on the magnitude and showResult restores the sign: -0.75
                    // expands as 0.75 and is shown as -3/4.
                    String t = String.valueOf(Math.abs(Double.parseDouble(decimalNumber.getText().toString())));
                    int i = 0;
                    Boolean just_finish = false;
                    // Same ten-term expansion as Click_Dec_to_Frac; the comments there apply.
                    for (i = 0; i < 10; i++) {
                        DecimalParts decimalParts = new DecimalParts(t);
                        int qn = decimalParts.wholePart;
                        quotients.add(qn);
                        double xn = decimalParts.fractionPart;
                        String xnStr = decimalParts.fractionDigits;

                        //Check if five 0s in a row appear
                        try {
                            for (int j = 2; j <= (xnStr.length() - 1); j++) {
                                if (String.valueOf(xnStr.charAt(j)).equals("0") &&
                                        String.valueOf(xnStr.charAt(j + 1)).equals("0") &&
                                        String.valueOf(xnStr.charAt(j + 2)).equals("0") &&
                                        String.valueOf(xnStr.charAt(j + 3)).equals("0") &&
                                        String.valueOf(xnStr.charAt(j + 4)).equals("0")) {

                                    //Check if others are 0
                                    if (j > 2) {
                                        xnStr = xnStr.substring(0, j);
                                        addContinuedFraction(xn, xnStr.length());
                                        just_finish = true;
                                        break;
                                    } else {
                                        numerators.add(0);
                                        denominators.add(1);
                                        just_finish = true;
                                        break;
                                    }

                                } else if (xnStr.equals("0.0")) {

                                    numerators.add(0);
                                    denominators.add(1);
                                    just_finish = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (just_finish) {
                            break;
                        } else if (xnStr.equals("0.0")) {
                            numerators.add(0);
                            denominators.add(1);
                            break;
                        } else {
                            //Calc full fraction and go to next, try from the first one
                            numerators.add(1);
                            denominators.add(1);
                            t = String.valueOf(1 / xn);
                        }
                    }//End outer for loop (for 10 loops)
                    showResult();
                    //Empty the stored data for this data structure
                    quotients.clear();
                    numerators.clear();
                    denominators.clear();
                    break;
                // Views not handled here return before updateRuler runs.
                default:
                    return;

        }//End switch
        updateRuler();

    }//End onClick
    /**
     * Redraws the ruler for the current toggle state; the View argument is not read.
     */
    public void Check_unit(View v) {
        updateRuler();
    }

    /**
     * The context the fragment attaches to must implement OnFragmentInteractionListener, or
     * attachment fails at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * inputField is set before any field is cleared, so the watchers fired by clearing see the new
     * name or empty text and do nothing. Returning false leaves the event to the EditText, so it
     * still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()){
            case R.id.edt_1st_numerator:
                // A fraction part clears itself and the mixed and decimal fields, and keeps the
                // other fraction part.
                inputField = "numerator";
                Log.e("TAG","numerator");
                imm.showSoftInput(numerator1st, InputMethodManager.SHOW_FORCED);
                numerator1st.setText("");
                whole_Number.setText("");
                numeratorMixed.setText("");
                denominatorMixed.setText("");
                decimalNumber.setText("");
                tvFraction.setText("From");
                tvMixedFraction.setText("To");
                tvDecimal.setText("To");
                tvFraction.setTextColor(getResources().getColor(R.color.Red));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvDecimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_1st_denominator:
                inputField = "denominator";
                Log.e("TAG","denominator");
                imm.showSoftInput(denominator1st, InputMethodManager.SHOW_FORCED);
                denominator1st.setText("");
                whole_Number.setText("");
                numeratorMixed.setText("");
                denominatorMixed.setText("");
                decimalNumber.setText("");
                tvFraction.setText("From");
                tvMixedFraction.setText("To");
                tvDecimal.setText("To");
                tvFraction.setTextColor(getResources().getColor(R.color.Red));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvDecimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_whole_number:
                // A mixed part clears only itself among the mixed fields, keeping the other two
                // parts, and clears the fraction and decimal fields.
                inputField = "whole_number";
                Log.e("TAG","whole_number");
                imm.showSoftInput(whole_Number, InputMethodManager.SHOW_FORCED);
                whole_Number.setText("");
                numerator1st.setText("");
                denominator1st.setText("");
                decimalNumber.setText("");
                tvFraction.setText("To");
                tvMixedFraction.setText("From");
                tvDecimal.setText("To");
                tvFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Red));
                tvDecimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_mixed_numerator:
                inputField = "mixed_numerator";
                Log.e("TAG","mixed_numerator");
                imm.showSoftInput(numeratorMixed, InputMethodManager.SHOW_FORCED);
                numeratorMixed.setText("");
                numerator1st.setText("");
                denominator1st.setText("");
                decimalNumber.setText("");
                tvFraction.setText("To");
                tvMixedFraction.setText("From");
                tvDecimal.setText("To");
                tvFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Red));
                tvDecimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_mixed_denominator:
                inputField = "mixed_denominator";
                Log.e("TAG","mixed_denominator");
                imm.showSoftInput(denominatorMixed, InputMethodManager.SHOW_FORCED);
                denominatorMixed.setText("");
                numerator1st.setText("");
                denominator1st.setText("");
                decimalNumber.setText("");
                tvFraction.setText("To");
                tvMixedFraction.setText("From");
                tvDecimal.setText("To");
                tvFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Red));
                tvDecimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_decimal_number:
                // Decimal input clears all six fields and marks only the decimal group as From.
                inputField = "decimal_number";
                Log.e("TAG","decimal_number");
                imm.showSoftInput(decimalNumber, InputMethodManager.SHOW_FORCED);
                decimalNumber.setText("");
                whole_Number.setText("");
                numerator1st.setText("");
                denominator1st.setText("");
                numeratorMixed.setText("");
                denominatorMixed.setText("");
                tvFraction.setText("To");
                tvMixedFraction.setText("To");
                tvDecimal.setText("From");
                tvFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvMixedFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvDecimal.setTextColor(getResources().getColor(R.color.Red));
                break;
        }
        return false;
    }

    public final void updateRuler(){
        try{
            // When the toggle is checked the decimal is used as it is; otherwise it is divided by
            // 2.54. A parse failure keeps the previous currentScale.
            if(tbUnit.isChecked()){
                currentScale = Float.parseFloat(decimalNumber.getText().toString());
            }
            else{
                currentScale = (float)(Float.parseFloat(decimalNumber.getText().toString())/2.54);
            }
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Values above 10 are divided by ten to the power of (digit count of the integer part -
        // 1): 250 gives "250", three digits, 250/100 = 2.5, and the label "x100.0" because
        // Math.pow returns a double.
        if(currentScale >= 0 && currentScale <= 10 ){
            txtMultiplier.setText("x1");
        }
        else if(currentScale > 10){
            txtMultiplier.setText("       x"+String.valueOf((int)currentScale/10));
            txtMultiplierValue = String.valueOf((int)currentScale);
            currentScale = (float) (currentScale/Math.pow(10,(txtMultiplierValue.length()-1)));
            txtMultiplier.setText("x"+Math.pow(10,(txtMultiplierValue.length()-1)));
        }

        // Negative values fail this test, so the previous slice stays. At scale 10 the slice ends
        // at most at the right edge, since floor(10w/12) + 2·floor(w/12) ≤ w.
        if(currentScale >= 0 && currentScale <= 10 ) {
        // Show the part of the ruler at the current value
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
            int subWidth = rulerBmp.getWidth() / 12 * 2;
            // Example: width 1200 and scale 2.5 give a 200-pixel slice starting at pixel 250.
            int startPoint =
                    (int) (rulerBmp.getWidth() * currentScale / 12);

            sliceSubBmp = Bitmap.createBitmap(b, startPoint, 0,
                    subWidth, rulerBmp.getHeight(), null, false);

            rulerImg.setImageBitmap(sliceSubBmp);
        }
    }

    /**
     * Turns the truncated remainder xn into a reduced fraction and appends it as the last pair of
     * the expansion. When num divides the denominator the result is 1/(denominator/num); otherwise
     * common factors are divided out one at a time.
     */
    public final void addContinuedFraction(double xn, int xndplength){
        //xndplength is the length of the truncated "0.xyz" string, so the denominator is 10^(xndplength - 2)
        int denominator = (int) Math.pow(10,xndplength - 2);
        int num = (int) (xn * denominator);

        //Check if num divides the denominator exactly
        boolean copr = true;
        // Example: xn 0.6 with length 3 gives 6/10. 10 % 6 ≠ 0, so the loop runs: i = 2 divides
        // both, giving 3/5; the next pass tries only i = 2 (up to 3/2 + 1), finds no common factor
        // and stops at 3/5.
        if(denominator % num == 0){
            denominator = denominator/num;
            num = 1;
        }
        else{
            //Initialize for starting location of simplfying fraction
            int i=2;

            //Check if the fraction should be simplified
            while(copr){
                    // Each pass restarts from 2 and divides out the first common factor it finds;
                    // a pass that reaches num/2 + 1 without one ends the outer loop.
                    for(i = 2; i <= (num/2) + 1; i ++) {

                        if ((num % i == 0) && (denominator % i == 0)) {
                            num = num / i;
                            denominator = denominator / i;
                            break;
                        }
                        else if (i == (num / 2) + 1) {
                            copr = false;
                        }
                    }
                }

        }//end else
        numerators.add(num);
        denominators.add(denominator);
    }//End addContinuedFraction

    /**
     * Folds the expansion from the last term back to the first: pair k-1 becomes 1 over (quotient
     * k + pair k). Quotients [0, 1, 3] with pairs [1/1, 1/1, 0/1] give pair 1 = 1/(3·1 + 0) = 1/3,
     * then pair 0 = 3/(1·3 + 1) = 3/4, so 0.75 shows as 3/4 and as mixed 0 3/4.
     */
    public final void showResult(){
        int tmp;
        for(tmp = quotients.size()-1; tmp > 0; tmp--) {
            numerators.set(tmp-1,denominators.get(tmp));
            denominators.set(tmp-1,quotients.get(tmp)*denominators.get(tmp)+ numerators.get(tmp));
        }
        tmp = 0;
        // Set before the result fields are written so their watchers return early. The improper
        // numerator is quotient 0 · denominator + numerator times sign, e.g. -(0·4 + 3) = -3 over
        // 4 for -0.75.
        inputField = "decimal_number";
        //Show the numerator, denominator
        numerator1st.setText(String.valueOf(sign*(quotients.get(tmp)*denominators.get(tmp)+ numerators.get(tmp))));
        denominator1st.setText(String.valueOf(denominators.get(tmp)));
        // For a negative value of magnitude below 1 the whole part is 0, and sign·0 would drop the
        // minus, so "-0" is written instead, the string that updateFromMixedFraction handles as
        // its own case.
        if(Math.abs(Double.parseDouble(decimalNumber.getText().toString()))<1 && Double.parseDouble(decimalNumber.getText().toString()) < 0)
            whole_Number.setText("-"+quotients.get(tmp));
        else
            whole_Number.setText(String.valueOf(sign*(quotients.get(tmp).intValue())));
        numeratorMixed.setText(String.valueOf(numerators.get(tmp)));
        denominatorMixed.setText(String.valueOf(denominators.get(tmp)));
        tvFraction.setText("To");
        tvMixedFraction.setText("To");
        tvDecimal.setText("From");
        tvFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        tvMixedFraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        tvDecimal.setTextColor(getResources().getColor(R.color.Red));

        // The lists hold magnitudes, so for sign -1 the minus is added as text; with sign 0
        // neither branch runs and the formula keeps its old text.
        if(sign==1){
            formula.setText("Fraction = "+decimalNumber.getText().toString()+" = "+(quotients.get(tmp)*denominators.get(tmp)+ numerators.get(tmp))+"/"+denominators.get(tmp)+"\n\nMixed Fraction = "+decimalNumber.getText().toString()+" = "+quotients.get(tmp)+" "+numerators.get(tmp)+"/"+denominators.get(tmp));
        }
        else if(sign==-1) {
            formula.setText("Fraction = " + decimalNumber.getText().toString() + " = -" + (quotients.get(tmp) * denominators.get(tmp) + numerators.get(tmp)) + "/" + denominators.get(tmp) + "\n\nMixed Fraction = " + decimalNumber.getText().toString() + " = -" + quotients.get(tmp) + " " + numerators.get(tmp) + "/" + denominators.get(tmp));
        }
    }

 }
