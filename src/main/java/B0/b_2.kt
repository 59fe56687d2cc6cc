/*
 * Bundles a context, database name, callback and two flags so open-helper setup can pass them
 * around as one value.
 */
package B0

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** SupportSQLiteOpenHelper.Configuration, built from the arguments in the same order. */
class b_2(
    context: Context,
    name: String?,
    callback: SupportSQLiteOpenHelper.Callback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
) {
    /**
     * Built once at construction; the arguments are kept nowhere else, so this field is the only
     * way to read them.
     */
    val configuration = SupportSQLiteOpenHelper.Configuration(
        context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery
    )
}
