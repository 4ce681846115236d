/*
 * Turns one channel category into a one-shot load of its channels. A ChannelFavoriteCallable does
 * the filtering. Its result is delivered on the Android main thread and handed to a
 * SetFavoriteConsumer built for the same category. It is returned as an Observable so it can join
 * an Observable chain.
 */
package app.schedule;

import app.channel.ChannelCategory;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class FavoriteLoadFunction implements Function {
    public final ChannelSelectionActivity channelSelectionActivity;

    public FavoriteLoadFunction(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final Object apply(Object obj) {
        ChannelSelectionActivity channelSelectionActivity = this.channelSelectionActivity;
        ChannelCategory channelCategory = (ChannelCategory) obj;
        ChannelFavoriteCallable favoriteCallable = new ChannelFavoriteCallable(channelSelectionActivity, channelCategory);
        // observeOn moves only the downstream steps, including the doOnSuccess consumer, onto the
        // main thread; where the callable runs depends on how the result is subscribed.
        Single single = Single.fromCallable(favoriteCallable).observeOn(AndroidSchedulers.mainThread());
        SetFavoriteConsumer favoriteConsumer = new SetFavoriteConsumer(channelSelectionActivity, channelCategory);
        Single source = single.doOnSuccess(favoriteConsumer);
        return source.toObservable();
    }
}
