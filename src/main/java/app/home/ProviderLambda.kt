/*
 * Bundles many unrelated zero-argument actions into one function class, picking the action by
 * index and casting the stored target to the type that action needs. Most cases build and return
 * an object from the target: paging sources, dialog host lists, view bindings, iterators, config
 * copies, SQLite helpers and member lists. The rest perform a side effect and return Unit. Each
 * index must be paired with a target of the matching type.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2
import androidx.lifecycle.ViewModelStoreOwner
import app.billing.BillingLifecycleHolder
import app.config.ConfigBlock
import app.config.ConfigBuilder
import app.config.ConfigHolder
import app.config.ConfigValue
import app.container.DataModule
import app.datastore.DataStoreHolder
import app.datastore.DataStoreWrapper
import app.db.QueryBuilder
import app.delegate.ConfigValue1
import app.descriptors.CallableMember
import app.descriptors.FunctionMember
import app.download.ScreenActionProvider
import app.download.dao.PostInfoStore
import app.download.dao.RoomPagingSource
import app.error.ErrorHolder
import app.holder2.PostStore
import app.main.LazyProvider
import app.media.MediaContainerHolder
import app.media.presenter.MediaPresenter
import app.net.HandshakeHolder
import app.overrides.OverrideResolver
import app.posts.PostContainerHolder
import app.radio.RadioButtonBinder
import app.reels.ContainerHolder
import app.retry.DownloadListener
import app.retry.DownloadListenerWrapper
import app.scope.FakeOverrideCollector
import app.scope.PropertyHolder
import app.scope.ScopeWrapper
import app.scope.SubstitutingScope
import app.scope.TypeScope
import app.selection.SelectionCallback
import settings.SettingsFragment
import app.sqlite.DatabaseConfig
import app.sqlite.DatabaseHelper
import app.sqlite.OpenCallback
import app.time.CalendarHolder
import app.types.TypeHolder
import app.types.TypeProjection
import app.ui.dialog.DialogHost
import app.ui.dialog.PremiumOfferDialog
import app.util.ListCompaction
import com.bumptech.glide.b_2
import com.vellator.instasave.databinding.DialogSimpleBinding
import com.vellator.instasave.databinding.ItemMediaSelectionBinding
import com.vellator.instasave.databinding.ItemProfileHighlightBinding
import java.io.File
import java.lang.reflect.Modifier
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Ref

/**
 * A target of the wrong runtime type for its index fails with ClassCastException at that case's
 * cast.
 */
class ProviderLambda(val target: Any?, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                (target as Ref.ObjectRef<Any?>).element = null
                Unit
            }

            1 -> {
                val postInfoStore = (target as PostStore).value as PostInfoStore
                // Rows come back newest id first; for example ids 5, 3, 9 are returned as 9, 5, 3.
                val query = b_2.b(0, "SELECT * FROM Post ORDER BY id DESC")
                // Three table names are passed with the query, although the query itself reads
                // only Post.
                val tables = arrayOf("PostInfo", "DownloadPostInfo", "Post")
                RoomPagingSource(postInfoStore, query, postInfoStore.database, tables)
            }

            // Cases 2, 11 and 13 all take the owner from a provider and cast it to
            // ViewModelStoreOwner.
            2 -> (target as PremiumFragmentLambda0).invoke() as ViewModelStoreOwner

            3 -> {
                // Collects the context and every fragment (one level of children deep) that is a dialog host
                val hosts = ArrayList<DialogHost>()
                val context = (target as PremiumOfferDialog).context
                // A dialog without a context yields an empty list. The order is the context first,
                // then each fragment followed by its direct children. Fragments nested more deeply
                // are not visited.
                if (context != null) {
                    if (context is DialogHost) {
                        hosts.add(context)
                    }
                    if (context is AppCompatActivity) {
                        val fragments = context.supportFragmentManager.fragments
                        for (fragment in fragments) {
                            if (fragment is DialogHost) {
                                hosts.add(fragment)
                            }
                            val children = fragment.childFragmentManager.fragments
                            for (child in children) {
                                if (child is DialogHost) {
                                    hosts.add(child)
                                }
                            }
                        }
                    }
                }
                hosts
            }

            4 -> {
                val host = target as Context
                // Inflated with no parent and without attaching, so the caller must place
                // binding.root into a view itself.
                val binding = DialogSimpleBinding.inflate(LayoutInflater.from(host), null, false)
                binding
            }

            5 -> {
                val holder = target as BillingLifecycleHolder
                val radioButton = holder.radioButton
                val callback = SelectionCallback(holder, 17)
                // Ties the selection callback built from the holder to the holder's radio button.
                RadioButtonBinder(callback, radioButton)
            }

            6 -> {
                (target as QueryBuilder).buildQuery()
            }

            // Cases 8 and 9 return a plain iterator over an array or an iterable target.
            7 -> DownloadListenerWrapper(target as DownloadListener)
            8 -> (target as Array<*>).iterator()
            9 -> (target as Iterable<*>).iterator()
            10 -> {
                val holder = target as ContainerHolder
                // Cases 10, 28 and the default case build a DataModule in the same way, from the
                // options of their holder's container value.
                DataModule(holder.container.value.firstOption, holder.container.value.secondOption)
            }

            11 -> (target as LazyProvider).invoke() as ViewModelStoreOwner
            12 -> {
                val block = ConfigBlock.block
                val holder = target as ConfigHolder
                val builder = holder.builder
                val copy = ConfigBuilder()
                // declaredFields covers only fields declared on ConfigBuilder itself. Fields whose
                // value is not a ConfigValue1 are skipped and keep the defaults of the fresh
                // builder.
                val fields = ConfigBuilder::class.java.declaredFields
                // Copies every delegated, non-static property of the builder into a fresh builder
                for (field in fields) {
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        val property = field.get(builder) as? ConfigValue1<Any?>
                        if (property != null) {
                            field.name.startsWith("is")
                            var getterName = field.name
                            // Derives the getter name for the property reference; for example,
                            // field "timeout" becomes "getTimeout". An empty name is left
                            // unchanged.
                            if (getterName.length > 0) {
                                getterName = getterName[0].uppercaseChar() + getterName.substring(1)
                            }
                            // Reads the current value through the original delegate.
                            val value = property.getValue(
                                builder,
                                PropertyReference1Impl(
                                    ConfigBuilder::class,
                                    field.name,
                                    "get" + getterName
                                )
                            )
                            // The copy gets a new ConfigValue bound to itself, so it holds no
                            // delegate object taken from the original builder.
                            field.set(copy, ConfigValue(value, copy))
                        }
                    }
                }
                // The block runs before locking, so it can still change the copied values; locked
                // is set only afterwards.
                block.invoke(copy)
                copy.locked = true
                ConfigHolder(copy)
            }

            13 -> (target as ScreenActionProvider).invoke() as ViewModelStoreOwner

            14 -> {
                a_2.m((target as ItemProfileHighlightBinding).image)
                Unit
            }

            15 -> (target as TypeProjection).type

            16 -> {
                // Throws NullPointerException when the holder has no handshake. Any peer
                // certificate that is not X509 fails the cast.
                val handshake = (target as HandshakeHolder).handshake!!
                handshake.peerCertificates().map { it as X509Certificate }
            }

            17 -> {
                (target as ErrorHolder).javaClass
                throw NullPointerException()
            }

            18 -> {
                // For example, millis 0 yields the epoch instant, expressed in the holder's
                // TIME_ZONE.
                val calendar = Calendar.getInstance(CalendarHolder.TIME_ZONE)
                calendar.setTimeInMillis((target as CalendarHolder).millis)
                calendar
            }

            19 -> {
                val databaseConfig = (target as DatabaseConfig)
                val name = (databaseConfig.name)
                val context = (databaseConfig.context)

                val helper: SQLiteOpenHelper
                // The absolute path under noBackupFilesDir is used only when a name exists and
                // usePath is set; otherwise the name is passed through unchanged.
                helper = if (name != null && databaseConfig.usePath) DatabaseHelper(
                    context,
                    File(context.noBackupFilesDir, name).absolutePath,
                    OpenCallback(),
                    databaseConfig.hook, databaseConfig.enableFk
                ) else DatabaseHelper(
                    context,
                    databaseConfig.name,
                    OpenCallback(), databaseConfig.hook, databaseConfig.enableFk
                )
                // Set on the helper before it is returned, so the setting is in place before the
                // database is first opened through it.
                helper.setWriteAheadLoggingEnabled(databaseConfig.walEnabled)
                helper

            }

            20 -> {
                // The context comes from the presenter's view, which must itself be a
                // SettingsFragment.
                val context: Context =
                    ((target as SettingsFragment).presenter.view as SettingsFragment).requireContext()
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Targets this package's own system app-details screen, using a package URI built
                // from the context's package name.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null))
                context.startActivity(intent)
                Unit
            }

            21 -> {
                val presenter = target as MediaPresenter
                // Case 21 sets both the scroll flag and the back-navigation flag of the presenter
                // to false.
                presenter.canScroll.setValue(false)
                presenter.canGoBack.setValue(false)
                Unit
            }

            22 -> {
                val binding = (target as ItemMediaSelectionBinding)
                a_2.m(binding.itemImage)
                // Removing the listener means later checked-state changes on this checkbox call no
                // earlier handler.
                binding.itemCheckbox.setOnCheckedChangeListener(null)
                Unit
            }

            23 -> {
                val holder = target as PropertyHolder
                val members = holder.getMembers()
                // Collects fake overrides generated for the inherited members, as gathered by
                // FakeOverrideCollector.
                val fakeOverrides = ArrayList<Any?>(3)
                val containingClass = holder.containingClass
                // Gathers members from the member scope of every supertype and keeps only the
                // callable ones.
                val inherited = containingClass.typeConstructor.supertypes
                    .flatMap { android.support.v4.media.session.b_2.A(it.memberScope, null, 3) }
                    .filterIsInstance<CallableMember>()
                // Inherited members are grouped by name, then split into functions and the rest
                for ((name, group) in inherited.groupBy { it.name }) {
                    for ((isFunction, descriptors) in group.groupBy { it is FunctionMember }) {
                        val resolver = OverrideResolver.DEFAULT
                        // Only function groups are checked against the holder's own members of the
                        // same name; other groups are given an empty list.
                        val fromCurrent =
                            if (isFunction) members.filter { (it as FunctionMember).name == name } else emptyList()
                        resolver.generateOverridesInGroup(
                            name,
                            descriptors,
                            fromCurrent,
                            containingClass,
                            FakeOverrideCollector(fakeOverrides, holder)
                        )
                    }
                }
                // The result lists the declared members first, followed by the compacted fake
                // overrides.
                members + ListCompaction.compact(fakeOverrides)
            }

            24 -> {
                // The scope comes from invoking the target, and a ScopeWrapper is unwrapped one
                // level.
                val scope = (target as Function0<*>).invoke() as TypeScope
                (if (scope is ScopeWrapper) scope.unwrap() else scope)
            }

            25 -> {
                val scope = target as SubstitutingScope
                // Applies the scope's substitution to the contents gathered from its worker scope.
                scope.substitute(android.support.v4.media.session.b_2.A(scope.workerScope, null, 3))
            }

            26 -> {
                // Returns a new TypeHolder built from the same substitution.
                TypeHolder((target as TypeHolder).substitution)
            }

            27 -> {
                DataStoreWrapper((target as DataStoreHolder))
            }

            28 -> {
                val holder = (target as PostContainerHolder)
                DataModule(holder.container.value.firstOption, holder.container.value.secondOption)
            }

            else -> {
                // Any index outside 0 to 28 falls here and expects a MediaContainerHolder.
                val holder = (target as MediaContainerHolder)
                DataModule(holder.container.value.firstOption, holder.container.value.secondOption)
            }
        }
    }
}
