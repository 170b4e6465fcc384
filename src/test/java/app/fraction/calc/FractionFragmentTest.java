/*
 * Drives the second tab, whose two buttons either reduce a typed fraction or turn a typed mixed
 * fraction into a reduced fraction. Both fill the same result row, a fraction and its mixed form.
 * A blank, lone-sign or zero denominator leaves the earlier result. addReducedTerm is called
 * directly to check how decimal digits are reduced.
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

// The "Simplify Frac" tab of the main screen
@RunWith(RobolectricTestRunner.class)
public class FractionFragmentTest {
    private FractionFragment page;

    @Before
    public void openPage() {
        page = openTab(1, FractionFragment.class);
    }

    private void simplifyFraction(String numerator, String denominator) {
        type(page.firstNumerator, numerator);
        type(page.firstDenominator, denominator);
        click(page.simplifiedFractionButton);
    }

    private String shown() {
        return page.resultNumerator.getText() + "/" + page.resultDenominator.getText() + " "
                + page.simplifiedWholeNumber.getText() + " "
                + page.simplifiedMixedNumerator.getText() + "/" + page.simplifiedMixedDenominator.getText();
    }

    @Test
    public void simplifyFractionAndMixedFraction() {
        // 6/8 reduces by 2 to 3/4, which is below one, so the whole part is 0.
        simplifyFraction("6", "8");
        assertEquals("3/4 0 3/4", shown());

        type(page.wholeNumber, "1");
        type(page.mixedNumerator, "2");
        type(page.mixedDenominator, "4");
        // 1 2/4 gives (1*4 + 2)/4 = 6/4, reduced to 3/2 and shown again as 1 1/2.
        click(page.simplifiedMixedButton);
        assertEquals("3/2 1 1/2", shown());
    }

    @Test
    public void negativeValuesKeepTheirSign() {
        simplifyFraction("-6", "8");
        assertEquals("-3/4 -0 3/4", shown());
        // A negative denominator moves its sign to the numerator: 9/-6 = -3/2 = -1 1/2.
        simplifyFraction("9", "-6");
        assertEquals("-3/2 -1 1/2", shown());

        type(page.wholeNumber, "-1");
        type(page.mixedNumerator, "1");
        type(page.mixedDenominator, "3");
        click(page.simplifiedMixedButton);
        // The sign of the whole part covers the fraction too: -1 1/3 = -(1*3 + 1)/3 = -4/3, not
        // -2/3.
        assertEquals("-4/3 -1 1/3", shown());
    }

    @Test
    public void emptyFieldOrZeroDenominatorChangesNothing() {
        simplifyFraction("6", "8");
        page.firstDenominator.setText("0");
        click(page.simplifiedFractionButton);
        page.firstDenominator.setText("");
        click(page.simplifiedFractionButton);
        page.firstDenominator.setText("-");
        click(page.simplifiedFractionButton);
        page.mixedDenominator.setText("0");
        click(page.simplifiedMixedButton);
        assertEquals("3/4 0 3/4", shown());
    }

    @Test
    public void truncatedDigitsAreReducedToTheirSimplestTerm() {
        // 75/100 = 3/4, 2/10 = 1/5, 12/100 = 3/25, the digit count following from the text length.
        page.addReducedTerm(0.75, "0.75".length());
        page.addReducedTerm(0.2, "0.2".length());
        page.addReducedTerm(0.12, "0.12".length());
        assertEquals("[3, 1, 3]", page.numerators.toString());
        assertEquals("[4, 5, 25]", page.denominators.toString());
    }
}
