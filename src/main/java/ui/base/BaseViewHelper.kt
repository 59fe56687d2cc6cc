package ui.base

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.app.y_2
import androidx.appcompat.view.menu.s_2
import androidx.appcompat.widget.p1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import binding.BindingProperty
import binding.ClearBindingObserver
import callbacks.ValueCallback
import collection.CompactMap
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appodeal.ads.unified.UnifiedAdCallback
import disposable.Subscription
import div.DivElement
import errors.ErrorCollectorStore
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import mediastore.MediaUriLoader
import menu.CompatMenuItem
import path.StatePath
import receivers.ChangeReceiver
import revenue.ImpressionMapper
import util.CommonUtils
import variables.VariableCallbacks
import variables.ViewStateChangeListener
import viewbinding.LayoutBinding

/**
 * Holds two untyped slots whose meaning depends on the constructor that was used.
 */
abstract class BaseViewHelper : LoaderFactory, MaxAdRevenueListener, BindingProperty {

  @JvmField
  var first: Any? = null

  @JvmField
  var second: Any? = null

  /**
   * The span helpers use this constructor: clearSpanCache casts first to SparseIntArray and fails
   * if another constructor filled the slot.
   */
  constructor() {
    first = SparseIntArray()
    second = SparseIntArray()
  }

  constructor(context: Context) {
    first = context
  }

  constructor(activity: y_2) {
    second = activity
  }

  constructor(adCallback: UnifiedAdCallback, title: String?) {
    first = adCallback
    second = title
  }

  constructor(first: Any?, second: Any?) {
    this.first = first
    this.second = second
  }

  constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

  abstract fun onValueChanged(value: Any?)

  fun buildVariableController(
      divView: DivElement,
      name: String,
      callback: VariableCallbacks,
      path: StatePath,
  ): Subscription {
    // Without div data there is nothing to bind, so the empty subscription is returned and no
    // listener is set.
    val divData = divView.divData ?: return Subscription.EMPTY
    val pendingValue = Ref.ObjectRef<Any?>()
    val dataTag = divView.dataTag
    val variable = Ref.ObjectRef<Any?>()
    val pathString = path.pathString
    val runtime = CommonUtils.findRuntime(divView, path.rootState, pathString, null)
    // A runtime found for the state path supplies the variables. Otherwise second is used to
    // obtain a controller for this data tag.
    val variableController =
        if (runtime != null) {
          runtime.variables
        } else {
          (second as p1_2).c(dataTag, divData, divView).variables
        }
    callback.setViewStateChangeListener(
      ViewStateChangeListener(pendingValue, variable, variableController, name, this, 0))
    return variableController.subscribe(
      name,
      (first as ErrorCollectorStore).obtain(dataTag, divData),
      ValueCallback(17, pendingValue, callback))
  }

  fun unregisterDisplayReceiver() {
    // first holds the receiver only while it is registered. It is nulled afterwards, so a repeated
    // call does nothing.
    val receiver = first as ChangeReceiver?
    if (receiver != null) {
      try {
        (second as y_2).m.unregisterReceiver(
          receiver)
      } catch (e: IllegalArgumentException) {
        // the receiver was not registered
      }
      first =
          null
    }
  }

  abstract fun createIntentFilter(): IntentFilter

  abstract fun getColumnCount(): Int

  override fun getValue(thisRef: Any, property: KProperty<*>): Any {
    // A cached binding is reused. A miss builds a new one through the factory held in second.
    var binding = first as LayoutBinding?
    if (binding == null) {
      val lifecycle = getLifecycleOwner(thisRef).lifecycle
      @Suppress("UNCHECKED_CAST")
      binding = (second as (Any) -> Any).invoke(thisRef) as LayoutBinding
      // When the lifecycle is destroyed nothing is cached, so every access builds a fresh binding.
      // Otherwise ClearBindingObserver is added so the cache can be released.
      if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        Log.w("ViewBindingProperty",
          "Access to viewBinding after Lifecycle is destroyed or hasn't created yet. The instance of viewBinding will be not cached.")
      } else {
        lifecycle.addObserver(ClearBindingObserver(this))
        first = binding
      }
    }
    return binding
  }

  abstract fun getLifecycleOwner(item: Any?): LifecycleOwner

  @Suppress("UNCHECKED_CAST")
  fun wrapMenuItem(item: MenuItem): MenuItem {
    return if (item is CompatMenuItem) {
      // The wrapper map is created lazily on first use.
      if ((second as CompactMap<Any?, Any?>?) == null) {
        second = CompactMap<Any?, Any?>()
      }
      // Each original item maps to one wrapper, so repeated calls return the same wrapper
      // instance.
      var wrappedItem = (second as CompactMap<Any?, Any?>).getOrDefault(item, null) as MenuItem?
      if (wrappedItem == null) {
        wrappedItem = s_2(first as Context, item)
        (second as CompactMap<Any?, Any?>).put(item, wrappedItem)
      }
      wrappedItem
    } else {
      item
    }
  }

  /**
   * Packs the spans of items 0 until itemCount into rows of columnCount. An item that overflows a
   * row starts the next one. Returns the zero-based row of the item at itemCount. Example:
   * columnCount 3 and spans 1, 1, 2 gives rows [0, 1] and then row 1 for item 2, since 2 + 2 > 3.
   */
  fun computeRowCount(itemCount: Int, columnCount: Int): Int {
    val positionSpan = getSpanSize(itemCount)
    var spanSum = 0
    var index = 0
    var group = 0
    while (index < itemCount) {
      val size = getSpanSize(index)
      spanSum += size
      if (spanSum == columnCount) {
        group++
        spanSum = 0
      } else if (spanSum > columnCount) {
        group++
        spanSum = size
      }
      index++
    }
    return if (spanSum + positionSpan > columnCount) group + 1 else group
  }

  /**
   * Returns the column where position starts, using the same packing as computeRowCount. A
   * full-width item always starts at 0. Example: columnCount 3 and spans 1, 1, 1 give position 2
   * an offset of 2.
   */
  fun computeOffset(position: Int, columnCount: Int): Int {
    val span = getSpanSize(position)
    if (span == columnCount) {
      return 0
    }
    var offset = 0
    for (i in 0 until position) {
      val size = getSpanSize(i)
      offset += size
      if (offset == columnCount) {
        offset = 0
      } else if (offset > columnCount) {
        offset = size
      }
    }
    return if (span + offset <= columnCount) offset else 0
  }

  abstract fun getSpanSize(position: Int): Int

  fun clearSpanCache() {
    (first as SparseIntArray).clear()
  }

  abstract fun refreshViewBinder()

  fun registerDisplayReceiver() {
    // The old registration is dropped first, so repeated calls never register twice.
    unregisterDisplayReceiver()
    val filter = createIntentFilter()
    // If the filter has no actions, the method returns before registering, so the receiver stays
    // unregistered.
    if (filter.countActions() == 0) {
      return
    }
    if ((first as ChangeReceiver?) == null) first =
        ChangeReceiver(this, 1)
    (second as y_2).m.registerReceiver(
      first as ChangeReceiver,
      filter)
  }

  override fun onAdRevenuePaid(maxAd: MaxAd) {
    // second is the title from the two-argument constructor and may be null.
    val impressionLevelData = ImpressionMapper.map(second as String?, maxAd)
    (first as UnifiedAdCallback).onAdRevenueReceived(impressionLevelData)
  }

  abstract fun valueToString(value: Any?): String

  /**
   * Both loaders are built for the same data class held in second, one for File input and one for
   * Uri input.
   */
  override fun build(factory: MultiLoaderFactory): Loader {
    val fileClass = File::class.java
    val dataClass = second as Class<*>
    val fileLoader = factory.build(fileClass, dataClass)
    val uriLoader = factory.build(Uri::class.java, dataClass)
    val context = first as Context
    return MediaUriLoader(context, fileLoader, uriLoader, dataClass)
  }
}
