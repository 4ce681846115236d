/*
 * Two-page detail screen for one program: page 0 is ProgramAlarmFragment_ and page 1 is
 * ProgramWebViewFragment_. Both receive the program under ARG_PROGRAM, so program must be set
 * before the pager creates its pages.
 */
package app.schedule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.program.Program;
import app.tvschedule.util.BaseActivity;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment_;
import com.gmail.ecogeo.tvschedule2.ProgramWebViewFragment_;
import com.google.android.material.tabs.TabLayout;

public class ProgramDetailActivity extends BaseActivity {
    public Program program;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public class ProgramDetailPagerAdapter extends FragmentStateAdapter {
        public ProgramDetailPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0: {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARG_PROGRAM", program);
                    Fragment fragment = new ProgramAlarmFragment_();
                    fragment.setArguments(bundle);
                    return fragment;
                }
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARG_PROGRAM", program);
                    Fragment fragment = new ProgramWebViewFragment_();
                    fragment.setArguments(bundle);
                    return fragment;
                }
                default:
                    // While getItemCount returns 2 the pager asks only for positions 0 and 1; any
                    // other position throws.
                    throw new IllegalArgumentException("No fragment.");
            }
        }

        @Override
        public int getItemCount() {
            // Must match the number of cases above.
            return 2;
        }
    }
}
