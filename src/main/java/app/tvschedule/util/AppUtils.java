package app.tvschedule.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmSortOrder;
import app.alarm.ChannelTitleComparator;
import app.alarm.Reminder;
import app.alarm.RepeatType;
import app.alarm.StartMinuteComparator;
import app.alarm.StartTimeComparator;
import app.alarm.TitleComparator;
import app.channel.ChannelRegistry;
import app.channel.ChannelUrlRegistry;
import app.channel.CodedChannel;
import app.channel.KeyedChannel;
import app.channel.ServiceChannel;
import app.core.Action;
import app.core.ValueCallback;
import app.program.PlayTime;
import app.tvschedule.ScheduleDay;
import app.ui.ActionClickListener;
import app.ui.BannerAdListener;
import app.ui.NativeAdListener;
import app.ui.NativeAdLoadListener;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.gmail.ecogeo.library.support.NativeAdDestroyObserver;
import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.tvschedule2.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.disposables.Disposable;

import org.threeten.bp.LocalDate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers shared by the screens: text and collection checks, views, messages, alarms,
 * Rx lifecycle scopes, ads and the channel table.
 */
public final class AppUtils
{
    /** Google's sample ad unit ids. */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private AppUtils()
    {
    }

    public static boolean isNullOrEmpty(String s)
    {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s)
    {
        return !isNullOrEmpty(s);
    }

    public static boolean isNullOrEmptyCollection(Collection<?> c)
    {
        return c == null || c.isEmpty();
    }

    /**
     * Reads the stream as UTF-8 text and hands each line, without its line end, to the callback.
     * The stream is closed afterwards.
     */
    public static void readLines(InputStream in, ValueCallback<String> callback) throws IOException
    {
        // UTF-8 is fixed rather than the platform default; try-with-resources closes reader and
        // stream, also when the callback throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            // readLine drops "\n", "\r" or "\r\n"; an empty stream makes no calls.
            while ((line = reader.readLine()) != null) {
                callback.accept(line);
            }
        }
    }

    /**
     * The app's channel table and each channel's live-site address.
     */
    public static void populateChannelMap(ChannelRegistry registry, ChannelUrlRegistry urls)
    {
        // These ids are the ones ChannelCategory lists (1 to 8); each channel's live address is
        // registered with it.
        registry.add(new CodedChannel(1, "KBS1", " 케이비에스 kbs", "501", true).addKbsUrl(urls, "11"));
        registry.add(new CodedChannel(2, "KBS2", " 케이비에스 kbs", "502", true).addKbsUrl(urls, "12"));
        registry.add(new KeyedChannel(3, "MBC", " 엠비씨", "5100", "11").addMbcUrl(urls, "1"));
        registry.add(new KeyedChannel(4, "SBS", " 에스비에스", "5100", "12").addUrl(urls, "https://www.sbs.co.kr/live/S01"));
        registry.add(new ServiceChannel(5, "EBS1", " 이비에스", "13").addUrl(urls, "https://www.ebs.co.kr/tv/show?prodId=onair"));
        registry.add(new ServiceChannel(6, "YTN", " 와이티엔 뉴스", "24").addUrl(urls, "https://www.ytn.co.kr/live/"));
        registry.add(new CodedChannel(7, "JTBC", " 제이티비씨", "515").addUrl(urls, "https://onair.jtbc.co.kr/"));
        registry.add(new KeyedChannel(8, "tvN", " 티비엔", "5200", "34").addUrl(urls, "https://www.tving.com/live/C00551"));
    }

    /** VISIBLE or GONE; a null view (a panel not inflated yet) is left alone. */
    public static void setVisibleOrGone(View view, boolean visible)
    {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** VISIBLE or INVISIBLE, so the view keeps its place in the layout. */
    public static void setVisible(View view, boolean visible)
    {
        // No null check, unlike setVisibleOrGone: the view must exist.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The colour a theme attribute stands for, whether it names a colour resource or holds a value. */
    public static int resolveThemeValue(Context context, int attr)
    {
        TypedValue value = new TypedValue();
        // true follows references, so an attribute pointing at another attribute resolves to the
        // final value.
        context.getTheme().resolveAttribute(attr, value, true);
        // A nonzero resourceId means a colour resource was named; otherwise data already holds the
        // colour.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static void showToast(Context context, int res)
    {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    /** A Snackbar on the anchor, or a Toast when there is none. */
    public static void showMessage(Context context, View anchor, int res)
    {
        if (anchor != null) {
            Snackbar.make(anchor, res, Snackbar.LENGTH_SHORT).show();
        } else {
            showToast(context, res);
        }
    }

    /**
     * Tells that the save succeeded; OK closes the dialog and runs onClose. The screen's native ad
     * view stays as it is.
     */
    public static void showSaveResultDialog(Activity activity, NativeAdTemplateView adView, Action onClose)
    {
        // Not cancelable, so back or a tap outside cannot dismiss it and onClose runs only through
        // OK.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.eco_success_save)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ActionClickListener(onClose))
                .show();
    }

    /** Sorts the reminders in place by the chosen order. */
    public static void sortAlarms(List<Reminder> alarms, AlarmSortOrder order)
    {
        Comparator<Reminder> comparator;
        // A null order throws NullPointerException here.
        switch (order) {
            case PROGRAM_TITLE:
                comparator = TitleComparator.INSTANCE;
                break;
            case CHANNEL_NAME:
                comparator = ChannelTitleComparator.INSTANCE;
                break;
            case PLAY_TIME:
                comparator = StartTimeComparator.INSTANCE;
                break;
            // Any order not listed above sorts by start minute.
            default:
                comparator = StartMinuteComparator.INSTANCE;
                break;
        }
        // Stable sort: reminders that compare equal keep their current order.
        Collections.sort(alarms, comparator);
    }

    /**
     * Days from today until the reminder next fires: 0 is today. A start hour of 24 or more falls
     * on the next calendar day. A one-time reminder counts from its own date (negative when past).
     *
     * @param todayDayOfWeek today's day of week, 1 (Monday) to 7 (Sunday)
     */
    public static int nextAlarmDay(int todayDayOfWeek, PlayTime now, Reminder reminder)
    {
        LocalDate date = ScheduleDay.parse(reminder.dayKey).date;
        int minutes = reminder.startTime.toMinutes();
        // A start hour of 24 or more is moved to the next day, e.g. hour 25 becomes hour 1 there:
        // 24 * 60 minutes are taken off.
        if (reminder.startTime.hour > 23) {
            date = date.plusDays(1);
            minutes -= 24 * 60;
        }
        // Only the time of day is compared; a start equal to now still counts as not passed.
        boolean passedToday = minutes < now.toMinutes();

        if (reminder.repeatType == RepeatType.DAILY) {
            // Daily: today if the start is still ahead, otherwise tomorrow.
            return passedToday ? 1 : 0;
        }
        if (reminder.repeatType == RepeatType.WEEKLY) {
            // +7 keeps the result from going negative, e.g. Friday (5) from Wednesday (3): (5 - 3
            // + 7) % 7 = 2; Monday (1): (1 - 3 + 7) % 7 = 5.
            int days = (date.getDayOfWeek().getValue() - todayDayOfWeek + 7) % 7;
            // Same weekday but the start has passed: next week, 7 days.
            return days == 0 && passedToday ? 7 : days;
        }
        // Uses the device clock and zone rather than the now argument; the date is already moved
        // for hours above 23.
        return (int) (date.toEpochDay() - LocalDate.now().toEpochDay());
    }

    /** Adds a banner ad at the end of the container. */
    public static void createBannerAd(Activity activity, ViewGroup container)
    {
        AdView adView = new AdView(activity);
        // Size and unit id must be set before loadAd.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdListener(new BannerAdListener());
        // The view is in the container before the request starts.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inflates the native ad template into the owner's ad container, loads an ad into it and
     * releases the ad when the owner is destroyed.
     */
    public static void inflateNativeAd(Context context, Activity owner, int layoutRes)
    {
        // The owner's layout must contain eco_admob_container; inflating with attach false lets
        // addView add the view exactly once.
        ViewGroup container = owner.findViewById(R.id.eco_admob_container);
        NativeAdTemplateView adView = (NativeAdTemplateView) LayoutInflater.from(context).inflate(layoutRes, container, false);
        container.addView(adView);
        ((LifecycleOwner) owner).getLifecycle().addObserver(new NativeAdDestroyObserver(adView));
        loadNativeAd(context, adView);
    }

    /** Loads a native ad into the view; the view is hidden if none comes. */
    public static void loadNativeAd(Context context, NativeAdTemplateView adView)
    {
        AdLoader adLoader = new AdLoader.Builder(context, NATIVE_AD_UNIT_ID)
                .forNativeAd(new NativeAdListener(adView))
                .withAdListener(new NativeAdLoadListener(adView))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void addDividerDecoration(Context context, RecyclerView recyclerView)
    {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    /** Disposes unless null or already disposed. */
    public static void disposeQuietly(Disposable disposable)
    {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** Disposes the subscription when the owner reaches the end of its current lifecycle span. */
    public static <T> AutoDisposeConverter<T> lifecycleObservable(LifecycleOwner owner)
    {
        // The end follows the state at subscribe time, e.g. subscribed in onCreate it ends at
        // onDestroy, in onResume at onPause.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /** Disposes the subscription when the owner reaches the given event. */
    public static <T> AutoDisposeConverter<T> lifecycleObservableForEvent(LifecycleOwner owner, Lifecycle.Event event)
    {
        // Ends at the given event whatever the state at subscribe time.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event));
    }
}
