package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an app whose layouts use no
 * binding adapters of their own: empty, it only names the type the runtime's signatures take.
 */
public interface DataBindingComponent {
}
