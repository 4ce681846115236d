/*
 * Static helpers that build strings with StringBuilder or + concatenation, plus a few small
 * arithmetic, logging, set and Binder helpers. Methods taking byteCapacity use it only as the
 * builder's initial capacity, so the text is never cut to that size. Methods returning a
 * StringBuilder let callers keep appending, as FeedbackClickListener does with newBuilderFrom and
 * appendIntStr. Methods given a caller's StringBuilder change it in place, so the caller sees the
 * added text even when a String is also returned.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import d.c.b.b.a.w.b.g1;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

import java.util.HashSet;

public class StringUtils {

    /**
     * A negative byteCapacity makes the StringBuilder constructor throw
     * NegativeArraySizeException; concatIntStr(16, "id=", 7) gives "id=7".
     */
    public static String concatIntStr(int byteCapacity, String str, int i1) {
        return new StringBuilder(byteCapacity)
                .append(str).append(i1).toString();
    }

    public static String concatIntStrIntStr(int byteCapacity, String str, int i1, String str2, int i2) {
        return new StringBuilder(byteCapacity)
                .append(str).append(i1).append(str2).append(i2).toString();
    }

    public static String concatStrLongStr(int byteCapacity, String str, long l1, String str2) {
        return new StringBuilder(byteCapacity)
                .append(str).append(l1).append(str2).toString();
    }

    /**
     * Appends one space-led summary of the view, its adapter, layout manager and context to sb and
     * returns all of sb's content, so any text already in sb comes first.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        return sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext()).toString();
    }

    public static String appendChar(String str, char c) {
        return str + c;
    }

    /**
     * Shifts by a, scales by b, then offsets by c: scaleOffset(5, 1, 2, 3) gives (5 - 1) * 2 + 3 =
     * 11.
     */
    public static float scaleOffset(float value, float a, float b, float c) {
        return (value - a) * b + c;
    }

    public static int sumInts(int i1, int i2, int i3, int i4) {
        return i1 + i2 + i3 + i4;
    }

    public static String concatStrInt(String str, int i1) {
        return str + i1;
    }

    public static String concatStrIntStr(String str, int i1, String str2) {
        return str + i1 + str2;
    }

    public static String concatStrObjStr(String str, Fragment obj, String str2) {
        return str + obj + str2;
    }

    public static String concatStr(String str, String str2) {
        return str + str2;
    }

    public static String concatStr3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatStrObj(String str, TemporalField obj) {
        return str + obj;
    }

    public static String appendIntStr(StringBuilder sb, int i1, String str) {
        return sb.append(i1).append(str).toString();
    }

    public static String appendStrStr(StringBuilder sb, String str, String str2) {
        return sb.append(str).append(str2).toString();
    }

    public static String appendStr3(StringBuilder sb, String str, String str2, String str3) {
        return sb.append(str).append(str2).append(str3).toString();
    }

    public static String appendStr4(StringBuilder sb, String str, String str2, String str3, String str4) {
        return sb.append(str).append(str2).append(str3).append(str4).toString();
    }

    /**
     * The product is taken in int, so it wraps on overflow before dividing; division truncates
     * toward zero and i3 == 0 throws ArithmeticException. Example: mulDivAdd(7, 3, 2, 1) is 21 / 2
     * + 1 = 10 + 1 = 11.
     */
    public static int mulDivAdd(int i1, int i2, int i3, int i4) {
        return (i1 * i2) / i3 + i4;
    }

    /**
     * Appends the runtime class's fully qualified name rather than obj's toString, and a null obj
     * throws NullPointerException.
     */
    public static String appendClassName(TemporalAccessor obj, StringBuilder sb) {
        return sb.append(obj.getClass().getName()).toString();
    }

    public static StringBuilder newBuilderWith(int byteCapacity, String str) {
        return new StringBuilder(byteCapacity).append(str);
    }

    public static StringBuilder newBuilderWithInts(int byteCapacity, String str, int i1, String str2, int i2) {
        return new StringBuilder(byteCapacity)
                .append(str).append(i1).append(str2).append(i2);
    }

    public static StringBuilder newBuilderWithLong(int byteCapacity, String str, long l1, String str2) {
        return new StringBuilder(byteCapacity).append(str).append(l1).append(str2);
    }

    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderWithObj(String str, TemporalAccessor obj, String str2) {
        return new StringBuilder().append(str).append(obj).append(str2);
    }

    /**
     * The tag is the last argument here, although Log.w takes it first.
     */
    public static void logWarn(int byteCapacity, String str, int i1, String tag) {
        Log.w(tag, new StringBuilder(byteCapacity)
                .append(str).append(i1).toString());
    }

    public static void appendStrLongStr(StringBuilder sb, String str, long l1, String str2) {
        sb.append(str).append(l1).append(str2);
    }

    /**
     * The message and cause go only to g1.g; the returned RemoteException is built with neither.
     */
    public static RemoteException remoteError(String str, Throwable th) {
        g1.g(str, th);
        return new RemoteException();
    }

    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str).append(str2).append(str3).append(str4);
    }

    /**
     * Raw HashSet: equal strings collapse into one entry, so the set grows by anywhere from zero
     * to four.
     */
    public static void addFourToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not read from or recycle
     * data again.
     */
    public static IObjectWrapper readStubInterface(Parcel data) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return asInterface;
    }
}
