/*
 * Scrolls the fragment's program list so that the first on-air program of today's schedule appears
 * near the top. run returns early when the day is not today, when no program is on air, or when
 * the list view is missing. Otherwise it looks that program up in the adapter's own list.
 */
package app.schedule;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.program.Program;
import app.tvschedule.ChannelDaySchedule;

import com.gmail.ecogeo.tvschedule2.ProgramListFragment;

import java.util.List;
import java.util.Objects;

/**
 * Scrolls today's schedule to the first program marked onAir.
 */
public final class ProgramScrollRunnable implements Runnable {

    /**
     * 동작을 위임할 프래그먼트.
     */
    public final ProgramListFragment fragment;
    /**
     * 프래그먼트가 표시할 상태.
     */
    public final ChannelDaySchedule state;

    /**
     * 프래그먼트와 상태를 지원하기 위해서 생성한다.
     *
     * @param fragment 동작을 위임할 프래그먼트
     * @param state 프래그먼트가 표시할 상태
     */
    public ProgramScrollRunnable(ProgramListFragment fragment, ChannelDaySchedule state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        // 표시 대상 프로그램 위치로 목록을 스크롤한다.
        ProgramListFragment fragment = this.fragment;
        ChannelDaySchedule state = this.state;
        Objects.requireNonNull(fragment);

        boolean hasValue = state.day.isToday();

        if (!hasValue) {
            return;
        }

        List<Program> programs = state.programs;
        Program current = null;

        for (Program program : programs) {
            if (program.onAir) {
                current = program;
                break;
            }
        }

        if (current == null) {
            return;
        }

        ProgramScheduleAdapter adapter = fragment.adapter;
        Objects.requireNonNull(adapter);
        // The position comes from the adapter's list, not from state.programs, so the program has
        // to be in both. If it is absent, indexOf yields -1, which the clamp below turns into 0.
        int position = adapter.programs.indexOf(current);
        RecyclerView programListView = fragment.recyclerView;

        if (programListView == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) programListView.getLayoutManager();
        if (layoutManager != null) {
            // Scrolling to one row before the on-air program leaves the previous program visible
            // above it; for example position 5 scrolls to 4, and position 0 stays at 0.
            layoutManager.scrollToPositionWithOffset(Math.max(position - 1, 0), 0);
        }
    }
}
