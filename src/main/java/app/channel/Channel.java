/*
 * A channel for display that joins the registry's name and keyword with the user's number,
 * favorite flag and order, and can travel between Android components as a Parcelable. Identity is
 * the id alone: equals and hashCode ignore every other field.
 */
package app.channel;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {

    public int id;
    public String name;
    public String number; // 채널번호
    public String keyword;
    public boolean favorite = false;
    /**
     * 9999 is the same value updateFavorites stores for non-favorites, which puts such channels
     * after those with smaller orders under compareByOrder.
     */
    public int order = 9999;

    public Channel(int id) {
        this.id = id;
    }

    // region 채널 정렬
    public static int compareByOrder(Channel o1, Channel o2) {
        // Sorts by order in ascending order and breaks ties by id. Example: two orders of 2 with
        // ids 5 and 3 give 5 - 3 = 2, so id 3 comes first.
        if (o1.order == o2.order) {
            return o1.id - o2.id;
        } else {
            return o1.order - o2.order;
        }
    }

    /**
     * The registry supplies name and keyword; the stored subscription supplies the number, the
     * favorite flag and the position, which becomes order.
     */
    public static Channel create(BaseChannel map, JsonChannel subscriptionChannel) {
        Channel channel = new Channel(map.id);
        channel.name = map.name;
        channel.keyword = map.keyword;
        channel.number = subscriptionChannel.getNumber();
        channel.favorite = subscriptionChannel.favorite;
        channel.order = subscriptionChannel.position;
        return channel;
    }

    // endregion

    public String displayName() {
        // Example: name "News" with number "11" gives "News [11]"; a channel with a null or empty
        // number shows the bare name.
        return hasNumber() ? name + " [" + number + "]" : name;
    }

    public boolean hasNumber() {
        return (number != null && number.length() > 0);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Channel.class != o.getClass()) return false;

        Channel channel = (Channel) o;

        return id == channel.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", number=" + number +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * The read order in Channel(Parcel) must match this write order exactly. keyword is not
     * written, so it comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeInt(this.order);
    }

    public Channel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        number = in.readString();
        favorite = (in.readInt() != 0);
        order = in.readInt();
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Channel[size];
        }
    };

}
