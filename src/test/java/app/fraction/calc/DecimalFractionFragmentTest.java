/*
 * Drives the first tab of the main screen through UserActions, typing into its fields and pressing
 * its buttons, then compares the fraction, mixed fraction, formula and ruler it shows. The decimal
 * is converted only on the Convert button, while the fraction and mixed fields update each other
 * and the decimal as they are typed. addContinuedFraction is called directly to check how a
 * decimal's digits become one reduced term.
 */
package app.fraction.calc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.fraction.calc.UserActions.click;
import static app.fraction.calc.UserActions.openTab;
import static app.fraction.calc.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The "Dec to Frac" tab of the main screen
@RunWith(RobolectricTestRunner.class)
public class DecimalFractionFragmentTest {
    private DecimalFractionFragment page;

    @Before
    public void openPage() {
        page = openTab(0, DecimalFractionFragment.class);
    }

    private void convert(String decimal) {
        type(page.decimalNumber, decimal);
        click(page.btnBeginConvert);
    }

    /**
     * Joins the fraction and the mixed fraction as "n/d w n/d", so one string compares all five
     * fields.
     */
    private String shown() {
        return page.numerator1st.getText() + "/" + page.denominator1st.getText() + " "
                + page.whole_Number.getText() + " " + page.numeratorMixed.getText() + "/" + page.denominatorMixed.getText();
    }

    @Test
    public void decimalToFractionAndMixedFraction() {
        convert("0.75");
        assertEquals("3/4 0 3/4", shown());
        assertTrue(page.formula.getText().toString().startsWith("Fraction = 0.75 = 3/4"));
        assertEquals("x1", page.txtMultiplier.getText().toString());
    }

    @Test
    public void negativeDecimalKeepsItsSign() {
        convert("-1.25");
        assertEquals("-5/4 -1 1/4", shown());
        convert("-0.5");
        // A value between -1 and 0 shows its sign on the whole part as "-0", and the mixed
        // numerator stays positive.
        assertEquals("-1/2 -0 1/2", shown());
    }

    @Test
    public void fiveZerosEndTheContinuedFraction() {
        convert("0.333333");
        assertEquals("1/3 0 1/3", shown());
        convert("2.2");
        assertEquals("11/5 2 1/5", shown());
    }

    @Test
    public void truncatedDigitsAreReducedToTheirSimplestTerm() {
        // The second argument is the length of the decimal's text, "0." included: 0.75 gives
        // 75/100 = 3/4, 0.2 gives 2/10 = 1/5, 0.12 gives 12/100 = 3/25.
        page.addContinuedFraction(0.75, "0.75".length());
        page.addContinuedFraction(0.2, "0.2".length());
        page.addContinuedFraction(0.12, "0.12".length());
        assertEquals("[3, 1, 3]", page.numerators.toString());
        assertEquals("[4, 5, 25]", page.denominators.toString());
    }

    @Test
    public void incompleteDecimalsAreIgnored() {
        convert("0.5");
        // Empty text, a lone sign, a lone point and both together cannot be parsed, so the earlier
        // 1/2 must stay on screen.
        for (String decimal : new String[]{"", "-", ".", "-."}) {
            page.decimalNumber.setText(decimal);
            click(page.btnBeginConvert);
            assertEquals("1/2 0 1/2", shown());
        }
    }

    @Test
    public void fractionToMixedFractionWhileTyping() {
        // 7/2 is 3 with remainder 1, so the mixed fields show 3 1/2 and the decimal 3.5.
        type(page.numerator1st, "7");
        type(page.denominator1st, "2");
        assertEquals("3 1/2", page.whole_Number.getText() + " " + page.numeratorMixed.getText() + "/" + page.denominatorMixed.getText());
        assertEquals("3.5", page.decimalNumber.getText().toString());
    }

    @Test
    public void mixedFractionToFractionWhileTyping() {
        // 2 1/4 gives 2*4 + 1 = 9 over 4, shown as 9/4 and 2.25.
        type(page.whole_Number, "2");
        type(page.numeratorMixed, "1");
        type(page.denominatorMixed, "4");
        assertEquals("9/4", page.numerator1st.getText() + "/" + page.denominator1st.getText());
        assertEquals("2.25", page.decimalNumber.getText().toString());
    }

    @Test
    public void unitToggleMovesTheRuler() {
        // the ruler is 12 units wide; the slice starts at the value in units
        convert("20");
        assertEquals("x1", page.txtMultiplier.getText().toString());
        assertEquals(page.rulerBmp.getWidth() * 787 / 1200, shadowOf(page.sliceSubBmp).getCreatedFromX());
        // With the multiplier at x10.0 the value 20 counts as 2 units, so the slice starts at 2/12
        // of the ruler width.
        click(page.tbUnit);
        assertEquals("x10.0", page.txtMultiplier.getText().toString());
        assertEquals(page.rulerBmp.getWidth() * 2 / 12, shadowOf(page.sliceSubBmp).getCreatedFromX());
    }
}
