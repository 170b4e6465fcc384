/*
 * Supplies the pages of a tabbed pager by mapping positions 0, 1 and 2 to a new
 * decimal-conversion, fraction-simplifying or calculator fragment, and reports as many pages as
 * the tab count given to the constructor.
 */
package app.fraction.calc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FractionError extends FragmentStatePagerAdapter {
    public int tabCount = 2;
    public String firstTabTitle;

    public FractionError(FragmentManager fragmentManager, int tabCount, String firstTabTitle){
        super(fragmentManager);
        // Replaces the field's default of 2, so the pager asks for only this many pages; with a
        // count of 2 the calculator page at position 2 is never requested.
        this.tabCount = tabCount;
        this.firstTabTitle = firstTabTitle;
    }

    // The page of each tab: "Dec to Frac", "Simplify Frac", "Calculation Frac"
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DecimalFractionFragment();
            case 1:
                return new FractionFragment();
            case 2:
                return new FractionCalculatorFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
