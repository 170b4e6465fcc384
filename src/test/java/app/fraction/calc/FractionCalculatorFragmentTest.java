/*
 * Drives the third tab, which combines two fractions A/B and C/D with the operator chosen in a
 * spinner. It shows the formula, the raw result, its reduced form, the mixed form and the decimal.
 * A result appears on the Calculate button and again whenever a new operator is chosen, since
 * several tests recalculate through chooseOperator alone. Invalid input leaves the earlier result,
 * and addFractionTerm is called directly to check how decimal digits are reduced.
 */
package app.fraction.calc;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.fraction.calc.UserActions.click;
import static app.fraction.calc.UserActions.openTab;
import static app.fraction.calc.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The "Calculation Frac" tab of the main screen
@RunWith(RobolectricTestRunner.class)
public class FractionCalculatorFragmentTest {
    private FractionCalculatorFragment page;

    @Before
    public void openPage() {
        page = openTab(2, FractionCalculatorFragment.class);
    }

    private void enter(String a, String b, String c, String d) {
        type(page.edt_1st_numerator, a);
        type(page.edt_1st_denominator, b);
        type(page.edt_2nd_numerator, c);
        type(page.edt_2nd_denominator, d);
    }

    private void chooseOperator(int position) {
        page.spn_math.setSelection(position);
        // The main looper is run so the spinner's selection listener has acted before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One string for operator, formula, raw and reduced result, mixed form and decimal, so each
     * assert covers the whole display.
     */
    private String shown() {
        return page.tv_operator.getText() + " " + page.tv_formula_numerator.getText() + " / " + page.tv_formula_denominator.getText()
                + " = " + page.tv_result_numerator.getText() + "/" + page.tv_result_denominator.getText()
                + " = " + page.tv_result_simplified_numerator.getText() + "/" + page.tv_result_simplified_denominator.getText()
                + " = " + page.tv_simplified_whole_number.getText() + " "
                + page.tv_simplified_mixed_numerator.getText() + "/" + page.tv_simplified_mixed_denominator.getText()
                + " = " + page.tv_result_decimal.getText();
    }

    @Test
    public void calculateAndRecalculateOnANewOperator() {
        enter("1", "2", "1", "3");
        click(page.btn_calculate);
        // 1/2 + 1/3 = (1*3 + 1*2)/(2*3) = 5/6, which is already reduced.
        assertEquals("+ A*D + C*B / B*D = 5/6 = 5/6 = 0 5/6 = 0.8333333333333334", shown());

        type(page.edt_2nd_numerator, "3");
        type(page.edt_2nd_denominator, "4");
        chooseOperator(1);
        // 1/2 - 3/4 = (1*4 - 3*2)/8 = -2/8, reduced by 2 to -1/4; the mixed form puts the sign on
        // the whole part, giving -0 1/4.
        assertEquals("- A*D - C*B / B*D = -2/8 = -1/4 = -0 1/4 = -0.25", shown());
    }

    @Test
    public void multiplyAndDivide() {
        enter("1", "2", "3", "4");
        chooseOperator(2);
        assertEquals("* A*C / B*D = 3/8 = 3/8 = 0 3/8 = 0.375", shown());
        chooseOperator(3);
        // Division multiplies crosswise: 1*4 / 2*3 = 4/6, reduced to 2/3.
        assertEquals("/ A*D / B*C = 4/6 = 2/3 = 0 2/3 = 0.6666666666666666", shown());
    }

    @Test
    public void negativeResultAboveOneKeepsItsSignInTheMixedForm() {
        enter("-7", "2", "1", "2");
        chooseOperator(1);
        // -7/2 - 1/2 = (-14 - 2)/4 = -16/4 = -4/1, so the mixed numerator is 0.
        assertEquals("- A*D - C*B / B*D = -16/4 = -4/1 = -4 0/1 = -4.0", shown());
        type(page.edt_1st_numerator, "-8");
        click(page.btn_calculate);
        // -8/2 - 1/2 = (-16 - 2)/4 = -18/4 = -9/2 = -4 1/2.
        assertEquals("- A*D - C*B / B*D = -18/4 = -9/2 = -4 1/2 = -4.5", shown());
    }

    @Test
    public void emptyFieldZeroDenominatorOrZeroDivisorChangesNothing() {
        enter("1", "2", "1", "3");
        click(page.btn_calculate);
        String before = shown();
        page.edt_2nd_denominator.setText("0");
        click(page.btn_calculate);
        page.edt_2nd_denominator.setText("-");
        click(page.btn_calculate);
        // An empty A with a new operator must not recalculate either, so the first result is still
        // shown.
        page.edt_1st_numerator.setText("");
        chooseOperator(2);
        assertEquals(before, shown());

        // 1/2 divided by 0/3 would put 2*0 = 0 in the denominator, so the result denominator and
        // decimal stay empty.
        enter("1", "2", "0", "3");
        chooseOperator(3);
        assertEquals("", page.tv_result_denominator.getText().toString());
        assertEquals("", page.tv_result_decimal.getText().toString());
    }

    @Test
    public void truncatedDigitsAreReducedToTheirSimplestTerm() {
        // The length counts "0.": 75/100 = 3/4, 2/10 = 1/5, 12/100 = 3/25.
        page.addFractionTerm(0.75, "0.75".length());
        page.addFractionTerm(0.2, "0.2".length());
        page.addFractionTerm(0.12, "0.12".length());
        assertEquals("[3, 1, 3]", page.numerators.toString());
        assertEquals("[4, 5, 25]", page.denominators.toString());
    }
}
