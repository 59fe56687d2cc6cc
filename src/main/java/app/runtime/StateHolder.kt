/*
 * Stores eight untyped slots whose meaning depends on which constructor ran: error-state
 * publishing around a DivView, calendar item styles and a paint read from the theme, the
 * parameters of one work run, a binder and resolver with a keyed attachment map, or plain strings.
 * The methods cast fixed slots. publishState expects listeners to be the LinkedHashSet of the
 * DivView form. detachAll and attachView expect listenersByKey to be the LinkedHashMap of the
 * binder form. Each works only when those slots hold those types.
 */
package app.runtime

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import androidx.appcompat.widget.p1_2
import androidx.work.impl.WorkDatabase
import binder.DivBinder
import bindings.ViewAttachment
import colors.ThemeColors
import dispatch.IndexedLambda
import divlog.DivLogger
import divview.DivView
import errors.ErrorConfig
import errors.ErrorState
import foreground.ForegroundHandler
import io.sentry.d1_2
import monitoring.ErrorMonitor
import resolver.DivResolver
import styleable.Styleables
import styles.ItemStyle
import support.TypedHolder
import theme.AttrResolver
import views.BoundView
import workconfig.WorkConfig
import workexec.TaskExecutor
import workspec.WorkSpecRecord

/**
 * Holder whose slots are filled differently by each constructor.
 */
class StateHolder {
    @JvmField
    val owner: Any?

    @JvmField
    val host: Any?

    @JvmField
    val listeners: Any?

    @JvmField
    var currentView: Any? = null

    @JvmField
    val pendingItems: Any?

    @JvmField
    val listenersByKey: Any?

    @JvmField
    var state: Any? = null

    @JvmField
    var store: Any? = null

    /**
     * Starts with an empty listener set and lists, and with an initial ErrorState, so state holds
     * an ErrorState from the start.
     */
    constructor(owner: ErrorMonitor?, div2View: DivView) {
        this.owner = owner
        host = div2View
        listeners = LinkedHashSet<Any?>()
        currentView = ArrayList<Any?>()
        pendingItems = ArrayList<Any?>()
        listenersByKey = IndexedLambda(this, 10)
        state = ErrorState("", "", 0, 0, false)
    }

    constructor(context: Context) {
        // Reads the styled attributes for a theme attribute, then builds one style per indexed
        // resource id; index 7 is read as colours whose default becomes the paint colour.
        val array: TypedArray = context.obtainStyledAttributes(
            AttrResolver.resolve(
                2130969498,
                com.google.android.material.datepicker.p_2::class.java.canonicalName,
                context
            ).data,
            Styleables.calendarAttrs
        )
        owner = ItemStyle.create(context, array.getResourceId(4, 0))
        currentView = ItemStyle.create(context, array.getResourceId(2, 0))
        host = ItemStyle.create(context, array.getResourceId(3, 0))
        listeners = ItemStyle.create(context, array.getResourceId(5, 0))
        val colors: ColorStateList = ThemeColors.getColorStateList(context, array, 7)
        pendingItems = ItemStyle.create(context, array.getResourceId(9, 0))
        store = ItemStyle.create(context, array.getResourceId(8, 0))
        listenersByKey = ItemStyle.create(context, array.getResourceId(10, 0))
        val paint = Paint()
        state = paint
        paint.color = colors.defaultColor
        // Recycled only after every read, since a TypedArray must not be used once recycled.
        array.recycle()
    }

    constructor(
        context: Context,
        workConfig: WorkConfig?,
        taskExecutor: TaskExecutor?,
        foregroundHandler: ForegroundHandler?,
        database: WorkDatabase?,
        workSpec: WorkSpecRecord?,
        tags: ArrayList<*>?
    ) {
        // Stores the application context rather than the one passed in; in this form currentView
        // holds the tags list.
        state = TypedHolder(23)
        owner = context.applicationContext
        listeners = taskExecutor
        host = foregroundHandler
        pendingItems = workConfig
        store = database
        listenersByKey = workSpec
        currentView = tags
    }

    constructor(owner: p1_2?, host: DivBinder?, listeners: DivResolver?, pendingItems: ErrorConfig?, store: DivLogger?) {
        this.owner = owner
        this.host = host
        this.listeners = listeners
        this.pendingItems = pendingItems
        this.store = store
        // The map starts empty; currentView and state stay null until attachView or outside code
        // sets them.
        listenersByKey = LinkedHashMap<Any?, Any?>()
    }

    constructor(
        owner: String?,
        host: String?,
        currentView: ArrayList<*>?,
        listeners: String?,
        pendingItems: String?,
        store: String?,
        listenersByKey: String?,
        state: d1_2?
    ) {
        this.owner = owner
        this.host = host
        this.currentView = currentView
        this.listeners = listeners
        this.pendingItems = pendingItems
        this.store = store
        this.listenersByKey = listenersByKey
        this.state = state
    }

    /**
     * Clears currentView and sets the view of every attachment under every key to null; the map
     * keeps all its entries.
     */
    fun detachAll() {
        currentView = null
        val iterator = (listenersByKey as LinkedHashMap<Any?, Any?>).entries.iterator()
        while (iterator.hasNext()) {
            for (attachment in iterator.next().value as List<ViewAttachment>) {
                attachment.setView(null)
            }
        }
    }

    fun attachView(view: BoundView) {
        currentView = view
        // state serves as the key: only attachments listed under it get the view, and with a null
        // state or an unknown key only currentView changes.
        val key = state as List<*>?
        if (key != null) {
            val attachments = (listenersByKey as LinkedHashMap<Any?, Any?>)[key] as List<*>?
            if (attachments != null) {
                for (attachment in attachments as List<ViewAttachment>) {
                    attachment.setView(view)
                }
            }
        }
    }

    fun publishState(newState: ErrorState?) {
        // state is stored before any listener runs, so a listener that reads it sees the new
        // value; a listener that changes the set during this loop can throw
        // ConcurrentModificationException.
        state = newState
        val iterator = (listeners as LinkedHashSet<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as (Any?) -> Any?).invoke(newState)
        }
    }
}
