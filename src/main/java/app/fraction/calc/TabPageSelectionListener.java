package app.fraction.calc;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenrivia.math.decimal.fraction.converter.Dec_to_Frac_Main;

public class TabPageSelectionListener implements TabLayout.d_2 {
    public final ViewPager pager;

    public TabPageSelectionListener(Dec_to_Frac_Main main_activity, ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    // A tab was selected: show its page
    @Override
    public void b(TabLayout.g_2 tab) {
        pager.setCurrentItem(tab.d);
        Log.e("Tab: ", " " + tab.d);
    }

    @Override
    public void c(TabLayout.g_2 tab) {

    }
}
