// Stand-in for the data binding runtime's ViewDataBinding (not served by Maven): the base of
// generated bindings; the app has none, so its mappers return null.
package androidx.databinding;

public abstract class ViewDataBinding {
}
