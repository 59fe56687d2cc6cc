package core;

/** The name the binding classes use for androidx's ViewBinding. */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
