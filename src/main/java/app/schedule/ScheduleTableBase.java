/*
 * Lays out a day's program grid: one header per channel, hour headers along the time axis, and one
 * row of program cells per channel, with a marker at the current time. Subclasses supply the
 * layout resources and LayoutParams, so the same logic can drive different table layouts.
 * padSchedule fills gaps so that a row spans 0:00 to dayEnd. Clicks on cells open program details
 * or retry a failed load, and clicks on channel headers open that channel's schedule. Both kinds
 * of click are routed through tableListener, which is cast to BaseScheduleTableFragment.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.tvschedule.util.AppUtils;
import app.ui.ProgressHost;
import app.ui.ProgressTransformer;
import app.channel.Channel;
import app.tvschedule.ChannelDaySchedule;
import app.tvschedule.ScheduleDay;
import app.program.EmptyProgram;
import app.program.PlayTime;
import app.program.Program;
import app.settings2.FontSize;
import app.settings2.MyPreferences;
import app.settings2.SettingsHolder;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;
import com.gmail.ecogeo.tvschedule2.ChannelScheduleActivity_;
import com.gmail.ecogeo.tvschedule2.ProgramDetailActivity_;
import com.gmail.ecogeo.tvschedule2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import autodispose2.SingleSubscribeProxy;
import io.reactivex.rxjava3.core.Single;

public abstract class ScheduleTableBase {

    /**
     * Rows end at 25:00, past midnight, which matches the 24-plus hour times that Reminder also
     * handles.
     */
    public final PlayTime dayEnd = new PlayTime(25, 0);

    public final Context context;
    public final int cellHeight;
    public final int cellWidth;
    public final int minuteUnitWidth;
    public int textSize;
    /**
     * Pixel width per unit of Program.getDuration(). Hour headers span 60 units, and the marker
     * sits at now.toMinutes() times this value.
     */
    public int hourWidth;

    @Nullable
    public TableClickListener tableListener;
    public CellClickListener cellClickListener;
    public HeaderClickListener headerClickListener;

    /**
     * Last list passed to showSchedules; it starts empty.
     */
    public List<ChannelDaySchedule> schedules = new ArrayList<>();


    public ScheduleTableBase(final Context context, final SettingsHolder myPrefHelper, @Nullable TableClickListener clickListener) {
        this.context = context;
        tableListener = clickListener;
        headerClickListener = new HeaderClickListener();
        cellClickListener = new CellClickListener();
        final Resources res = context.getResources();
        minuteUnitWidth = res.getDimensionPixelSize(R.dimen.schedule_table_minute_unit_width);
        cellHeight = res.getDimensionPixelSize(R.dimen.schedule_table_cell_height);
        cellWidth = res.getDimensionPixelSize(R.dimen.schedule_table_cell_width);
        // getHourBaseWidth is called during construction, before any subclass fields are
        // initialised, so implementations must not depend on them.
        hourWidth = getHourBaseWidth() + minuteUnitWidth;
        // Text size is read once here; call loadTextSize again after the preference changes.
        loadTextSize(myPrefHelper);
    }

    @NonNull
    public final LinearLayout  buildScheduleRow(LayoutInflater inflater, LinearLayout.LayoutParams rowParams, ChannelDaySchedule schedule) {
        final LinearLayout rowView = (LinearLayout) inflater.inflate(getScheduleRowLayoutId(), null);
        rowView.setLayoutParams(rowParams);

        for (Program p : schedule.programs) {
            final int width = p.getDuration() * hourWidth;
            final LinearLayout.LayoutParams cellParams = createCellParams(width);
            final View cell = inflater.inflate(getCellLayoutId(), rowView, false);
            cell.setLayoutParams(cellParams);
            // The cell layout's root must be a TextView, since it is cast and added directly.
            final TextView item = (TextView) cell;
            final CharSequence s;
            String prefix = "";
            if (p.startTime != null) {
                // The start time is shown only for programs longer than 50 units, so 60 shows it
                // and 30 does not. Reruns get the marker regardless of length.
                if (p.getDuration() > 50) {
                    prefix += "(" + p.startTime.toTimeString(true) + ") ";
                }
            }
            if (p.rerun) {
                prefix += "[재] ";
            }
            if (prefix.length() > 0) {
                // Only the prefix gets the theme's secondary text colour; the appended title keeps
                // the default colour.
                final SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
                final ForegroundColorSpan fgSpan = new ForegroundColorSpan(AppUtils.resolveThemeValue(context, android.R.attr.textColorSecondary));
                ssb.setSpan(fgSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append(p.title);
                s = ssb;
            } else {
                s = p.title;
            }
            item.setText(s);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // CellClickListener reads this Program tag back.
            item.setTag(p);
            item.setOnClickListener(cellClickListener);
            // On-air cells get the highlight colour and bold text while keeping the current
            // typeface family.
            if (p.onAir) {
                item.setTextColor(ContextCompat.getColor(context, R.color.theme_table_onair_text));
                item.setTypeface(item.getTypeface(), Typeface.BOLD);
            }
            rowView.addView(item);
        }
        return rowView;
    }

    /** 채널 헤더 */
    public void showChannelHeaders(LinearLayout tbChannels, List<Channel> channels) {
        // Existing headers are cleared first, so calling this again rebuilds the headers rather
        // than appending.
        tbChannels.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout.LayoutParams headerParams = createChannelHeaderParams(cellWidth, cellHeight);

        for (Channel c : channels) {
            final TextView item = (TextView) inflater.inflate(getChannelHeaderLayoutId(), tbChannels, false);
            item.setLayoutParams(headerParams);
            item.setText(c.displayName());
            item.setTag(c);
            item.setOnClickListener(headerClickListener);

            tbChannels.addView(item);
        }
    }

    public void updateMarker(final LinearLayout tbSchedule, final View currentMarker) {
        // Uses the table's measured size, which is 0 before the first layout pass.
        final int w = tbSchedule.getWidth();
        final int h = tbSchedule.getHeight();

        final PlayTime now = PlayTime.now();
        final int x = now.toMinutes();

        final FrameLayout.LayoutParams params = createMarkerParams(w, h, x * hourWidth);
        currentMarker.setLayoutParams(params);
        // invalidate and requestLayout make the new params take effect on the next pass.
        currentMarker.invalidate();
        currentMarker.requestLayout();
    }

    /** 시간 헤더를 그린다. */
    public void showHourHeaders(LinearLayout view) {
        view.removeAllViews();
        final List<PlayTime> startTimes = new ArrayList<>();
        // Makes 25 headers, 0:00 through 24:00, each 60 units wide, matching the 0:00 to 25:00
        // span of dayEnd.
        for (int i = 0; i < 25; i++) {
            final PlayTime t = new PlayTime(i, 0);
            startTimes.add(t);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams params = createHourHeaderParams(60 * hourWidth);

        for (PlayTime t : startTimes) {
            TextView item = (TextView) inflater.inflate(getHourHeaderLayoutId(), view, false);
            item.setLayoutParams(params);
            item.setText(t.toTimeString(false));

            view.addView(item);
        }
    }

    public void showSchedules(LinearLayout view, List<ChannelDaySchedule> schedules) {
        // Rebuilds every row in the order of schedules; rows line up with channel headers only
        // when both lists share the same order.
        view.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout.LayoutParams rowParams = createScheduleRowParams(cellWidth, cellHeight);

        for (ChannelDaySchedule s : schedules) {
            final LinearLayout rowView = buildScheduleRow(inflater, rowParams, s);
            view.addView(rowView);
        }
        this.schedules = schedules;
    }

    /** 저장된 설정에 따라 프로그램 텍스트 크기를 불러온다. */
    public void loadTextSize(SettingsHolder myPrefHelper) {
        final MyPreferences prefs = myPrefHelper.preferences;
        // Maps the saved name through FontSize.valueOf, which throws IllegalArgumentException for
        // a name with no matching constant.
        final FontSize fs = FontSize.valueOf(prefs.getProgramTitleFontSize().get());
        textSize = fs.sizeSpForTable;
    }

    public abstract LinearLayout.LayoutParams createScheduleRowParams(int width, int height);
    public abstract FrameLayout.LayoutParams createMarkerParams(final int w, final int h, final int x);
    public abstract LinearLayout.LayoutParams createHourHeaderParams(int width);
    public abstract int getScheduleRowLayoutId();
    public abstract int getCellLayoutId();
    public abstract int getChannelHeaderLayoutId();
    public abstract int getHourBaseWidth();
    public abstract int getHourHeaderLayoutId();
    public abstract LinearLayout.LayoutParams createChannelHeaderParams(int width, int height);
    public abstract LinearLayout.LayoutParams createCellParams(int width);

    /** 테이블 안을 프로그램으로 채운다. */
    public void padSchedule(ChannelDaySchedule s) {
        List<Program> schedule = s.programs;
        // EmptySchedule is checked before emptiness, so a failed load shows retry cells even if
        // its program list is also empty.
        if (s instanceof ChannelDaySchedule.EmptySchedule) {
            s.programs = Arrays.<Program>asList(
                    new ScheduleTableBase.LoadErrorProgram(s.channel, s.day),
                    new ScheduleTableBase.LoadErrorProgram(s.channel, s.day),
                    new ScheduleTableBase.LoadErrorProgram(s.channel, s.day));
            return;
        }
        if (AppUtils.isNullOrEmptyCollection(schedule)) {
            s.programs = Arrays.<Program>asList(
                    new NoDataProgram(s.channel, s.day),
                    new NoDataProgram(s.channel, s.day),
                    new NoDataProgram(s.channel, s.day));
            return;
        }

        // If the first program starts after 0:00, a blank EmptyProgram as long as that start
        // offset is inserted at index 0, so this list must be mutable.
        final int startMinute = schedule.get(0).startTime.toMinutes();

        if (startMinute > 0) {
            final String emptyTitle = "";
            schedule.add(0, new EmptyProgram(s.channel, s.day,
                    emptyTitle, startMinute));
        }

        Program lastProgram = schedule.isEmpty() ? null : schedule.get(schedule.size() - 1);
        // A missing end time, or one later than dayEnd, is clamped to 25:00; for example, 26:10
        // becomes 25:00.
        if (lastProgram.endTime == null || lastProgram.endTime.compareTo(dayEnd) > 0) {
            lastProgram.endTime = dayEnd;
        }
        PlayTime lastEndTime = lastProgram.endTime;
        int endMinute = lastEndTime.toMinutes();
        final int endTimeDiffMinutes = dayEnd.toMinutes() - endMinute;
        // Any remaining gap up to dayEnd is filled with a blank program of that many minutes.
        if (endTimeDiffMinutes > 0) {
            final String emptyTitle = "";
            schedule.add(new EmptyProgram(s.channel, s.day,
                    emptyTitle, endTimeDiffMinutes));
        }
    }

    /**
     * Placeholder titled with a no-data message that passes 500 as its length, so three of them
     * make a wide row.
     */
    public static class NoDataProgram extends EmptyProgram {

        public NoDataProgram(Channel channel, ScheduleDay day) {
            super(channel, day, "데이터가 없습니다.", 500);
        }

    }

    /**
     * Retry placeholder whose duration is fixed at 500 and whose noBroadcast is false, so
     * CellClickListener does not ignore taps on it.
     */
    public static class LoadErrorProgram extends Program {
        public LoadErrorProgram(Channel channel, ScheduleDay day) {
            super(channel, day);
            title = "데이터를 불러오지 못했습니다. 누르면 다시 시도합니다.";
            noBroadcast = false;
        }

        @Override
        public int getDuration() {
            return 500;
        }
    }

    public class CellClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();

            // Views without a Program tag and programs marked noBroadcast are ignored.
            if (!(tag instanceof Program)) {
                return;
            }
            final Program p = (Program) tag;
            if (p.noBroadcast) {
                return;
            }
            if (tableListener != null) {
                final BaseScheduleTableFragment fragment = (BaseScheduleTableFragment) tableListener;
                // Disposes any earlier retry, then loads this channel's schedule with a 5 second
                // timeout. Errors go to ProgramLoadErrorHandler, and the result is saved through
                // ScheduleSaver. Progress is shown on the fragment's host, and the subscription is
                // tied to the fragment lifecycle. The final result goes to
                // ScheduleItemReplaceConsumer.
                if (p instanceof LoadErrorProgram) {
                    // 실패한 채널의 편성표를 다시 불러온다.
                    final Channel channel = p.channel;
                    AppUtils.disposeQuietly(fragment.retryDisposable);
                    final Single timedLoad = Single.fromCallable(new ChannelScheduleLoader(fragment, channel))
                            .timeout(5L, TimeUnit.SECONDS);
                    final Single reload = timedLoad.onErrorResumeNext(new ProgramLoadErrorHandler(fragment, channel))
                            .map(new ScheduleSaver(fragment));
                    final ProgressHost progressHost = fragment.progressHost;
                    // The disposable is kept so that the next retry tap can dispose an unfinished
                    // one first.
                    fragment.retryDisposable = ((SingleSubscribeProxy) reload.compose(new ProgressTransformer(progressHost))
                            .to(fragment.bindToLifecycle())).subscribe(new ScheduleItemReplaceConsumer(fragment, channel));
                } else {
                    final FragmentActivity activity = fragment.getActivity();
                    final Intent intent = new Intent(activity, ProgramDetailActivity_.class);
                    // The Program travels as an intent extra, so it must be Parcelable or
                    // Serializable.
                    intent.putExtra("EXTRA_PROGRAM", p);
                    if (activity instanceof Activity) {
                        // Request code -1 asks for no result, so this behaves like a plain start.
                        ActivityCompat.startActivityForResult(activity, intent, -1, null);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    public class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the channel schedule screen for the tagged channel on the fragment's current
            // day, using the same extra keys as AlarmNotifier.
            Object tag = v.getTag();

            if (!(tag instanceof Channel)) {
                return;
            }
            if (tableListener != null) {
                final Channel channel = (Channel) tag;
                final BaseScheduleTableFragment fragment = (BaseScheduleTableFragment) tableListener;
                final FragmentActivity activity = fragment.getActivity();
                final Intent intent = new Intent(activity, ChannelScheduleActivity_.class);
                intent.putExtra("EXTRA_CHANNEL", channel);
                intent.putExtra("EXTRA_DAY", fragment.day);
                if (activity instanceof Activity) {
                    ActivityCompat.startActivityForResult(activity, intent, -1, null);
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Has no methods; click handlers cast the implementation to BaseScheduleTableFragment.
     */
    public interface TableClickListener {
    }
}
