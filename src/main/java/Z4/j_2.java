package Z4;

import androidx.fragment.app.DialogFragment;

/** The name the rate dialog extends for androidx's DialogFragment. */
public class j_2 extends DialogFragment {
}
