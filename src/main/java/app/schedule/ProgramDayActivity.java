/*
 * Shows one channel's programs as swipeable pages, one per ScheduleDay in days, with tabs set up
 * by TabConfigurator. setupViewPager sets the action-bar title, installs a new pager adapter whose
 * pages are ProgramListFragment_ instances given the channel and day, and jumps to currentDay.
 * days, currentChannel and currentDay must be set before it runs; onNewIntent runs it again for
 * the new intent. Back and up both go through navigateUp, which reopens the main schedule table
 * when this activity is the task root.
 */
package app.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.channel.Channel;
import app.channel.ChannelUrlRegistry;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.BaseActivity;

import com.gmail.ecogeo.tvschedule2.MainScheduleTableActivity_;
import com.gmail.ecogeo.tvschedule2.ProgramListFragment_;
import com.gmail.ecogeo.tvschedule2.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class ProgramDayActivity extends BaseActivity {
    public List<ScheduleDay> days; // 날짜 목록
    public ChannelUrlRegistry channelUrlRegistry;
    public Channel currentChannel; // 현재 채널
    public ScheduleDay currentDay; // 현재 날짜

    public TabLayout tabLayout; // 날짜 탭
    public ViewPager2 viewPager; // 목록 페이지

    public class ProgramDayPagerAdapter extends FragmentStateAdapter {
        public ProgramDayPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // The page position indexes days directly; getItemCount keeps positions within its
            // size.
            ScheduleDay day = days.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_channel", currentChannel);
            bundle.putParcelable("arg_day", day);
            Fragment fragment = new ProgramListFragment_();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so later getIntent calls see it before the pager is rebuilt.
        setIntent(intent);
        setupViewPager();
    }

    public final void setupViewPager() {
        String title = currentChannel.displayName();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        ProgramDayPagerAdapter pagerAdapter = new ProgramDayPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);

        // A new mediator is attached on every setup; attach needs the ViewPager2 adapter set
        // first, which the steps above ensure.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this)).attach();

        // Passing false jumps to the current day's page without a scroll animation.
        viewPager.setCurrentItem(days.indexOf(currentDay), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The channel-site item is shown only when the registry has an entry for the current
        // channel.
        menu.findItem(R.id.action_channel_site).setVisible(channelUrlRegistry.findById(currentChannel) != null);
        return true;
    }

    @Override
    public void navigateUp() {
        // When no earlier activity is in the task, the main schedule table is started first so
        // that finishing does not leave the app; the negative request code asks for no result.
        if (isTaskRoot()) {
            // 편성표 화면으로 복귀
            Intent intent = new Intent(this, MainScheduleTableActivity_.class);
            startActivityForResult(intent, -1, null);
        }
        // Finishes in both cases.
        finish();
    }

    @Override
    public void onBackPressed() {
        // 편성표 화면으로 복귀
        navigateUp();
    }
}
