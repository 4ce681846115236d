/*
 * Maps one Channel to an Observable that emits a single schedule item. ProgramSaveCallable does
 * the load on the IO scheduler. ChannelScheduleFallback turns a timeout or error into an empty
 * schedule, so this stream does not fail. The fragment and forceRefresh are captured at
 * construction and passed unchanged to the callable.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.channel.Channel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class ChannelScheduleFunction implements Function {

    public final boolean forceRefresh;

    public final BaseScheduleTableFragment fragment;

    public ChannelScheduleFunction(BaseScheduleTableFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object apply(Object o) {
        BaseScheduleTableFragment fragment = this.fragment;
        boolean refresh = this.forceRefresh;
        // The cast assumes upstream emits Channel items; any other type throws ClassCastException
        // here.
        Channel channel = (Channel) o;

        // 5초 안에 불러오지 못하거나 오류가 나면 빈 스케줄로 대체
        return Single.fromCallable(
                new ProgramSaveCallable(fragment, channel, refresh))
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new ChannelScheduleFallback(fragment, channel))
                .toObservable();
    }
}
