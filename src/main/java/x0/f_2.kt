package x0

import B0.b_2
import B0.d_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Room's DatabaseConfiguration: a is the context, b the file name, c the open-helper factory. */
class f_2(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField
    val a: Context = configuration.context

    @JvmField
    val b: String? = configuration.name

    @JvmField
    val c = Factory(configuration.sqliteOpenHelperFactory)

    class Factory(private val factory: SupportSQLiteOpenHelper.Factory) {
        fun a(configuration: b_2) = d_2(factory.create(configuration.configuration))
    }
}
