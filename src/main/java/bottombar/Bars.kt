package bottombar

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

// Material's snackbar under the names the activity's prompts use.
typealias MessageBar = Snackbar

typealias TransientBottomBar = BaseTransientBottomBar<Snackbar>
