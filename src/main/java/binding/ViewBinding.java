package binding;

/** The name the binding classes use for androidx's ViewBinding. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
