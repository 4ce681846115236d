package app.schedule;

import app.channel.ChannelCategory;

/**
 * Maps a category to a stream that loads its channels off the main thread, then applies them as
 * favorites.
 */
public final class FavoriteLoadFunction implements e.b.a.e.d_2 {
    public final ChannelSelectionActivity channelSelectionActivity;

    public FavoriteLoadFunction(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final Object b(Object obj) {
        ChannelSelectionActivity channelSelectionActivity = this.channelSelectionActivity;
        ChannelCategory channelCategory = (ChannelCategory) obj;
        ChannelFavoriteCallable favoriteCallable = new ChannelFavoriteCallable(channelSelectionActivity, channelCategory);
        // The loaded list is delivered on the scheduler returned by this factory call.
        e.b.a.b.k single = new e.b.a.f.e.d.e_2<>(favoriteCallable).h(e.b.a.a.a.b_2.a());
        SetFavoriteConsumer favoriteConsumer = new SetFavoriteConsumer(channelSelectionActivity, channelCategory);
        e.b.a.f.e.d.c_2 source = new e.b.a.f.e.d.c_2<>(single, favoriteConsumer);
        // A source that can return its value directly is unwrapped; otherwise it is wrapped.
        return (Object) source instanceof e.b.a.f.c.c_2 ? ((e.b.a.f.c.c_2) (Object) source).b() : new e.b.a.f.e.d.o<>(source);
    }
}
