package K0;

/** The name the binding classes use for androidx's ViewBinding. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
