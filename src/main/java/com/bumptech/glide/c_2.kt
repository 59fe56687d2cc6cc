/*
 * Gathers many unrelated helpers behind one abstract base whose z unwraps typed stored values,
 * with the rest as JVM-static companion functions. The helpers cover view measurement,
 * RecyclerView scrolling, sink and source factories for files, streams and sockets, filter
 * comparisons, overflow-aware duration subtraction, function-descriptor building, thumbnail saving
 * and parsing DivData from JSON. The helpers keep no shared mutable state and need no call order.
 * The RecyclerView helpers get their layout manager through x, so any list without a
 * LinearLayoutManager falls back to vertical or no-op behavior. G depends on B for its infinite
 * results, E delegates to D, and q calls m to check a path before decoding it.
 */
package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationState
import annotations.AnnotationDefaults
import builtins.StandardFqNames
import com.appodeal.ads.utils.Version
import content.MediaKind
import debug.SizeLogger
import descriptors.ClassDescriptor
import descriptors.Modality
import descriptors.SourceElements
import descriptors.TypeParameterDescriptor
import descriptors.Visibilities
import durations.Duration
import durations.DurationUnit
import enums.EnumOrdinals
import div.parsing.ParsingEnvironment
import errors.ErrorCollector
import app.holder.TaggedHolder
import expressions.RecordSource
import filters.Filter
import fqnames.DescriptorNames
import functions.FunctionClassDescriptor
import functions.FunctionInvokeDescriptor
import impl.ValueParameterDescriptorImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ExtendedLayoutParams
import media.ThumbnailCompat
import model.DivData
import model.DivDataState
import model.DivSizeUnit
import model.DivTimer
import model.DivTransitionSelector
import model.DivTrigger
import model.DivVariable
import names.MetadataName
import navigation.FragmentNavigator
import org.json.JSONObject
import parser.JsonParser
import platform.ViewInflater
import reflection.ReflectedCallable
import reporting.ReportingContext
import resolve.DescriptorUtils
import streams.InputStreamSource
import streams.RealBufferedSink
import streams.RealBufferedSource
import streams.Sink
import streams.SocketAsyncTimeout
import streams.Source
import streams.StreamSink
import streams.Timeout
import app.util4.BillingUtils
import app.util4.Validator
import typemodel.TypeVariance
import types.KotlinType
import types.Variance
import values.BooleanStoredValue
import values.ColorStoredValue
import values.IntegerStoredValue
import values.NumberStoredValue
import values.ParsingContext
import values.TextStoredValue
import values.UrlStoredValue
import valuetypes.ColorValue
import valuetypes.UrlValue
import views.InsetsUtils

/**
 * Subclasses supply y; z returns the payload of a stored value, wrapping color and URL payloads in
 * their value types.
 */
abstract class c_2 {

    abstract fun y(): String

    /**
     * Dispatch is on the runtime type of this, so a subclass outside the six checked types makes z
     * throw NoWhenBranchMatchedException unless it overrides z.
     */
    open fun z(): Any = when (this) {
        is TextStoredValue -> this.value
        is IntegerStoredValue -> this.value
        is BooleanStoredValue -> this.value
        is NumberStoredValue -> this.value
        is ColorStoredValue -> ColorValue(this.value)
        is UrlStoredValue -> UrlValue(this.value)
        else -> throw NoWhenBranchMatchedException()
    }

    companion object {
        @JvmStatic
        fun A(context: Context, permission: String): Boolean {
            ViewInflater.checkNotNull(context, "The application context is required.")
            // The check uses this process's own pid and uid, so it answers whether the app itself
            // holds the permission; any result other than PERMISSION_GRANTED gives false.
            return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }


        /**
         * Returns the infinite duration that has the sign of [value].
         */
        @JvmStatic
        fun B(value: Long): Long {
            // Zero counts as non-negative, so B(0) returns the positive infinite duration.
            return if (value < 0L) Duration.NEG_INFINITE else Duration.INFINITE
        }


        /**
         * Returns true if the error has a cause and its message mentions a failed getsockname call.
         */
        @JvmStatic
        fun C(error: AssertionError): Boolean = error.cause != null &&
                error.message?.contains("getsockname failed") == true

        /**
         * Measures the view with the given sizes and measure spec modes; a gone view is measured with zero sizes.
         */
        @JvmStatic
        fun View.D(widthSpec: Int, heightSpec: Int, widthMode: Int, heightMode: Int) {
            // This runs before measure, so it logs the size left from the previous measure pass,
            // not the new one.
            SizeLogger.log(measuredWidth, measuredHeight, "\tdesired (w,h)")

            val visibility = this.visibility
            // A GONE view takes no space, so it is measured at 0 by 0 in the given modes whatever
            // sizes were passed; D(100, 50, EXACTLY, EXACTLY) on a gone view gives 0 by 0.
            val fixedWidth = if (visibility == View.GONE) 0 else widthSpec
            val fixedHeight = if (visibility == View.GONE) 0 else heightSpec

            measure(
                    View.MeasureSpec.makeMeasureSpec(fixedWidth, widthMode),
                    View.MeasureSpec.makeMeasureSpec(fixedHeight, heightMode)
            )

            SizeLogger.log(measuredWidth, measuredHeight, "\tactual (w,h)")
        }

        /**
         * Measures the view with the given sizes as upper limits.
         */
        @JvmStatic
        fun View.E(width: Int, height: Int) {
            // AT_MOST lets the view choose any size up to width by height instead of being forced
            // to them.
            D(width, height, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        }

        /**
         * Whether the type's classifier matches the function class checks, or the type is a type parameter
         * whose upper bound does.
         */
        @JvmStatic
        fun F(type: KotlinType): Boolean {
            // With no classifier the class checks are skipped and only the type-parameter check
            // below can return true.
            val classifier = type.constructor.declarationDescriptor
            if (classifier != null) {
                // Only a top-level class whose fully qualified name equals the standard function
                // name matches here; the cast follows the isClass check.
                if (DescriptorUtils.isClass(classifier) && DescriptorUtils.isTopLevel(classifier) &&
                        DescriptorNames.fqNameOf(classifier as ClassDescriptor) == StandardFqNames.FUNCTION_FQ_NAME) {
                    return true
                }

                if (DescriptorUtils.isFunctionalType(type)) return true
            }

            val typeParameterDescriptor = type.constructor.declarationDescriptor as? TypeParameterDescriptor
            // Recurses on the upper bound, so a type parameter bounded by a function type matches,
            // and a chain of type parameters is followed until a bound has a classifier that
            // decides.
            if (typeParameterDescriptor != null && F(FragmentNavigator.upperBoundOf(typeParameterDescriptor))) return true

            return false
        }


        /**
         * Subtracts two time marks given in unit and returns the difference as a duration, staying
         * correct when the raw Long subtraction wraps around.
         */
        @JvmStatic
        fun G(minuend: Long, subtrahend: Long, unit: DurationUnit): Long {
            val result = minuend - subtrahend
            // Wrapping is only possible when the operands differ in sign and the result's sign
            // differs from the minuend's; then minuend xor result is negative and subtrahend xor
            // result is not, so the and is negative. Example: Long.MAX_VALUE minus -1 wraps to
            // Long.MIN_VALUE; MAX xor MIN is -1, -1 xor MIN is MAX, whose inverse is negative, so
            // the check fires.
            if (((minuend xor result) and (subtrahend xor result).inv()) < 0) {
                // The presence of the sign bit means there is an overflow
                val timeUnit = DurationUnit.MILLISECONDS
                // For milliseconds or coarser units the true difference lies beyond the finite
                // range, so an infinite duration is returned. The wrapped result has the opposite
                // sign of the true difference, and B(result) gives the infinity matching that
                // wrapped sign before it goes through Duration.unaryMinus.
                if (unit >= timeUnit) {
                    return Duration.unaryMinus(B(result))
                }
                // Compute the minuend and subtrahend as a sum of two components:
                //  the quotient and the remainder of
                //  division by the conversion factor for the given time unit
                val c = b_2.f(1L, timeUnit, unit)
                // Each operand is split into a quotient and a remainder by c, so the two partial
                // differences are much smaller in magnitude and do not wrap like the full
                // subtraction did.
                val quo1 = minuend / c
                val quo2 = subtrahend / c
                val rem1 = minuend % c
                val rem2 = subtrahend % c
                // The quotient difference is converted as milliseconds and the remainder
                // difference in the original unit, and the two durations are summed.
                return Duration.plus(
                        BillingUtils.toDuration(quo1 - quo2, timeUnit),
                        BillingUtils.toDuration(rem1 - rem2, unit)
                )
            }
            // No wrap happened, so the plain difference is converted in the given unit.
            return BillingUtils.toDuration(result, unit)
        }


        /**
         * Returns the scrollable range along the layout manager's orientation, including the padding.
         */
        @JvmStatic
        fun RecyclerView.H(): Int {
            // Subtracting the visible extent from the content range gives the scrollable distance,
            // with padding added back. Example: vertical range 1000, height 400 and paddings 10
            // and 10 give 620. A list without a LinearLayoutManager takes the vertical branch.
            return when (x(this)?.orientation) {
                RecyclerView.HORIZONTAL -> computeHorizontalScrollRange() - width + paddingLeft + paddingRight
                else -> computeVerticalScrollRange() - height + paddingTop + paddingBottom
            }
        }

        /**
         * Smoothly scrolls so that the scroll offset along the list's orientation reaches the
         * given absolute position.
         */
        @JvmStatic
        fun RecyclerView.I(number: Int, unit: DivSizeUnit, displayMetrics: DisplayMetrics) {
            // Depends on the declaration order of DivSizeUnit: ordinal 0 converts with toPx, 1
            // rounds the float conversion, and 2 uses number unchanged as pixels.
            val pixelAmount = when (unit.ordinal) {
                0 -> InsetsUtils.toPx(number, displayMetrics)
                1 -> Validator.roundToInt(InsetsUtils.toPxFloat(number, displayMetrics))
                2 -> number
                else -> throw NoWhenBranchMatchedException()
            }
            // The amount is converted first, but without a LinearLayoutManager nothing scrolls.
            val layoutManager = x(this) ?: return

            when (layoutManager.orientation) {
                // The scroll is the target minus the current offset. A target of 300 at offset 120
                // scrolls forward 180, and a target below the offset scrolls back. Any other
                // orientation value does nothing.
                RecyclerView.HORIZONTAL -> smoothScrollBy(pixelAmount - computeHorizontalScrollOffset(), 0)
                RecyclerView.VERTICAL -> smoothScrollBy(0, pixelAmount - computeVerticalScrollOffset())
            }
        }

        /**
         * Sink that writes to an open [java.net.Socket].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Socket.J(): Sink {
            // The same timeout object is given to the inner stream sink and then wraps it, so
            // writes and the socket timeout share one instance.
            val timeout = SocketAsyncTimeout(this)
            val outputStream = getOutputStream()
            return timeout.sink(StreamSink(1, outputStream, timeout))
        }


        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.K(): StreamSink {
            // Append is false, so an existing file is truncated; a path that cannot be opened for
            // writing throws FileNotFoundException here.
            val outputStream = FileOutputStream(this, false)
            return StreamSink(1, outputStream, Timeout())
        }

        /**
         * Source that reads from [this] as a file.
         */
        @JvmStatic
        fun File.L(): InputStreamSource {
            // The stream opens at once, so a missing or unreadable file throws
            // FileNotFoundException from this call. Unlike M, which builds a fresh Timeout, this
            // source uses Timeout.NONE.
            val inputStream = FileInputStream(this)
            return InputStreamSource(inputStream, Timeout.NONE)
        }


        @JvmStatic
        fun InputStream.M(): InputStreamSource {
            return InputStreamSource(this, Timeout())
        }


        /**
         * Source that reads from an open [java.net.Socket].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Socket.N(): Source {
            val timeout = SocketAsyncTimeout(this)
            val inputStream = getInputStream()
            // Mirrors J: the socket timeout is shared by the inner input source and its wrapper.
            return timeout.source(InputStreamSource(inputStream, timeout))
        }

        @JvmStatic
        fun Any.O(): AnimationState {
            // The state is named after the runtime class of the receiver, not the declared type.
            return AnimationState(javaClass.simpleName)
        }

        /**
         * Checks for equality (equal to).
         */
        @JvmStatic
        fun a(filter: Filter, value: Any): Boolean {
            // Dispatches on filter.type. Codes 1 and 2 compare the result of their type's method
            // with zero, codes 3, 5, 7 and 8 use equals, and any other code gives false. For codes
            // 1 and 2, a value of the wrong type throws ClassCastException.
            return when (filter.type) {
                1 -> (filter.value as Version).compareTo(value as Version) == 0
                2 -> (filter.value as com.appodeal.ads.utils.f_2).a(value as com.appodeal.ads.utils.f_2) == 0
                3, 5, 7, 8 -> value == filter.value
                else -> false
            }
        }

        /**
         * Builds a string of exactly length characters by repeating padding cyclically, so length
         * 5 and padding "ab" give "ababa".
         */
        @JvmStatic
        fun b(holder: TaggedHolder, recordSource: RecordSource, length: Int, padding: String): String {
            // Empty padding or a non-positive length both return an empty string, but only empty
            // padding is reported as a warning.
            if (padding.isEmpty() || length <= 0) {
                if (padding.isEmpty()) {
                    val reportingContext = holder.context as ReportingContext
                    val message = "Warning occurred while evaluating '${recordSource.rawExpression}': String for padding is empty."
                    val errorCollector = reportingContext.errorCollector as ErrorCollector
                    // The error is added before listeners are notified, so they already see it in
                    // the collection.
                    errorCollector.errors.add(Throwable(message))
                    errorCollector.notifyListeners()
                }
                return ""
            }
            // Indexing modulo padding.length wraps back to the first character once the padding
            // runs out, and a partial last repetition is kept.
            return (0 until length).joinToString("") { index ->
                padding[index % padding.length].toString()
            }
        }

        /**
         * Finds the position of a completely visible item for the given search edge, falling back to a
         * partially visible one.
         *
         * @return the item position, or -1 if there is no visible item
         */
        @JvmStatic
        fun RecyclerView.c(edge: Int): Int {
            // Without a LinearLayoutManager the completely visible lookup is skipped and the
            // fallback also yields NO_POSITION (-1).
            val layoutManager = x(this)
            val fullyVisiblePosition = if (layoutManager == null) {
                RecyclerView.NO_POSITION
            } else {
                // edge is first mapped to a case index; case 0 depends on whether the list can
                // still scroll forward, and case 1 always takes the first completely visible item.
                when (EnumOrdinals.ordinal(edge)) {
                    0 -> {
                        val forward = when (x(this)?.orientation) {
                            RecyclerView.HORIZONTAL -> canScrollHorizontally(1)
                            RecyclerView.VERTICAL -> canScrollVertically(1)
                            else -> false
                        }

                        // If the list can still scroll forward, the first completely visible item
                        // is used; at the end of the list, the last one is used instead.
                        if (forward) {
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        } else {
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        }
                    }
                    1 -> layoutManager.findFirstCompletelyVisibleItemPosition()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // If no item is completely visible, case 0 falls back to the last partly visible item
            // and case 1 to the first.
            return fullyVisiblePosition.takeIf { it != RecyclerView.NO_POSITION } ?: x(this)?.let { manager ->
                when (EnumOrdinals.ordinal(edge)) {
                    0 -> manager.findLastVisibleItemPosition()
                    1 -> manager.findFirstVisibleItemPosition()
                    else -> throw NoWhenBranchMatchedException()
                }
            } ?: RecyclerView.NO_POSITION
        }


        /**
         * Returns the scroll offset along the layout manager's orientation.
         */
        @JvmStatic
        fun RecyclerView.d(): Int {
            // A list without a LinearLayoutManager reports its vertical offset.
            return when (x(this)?.orientation) {
                RecyclerView.HORIZONTAL -> computeHorizontalScrollOffset()
                else -> computeVerticalScrollOffset()
            }
        }


        @JvmStatic
        fun ViewGroup.LayoutParams.e(anotherLayoutParams: ViewGroup.LayoutParams?) {
            // A null source leaves the receiver unchanged.
            if (null != anotherLayoutParams) {
                width = anotherLayoutParams.width
                height = anotherLayoutParams.height
                // Margins are copied only when both sides carry margins, so plain params keep just
                // the copied width and height.
                if (this is ViewGroup.MarginLayoutParams && anotherLayoutParams is ViewGroup.MarginLayoutParams) {
                    leftMargin = anotherLayoutParams.leftMargin
                    topMargin = anotherLayoutParams.topMargin
                    rightMargin = anotherLayoutParams.rightMargin
                    bottomMargin = anotherLayoutParams.bottomMargin
                    // Start and end margins are copied only when the source uses relative margins;
                    // otherwise only the four absolute margins carry over.
                    if (anotherLayoutParams.isMarginRelative) {
                        marginStart = anotherLayoutParams.marginStart
                        marginEnd = anotherLayoutParams.marginEnd
                    }
                }
                // Weights are copied only when both sides are ExtendedLayoutParams.
                if (this is ExtendedLayoutParams && anotherLayoutParams is ExtendedLayoutParams) {
                    this.horizontalWeight = anotherLayoutParams.horizontalWeight
                    this.verticalWeight = anotherLayoutParams.verticalWeight
                }
            }
        }


        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.f(): StreamSink {
            // Append is true, so writes go after existing content; K opens the same kind of sink
            // but truncates.
            val outputStream = FileOutputStream(this, true)
            return StreamSink(1, outputStream, Timeout())
        }

        @JvmStatic
        fun View.g(): Int {
            // A fully transparent VISIBLE view returns the same code as INVISIBLE (4) and is
            // checked before the visibility switch.
            if (alpha == 0f && this.visibility == View.VISIBLE) {
                return 4
            }
            when (this.visibility) {
                View.VISIBLE -> return 2

                View.INVISIBLE -> return 4

                View.GONE -> return 3

                else -> throw IllegalArgumentException("Unknown visibility " + visibility)
            }
        }

        @JvmStatic
        suspend fun h(producer: ProducerScope<*>, block: () -> Unit) {
            // The caller must run in the producer's own coroutine, whose Job is the producer
            // itself; otherwise this throws before suspending.
            if (coroutineContext[Job] !== producer) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }

            // Suspends until the producer's channel closes, and the close handler resumes the
            // continuation.
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    producer.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // block runs in finally, so it also runs when the waiting coroutine is cancelled.
                block()
            }
        }

        @JvmStatic
        fun i(sink: Sink): RealBufferedSink = RealBufferedSink(sink)

        @JvmStatic
        fun j(source: Source): RealBufferedSource = RealBufferedSource(source)

        /**
         * Checks that the filter value is greater than (gt) the given value.
         * Only used for number and version fields.
         */
        @JvmStatic
        fun k(filter: Filter, value: Any): Boolean {
            // Note the direction: true when the filter's value exceeds the given value, so filter
            // 10 and value 3 give true. Types are checked in order 7 (Float), 5 (Int), 1 and 2;
            // any other type gives false.
            if (filter.type == 7) {
                return (filter.value as Float) > (value as Float)
            }
            if (filter.type == 5) {
                return (filter.value as Int) > (value as Int)
            }
            if (filter.type == 1) {
                return (filter.value as Version).compareTo(value as Version) > 0
            }
            return if (filter.type == 2) {
                (filter.value as com.appodeal.ads.utils.f_2).a(value as com.appodeal.ads.utils.f_2) > 0
            } else {
                false
            }
        }


        /**
         * Checks that the passed array has the same size as the number of arguments of the specified [callable].
         */
        @JvmStatic
        fun l(callable: ReflectedCallable<*>, args: Array<out Any?>) {
            // The expected count comes from d_2.v(callable), and a mismatch throws with both
            // counts in the message.
            if (d_2.v(callable) != args.size) {
                throw IllegalArgumentException(
                        "Callable expects ${d_2.v(callable)} arguments, but ${args.size} were provided."
                )
            }
        }

        /**
         * @param path file path that has to exist
         */
        @JvmStatic
        @Throws(IOException::class)
        fun m(path: String) {
            // Only existence is checked, so a directory at the path also passes.
            if (!File(path).exists()) {
                throw IOException("File not exist: path $path")
            }
        }


        @JvmStatic
        fun Long.n(): Char {
            // toChar keeps only the low 16 bits, so the round trip matches only for values 0
            // through 65535; 65536 becomes code 0 and the comparison fails. The result of that
            // comparison and the message go to e_2.k.
            val c = toInt().toChar()
            e_2.k(
                    c.code.toLong() == this,
                    "Out of range: %s",
                    this
            )
            return c
        }

        @JvmStatic
        fun o(variance: Variance): TypeVariance {
            // Depends on the declaration order of Variance: ordinals 0, 1 and 2 map to INV, IN and
            // OUT.
            return when (variance.ordinal) {
                0 -> TypeVariance.INV
                1 -> TypeVariance.IN
                2 -> TypeVariance.OUT
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds the invoke descriptor for a function class: leading in-variance type parameters
         * become value parameters, and the last type parameter becomes the return type.
         */
        @JvmStatic
        fun p(functionClass: FunctionClassDescriptor, isSuspendable: Boolean): FunctionInvokeDescriptor {
            val classDescriptor = FunctionInvokeDescriptor(functionClass, null, 1, isSuspendable)
            val receiverParameter = functionClass.receiverParameter()
            val typeParameters = functionClass.typeParameters

            // the leading type parameters with "in" variance become the value parameters
            val inTypeParameters = mutableListOf<TypeParameterDescriptor>()
            // Collection stops at the first parameter that is not IN, so for <in P1, in P2, out R>
            // only P1 and P2 become value parameters, at indexes 0 and 1.
            for (typeParameter in typeParameters) {
                if ((typeParameter as TypeParameterDescriptor).variance != Variance.IN_VARIANCE) break
                inTypeParameters.add(typeParameter)
            }

            val classTypeParameters = ArrayList<ValueParameterDescriptorImpl>()
            for ((index, typeParameterDescriptor) in inTypeParameters.withIndex()) {
                val typeParameterName = typeParameterDescriptor.name.asString()
                // T becomes instance and E becomes receiver; any other name is lowercased, so P1
                // becomes p1.
                val name = when (typeParameterName) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> typeParameterName.lowercase()
                }

                classTypeParameters.add(
                        ValueParameterDescriptorImpl(
                                classDescriptor, null, index,
                                AnnotationDefaults.EMPTY, MetadataName.identifier(name), typeParameterDescriptor.defaultType,
                                false, false, false, null,
                                SourceElements.NO_SOURCE
                        )
                )
            }

            // The last type parameter is the return type; an empty list makes last() throw
            // NoSuchElementException.
            val functionTypeParameter = typeParameters.last()
            classDescriptor.initialize(
                    null, receiverParameter, emptyList(), emptyList(), classTypeParameters,
                    (functionTypeParameter as TypeParameterDescriptor).defaultType,
                    Modality.ABSTRACT, Visibilities.PUBLIC
            )
            // The descriptor is marked complete only after initialize has set its parameters and
            // return type.
            classDescriptor.isComplete = true
            return classDescriptor
        }

        /**
         * Makes a square thumbnail of an image or video and saves it as a JPEG in the app's
         * external pictures directory. It returns the file's absolute path, or null when no
         * thumbnail could be made.
         */
        @JvmStatic
        fun q(context: Context, path: String?, uri: Uri?, contentType: MediaKind): String? {
            // The thumbnail side length in pixels comes from a dimension resource and is used for
            // both width and height.
            val thumbnailSize = context.resources.getDimensionPixelSize(2131166398)

            // получаем Bitmap, но просто так он нам не нужен, нам нужно его сохранить в App Dir
            val thumbnail = when {
                // Below Android Q a non-null path is decoded directly; otherwise the uri is used
                // if it can be opened, and the final branch throws IOException.
                !ViewInflater.isAtLeastQ() && path != null -> {
                    // Throws IOException before any decoding when the file is missing.
                    m(path)

                    val bitmap = when (contentType) {
                        MediaKind.IMAGE -> {
                            val fullBitmap = BitmapFactory.decodeFile(path)
                            ThumbnailUtils.extractThumbnail(fullBitmap, thumbnailSize, thumbnailSize)
                        }
                        MediaKind.VIDEO -> {
                            ThumbnailUtils.extractThumbnail(
                                    if (ViewInflater.isAtLeastQ()) {
                                        val fileDescriptor = File(path)
                                        val videoSize = Size(thumbnailSize, thumbnailSize)
                                        ThumbnailCompat.createVideoThumbnail(fileDescriptor, videoSize)
                                    } else {
                                        // MINI_KIND asks the platform for its reduced-size video
                                        // frame, which is then cropped to the square.
                                        ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
                                    },
                                    thumbnailSize, thumbnailSize
                            )
                        }
                        MediaKind.OTHER -> throw Exception("Unsupported ContentType=$contentType for bitmap creation")
                    }
                    // If the file still exists, m passes and a null bitmap flows on, so q returns
                    // null.
                    if (bitmap == null) { // нужно для того чтобы сгенерировать необходимую ошибку
                        m(path)
                    }
                    bitmap
                }
                Validator.canOpenUri(context, uri) -> {
                    val fullBitmap = when (contentType) {
                        MediaKind.IMAGE -> {
                            if (ViewInflater.isAtLeastQ()) {
                                val source = ImageDecoder.createSource(context.contentResolver, uri!!)
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r", null)
                                val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                                // use closes the descriptor after decoding; with a null descriptor
                                // the decode receives null.
                                parcelFileDescriptor.use { BitmapFactory.decodeFileDescriptor(fileDescriptor) }
                            }
                        }
                        MediaKind.VIDEO -> {
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(context, uri)
                                // getFrameAtTime takes microseconds, so this asks for the sync
                                // frame nearest 1 ms into the video.
                                retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            } finally {
                                // Release runs even if setDataSource or the frame fetch throws.
                                retriever.release()
                            }
                        }
                        MediaKind.OTHER -> throw Exception("Unsupported ContentType=$contentType for bitmap creation")
                    }
                    val localThumbnail = ThumbnailUtils.extractThumbnail(fullBitmap, thumbnailSize, thumbnailSize)
                    // When the uri can still be opened, a null thumbnail is returned instead of
                    // throwing.
                    if (localThumbnail == null && !Validator.canOpenUri(context, uri)) { // нужно для того чтобы сгенерировать необходимую ошибку
                        throw IOException("File not exist: uri $uri")
                    }
                    localThumbnail
                }
                else -> throw IOException("File not exist: uri $uri")
            }

            // добавляем в папку приложения
            var file: File? = null

            if (thumbnail != null) {
                // A random UUID name keeps files from overwriting each other. The !! throws
                // NullPointerException when getExternalFilesDir returns null.
                file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath +
                        "/" + UUID.randomUUID().toString() + ".jpg")

                val imageOut = FileOutputStream(file)
                imageOut.use { stream ->
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 35, stream)
                    stream.flush()
                }
            }

            // The bitmap is recycled after it has been written, so it must not be used later in
            // this method.
            thumbnail?.recycle()

            return file?.absolutePath
        }


        /**
         * Checks that the filter value is less than (lt) the given value.
         * Only used for number and version fields.
         */
        @JvmStatic
        fun r(filter: Filter, value: Any): Boolean {
            if (filter.type == 7) {
                return (filter.value as Float) < (value as Float)
            }
            if (filter.type == 5) {
                return (filter.value as Int) < (value as Int)
            }
            if (filter.type == 1) {
                return (filter.value as Version).compareTo(value as Version) < 0
            }
            return if (filter.type == 2) {
                (filter.value as com.appodeal.ads.utils.f_2).a(value as com.appodeal.ads.utils.f_2) < 0
            } else {
                false
            }
        }

        /**
         * Determine the coalesce of two references. The coalesce function can be used to provide "fallback"
         * values if a reference is discovered to be `null` at runtime.
         */
        @JvmStatic
        fun s(possibleNullValue: Any?, fallbackValue: Any?): Any {
            // Returns the first non-null argument, so s(null, 5) gives 5; if both are null, it
            // throws NullPointerException.
            return possibleNullValue
                    ?: fallbackValue
                    ?: throw kotlin.NullPointerException("Both parameters are null")
        }

        /**
         * Converts two bytes in big endian order (first byte high) into a Kotlin Char.
         */
        @JvmStatic
        fun Byte.t(other: Byte): Char {
            // Masking with 0xff stops sign extension: byte -1 becomes 255 rather than -1. Bytes
            // 0x12 and 0x34 give the char with code 0x1234.
            val firstByteSet: Int = (this.toInt() and 0xff) shl 8

            val secondByteSet: Int = (other.toInt() and 0xff)

            return (firstByteSet or secondByteSet).toChar()
        }


        @JvmStatic
        fun u(env: ParsingEnvironment, json: JSONObject): DivData {
            // One ParsingContext serves as both the resolver and the source of the logger for
            // every field read below.
            val resolver = ParsingContext(env)
            val logger = resolver.logger
            // log_id is read with a validator that accepts any value and is then cast, so a
            // non-string value throws ClassCastException.
            val logId = JsonParser.read(json, "log_id", JsonParser.ANY_VALUE_VALIDATOR) as String
            val states = JsonParser.readList(json, "states", DivDataState.CREATOR, DivData.STATES_VALIDATOR, logger, resolver)
            val timers = JsonParser.readOptionalList(json, "timers", DivTimer.CREATOR, logger, resolver)
            val transitionAnimationSelector = JsonParser.readOptionalExpression(json, "transition_animation_selector",
                    DivTransitionSelector.FROM_STRING, JsonParser.ANY_EXPRESSION_VALIDATOR, logger,
                    DivData.TRANSITION_ANIMATION_SELECTOR_DEFAULT_VALUE,
                    DivData.TRANSITION_ANIMATION_SELECTOR_TYPE_HELPER) ?: DivData.TRANSITION_ANIMATION_SELECTOR_DEFAULT_VALUE
            val variableTriggers = JsonParser.readOptionalList(json, "variable_triggers", DivTrigger.CREATOR, logger, resolver)
            val variables = JsonParser.readOptionalList(json, "variables", DivVariable.CREATOR, logger, resolver)
            // Read last, after all fields have gone through the same resolver, and copied with
            // toList into the result.
            val variableNames = resolver.variableNames.toList()
            return DivData(
                    logId,
                    states,
                    timers,
                    transitionAnimationSelector,
                    variableTriggers,
                    variables,
                    variableNames
            )
        }

        /**
         * Resolves a color theme attribute, or returns -1 if it can't be resolved.
         */
        @JvmStatic
        fun Context.v(attribute: Int): Int {
            return try {
                val value = TypedValue()
                // The boolean result of resolveAttribute is ignored; if getColor then throws, the
                // exception is printed and -1 is returned.
                theme.resolveAttribute(attribute, value, true)
                ContextCompat.getColor(this, value.resourceId)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Converts dp to pixels with the system display density.
         */
        @JvmStatic
        fun w(value: Int): Int {
            // Uses the system density, not an activity's. At density 2.625, an input of 10 gives
            // 26.25, which rounds to 26.
            return Validator.roundToInt(value * Resources.getSystem().displayMetrics.density)
        }

        @JvmStatic
        fun x(view: RecyclerView): LinearLayoutManager? {
            // Returns null when there is no layout manager or it is not a LinearLayoutManager;
            // GridLayoutManager, which extends LinearLayoutManager, is returned.
            return view.layoutManager as? LinearLayoutManager
        }

    }
}
