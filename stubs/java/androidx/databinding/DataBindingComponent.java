// Stand-in for the data binding runtime's DataBindingComponent (not served by Maven): the
// binding adapters' provider passed to DataBinderMapper.getDataBinder.
package androidx.databinding;

public interface DataBindingComponent {
}
