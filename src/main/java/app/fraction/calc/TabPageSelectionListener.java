/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page with the
 * same index. The activity given to the constructor is not stored; only the pager is kept.
 */
package app.fraction.calc;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenrivia.math.decimal.fraction.converter.Dec_to_Frac_Main;

public class TabPageSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;

    public TabPageSelectionListener(Dec_to_Frac_Main main_activity, ViewPager pager) {
        this.pager = pager;
    }

    /**
     * Reselecting the current tab leaves the pager where it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // A tab was selected: show its page
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position maps straight to page index, so the third tab (position 2) shows page 2.
        pager.setCurrentItem(tab.getPosition());
        Log.e("Tab: ", " " + tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
