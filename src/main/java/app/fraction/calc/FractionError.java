package app.fraction.calc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FractionError extends FragmentStatePagerAdapter {
    public int code = 2;
    public String detail;

    public FractionError(FragmentManager t, int declaredErrorType, String errorDetail){
        super(t);
        code = declaredErrorType;
        detail = errorDetail;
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

    // code holds the number of tabs
    @Override
    public int getCount() {
        return code;
    }
}
