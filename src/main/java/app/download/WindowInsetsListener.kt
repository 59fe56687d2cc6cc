/*
 * Shared four-argument callback whose kind code, fixed at construction, decides what the stored
 * object is and what to do with it. Every kind except 1 treats the object as a screen binding or
 * toolbar, applies the second argument's top window inset to that toolbar, and returns Unit. Kind
 * 1 acts as an SQLite cursor factory instead: the stored object is a SupportSQLiteQuery whose
 * arguments are bound into the framework query, and a new cursor over that query is returned.
 */
package app.download

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.view.WindowInsets
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.util.getTopInset
import com.vellator.instasave.databinding.FragmentOverviewBinding
import com.vellator.instasave.databinding.FragmentProfileBinding
import com.vellator.instasave.databinding.FragmentSearchBinding
import com.vellator.instasave.databinding.FragmentSettingsAppearanceBinding
import com.vellator.instasave.databinding.FragmentSettingsBinding
import com.vellator.instasave.view.toolbar.AppToolbar

internal class WindowInsetsListener(
    private val binding: Any,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        when (kind) {
            // Inset kinds read only the second argument; the first, third and fourth are ignored.
            0 -> (binding as FragmentProfileBinding).toolbar.applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
            1 -> {
                // Cursor factory: binds the query arguments before the cursor is created
                val driver = second as SQLiteCursorDriver?
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                (binding as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
            2 -> (binding as FragmentSettingsBinding).toolbar.applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
            3 -> (binding as FragmentSettingsAppearanceBinding).toolbar.applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
            4 -> (binding as FragmentSearchBinding).toolbar.applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
            // Kind 5 stores the toolbar itself rather than a binding, so it is cast directly.
            5 -> (binding as AppToolbar).applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
            else -> (binding as FragmentOverviewBinding).toolbar.applyTopInset(
                (second as WindowInsets).getTopInset(),
            )
        }
        return Unit
    }

}
