/*
 * Packs many unrelated one-argument callbacks into one function object: the constructor stores a
 * receiver and an integer kind, and invoke casts both the receiver and the argument to the types
 * that kind expects before running that branch. The branches set text on views, bind overview list
 * items to their callbacks, resolve type parameters and filter members, build serial descriptors,
 * collect annotations from a Java class, route load states to listeners and report permission
 * results. No state is shared between calls except what the receiver itself holds. Each branch
 * depends on the receiver and argument having exactly the types it casts to, and a mismatch throws
 * ClassCastException. Any kind without its own branch, 6 included, falls to the final else branch.
 */
package app.dispatch2

import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.actions2.MediaLibraryViewModel
import app.actions2.OverviewAuthorizationActions
import app.quanofen.HelpMenuActionLambda
import app.bindingitem.AboutItem
import app.items.OverviewCallback
import app.notifications.permission.AllowNotificationActions
import app.overview.CollapsedPostsCallback
import app.overview.ItemSelectCallback
import app.profile.BindingAction
import com.vellator.instasave.databinding.ItemHelpMenuBinding
import com.vellator.instasave.databinding.ItemOverviewAuthorizationBinding
import com.vellator.instasave.databinding.ItemOverviewCollapsedPostsBinding
import com.vellator.instasave.databinding.ItemOverviewPostMediaBinding
import com.vellator.instasave.databinding.ItemOverviewStoryBinding
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import sf.g9
import app.flow.e1

/**
 * One class serves every kind, so a new kind needs both a branch in invoke and a call site that
 * pairs it with a receiver of the type that branch casts to.
 */
class LambdaDispatcher(
    /** The receiver the selected branch works on. */
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a kind-15 dispatcher whose receiver is the given classifier, so invoke takes the
     * branch that hands it to the helper when it is non-null.
     */
    constructor(
        classifier: hh.e_2,
        context: vh.d_2,
        type: Wh.A_2,
        attributes: vh.a_2,
    ) : this(classifier, 15)

    /**
     * Reads the receiver once, then picks the branch by kind; side-effect branches return Unit,
     * while the others return a computed value or null.
     */
    override fun invoke(p1: Any?): Any? {
        val r = target
        return when (kind) {
            // A null or non-CharSequence argument fails the cast before the ellipsis is set.
            0 -> {
                (r as Ye.h_2).setEllipsis(p1 as CharSequence)
                Unit
            }
            // BufferType.NORMAL stores the text without a spannable or editable wrapper.
            1 -> {
                (r as TextView).setText(p1 as CharSequence, TextView.BufferType.NORMAL)
                Unit
            }
            2 -> {
                (r as ge.d_2).setScale(p1 as g9)
                Unit
            }
            3 -> {
                // Unlike the view branches, this returns whatever the call builds from the
                // annotation and two fields of the context.
                val annotation = p1 as nh.d_2
                val context = r as th.c_2
                rh.c_2.b(context.b, annotation, context.d)
            }
            4 -> {
                val typeParameter = p1 as nh.B_2
                val resolver = r as D.O_2
                // The map gives the type parameter's position; a parameter absent from the map
                // yields null and no descriptor is built.
                val index = (resolver.f as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (index == null) {
                    null
                } else {
                    val context = resolver.c as j8.f_2
                    // The child context reuses the parent's c and lazy f but points at this
                    // resolver, so nested lookups go through the same map.
                    val childContext = j8.f_2(context.c as th.a_2, resolver, context.f as Lazy<*>)
                    val owner = resolver.d as hh.l_2
                    val annotatedContext = W5.u0_2.o(childContext, owner.annotations)
                    // The map position is offset by resolver.b, so with b = 2 and a position of 1
                    // the descriptor receives index 3.
                    uh.D_2(annotatedContext, typeParameter, resolver.b + index, owner)
                }
            }
            5 -> {
                // The throwable is only cast and never read, so a null cause and an error both
                // lead to the same b() call.
                p1 as Throwable?
                (r as ti.h_2).b()
                Unit
            }
            7 -> {
                val text = p1 as String
                val viewModel = r as MediaLibraryViewModel
                // The text goes into the input first, so the helper called next with the signal
                // runs after the new value is in place.
                viewModel.input.a(text)
                com.bumptech.glide.e_2.g(viewModel.signal)
                Unit
            }
            8 -> {
                val intercept = p1 as Boolean
                // true installs the shared listener instance and false clears it by passing null.
                val value = if (intercept) we.I_2.a else null
                (r as we.x_2).setOnInterceptTouchEventListener(value)
                Unit
            }
            // Keeps members accepted by the filter, except Object methods redeclared on interfaces
            9 -> {
                val method = p1 as nh.w_2
                // The filter runs first; when it rejects a member, the name checks below never
                // run.
                val predicate = (r as uh.a_2).b as (Any?) -> Any?
                if (predicate(method) as Boolean) {
                    // The declaring class comes from the underlying java.lang.reflect.Method, not
                    // from the wrapper.
                    val declaringClass = (method.b() as Method).declaringClass
                    // Only methods declared on an interface can count as Object methods; a class's
                    // own equals, hashCode or toString is always kept. equals matches only when
                    // its single parameter's classifier is java.lang.Object, and hashCode and
                    // toString only when they take no parameters.
                    val isObjectMethod = if (declaringClass.isInterface) {
                        when (method.c().b()) {
                            "equals" -> {
                                // singleOrNull yields null for zero or several parameters, so an
                                // equals with any other arity is kept.
                                val parameter = method.g().singleOrNull() as nh.C_2?
                                val parameterType = parameter?.a as? nh.p_2
                                if (parameterType == null) {
                                    false
                                } else {
                                    val classifier = parameterType.b
                                    classifier is nh.n_2 && classifier.c().b() == "java.lang.Object"
                                }
                            }
                            "hashCode" -> (method.g() as ArrayList<*>).isEmpty()
                            "toString" -> (method.g() as ArrayList<*>).isEmpty()
                            else -> false
                        }
                    } else {
                        false
                    }
                    // Negated so that an accepted member is kept unless it matched; an interface's
                    // parameterless toString(), for example, makes the branch return false.
                    !isObjectMethod
                } else {
                    false
                }
            }
            10 -> {
                p1 as Xh.f_2
                val receiver = r as uh.i
                // Only whether k is set is passed on, as a Boolean, not k itself.
                uh.n_2(receiver.l, receiver, receiver.j, receiver.k != null, receiver.s)
            }
            11 -> {
                val holder = p1 as o9.d_2
                // The generated binding wraps the holder's existing item view, so bind inflates
                // nothing new.
                val binding = ItemOverviewAuthorizationBinding.bind(holder.l)
                // The holder gets one object built from the binding and the authorization actions;
                // kinds 11 to 14 all follow this pattern.
                holder.c(io.sentry.android.replay.capture.g_2(28, binding, r as OverviewAuthorizationActions))
                Unit
            }
            12 -> {
                val holder = p1 as o9.d_2
                val binding = ItemOverviewCollapsedPostsBinding.bind(holder.l)
                holder.c(io.sentry.android.replay.capture.g_2(29, binding, r as CollapsedPostsCallback))
                Unit
            }
            13 -> {
                val holder = p1 as o9.d_2
                val binding = ItemOverviewPostMediaBinding.bind(holder.l)
                holder.c(AboutItem(binding, holder, r as OverviewCallback, 25))
                // Post-media items also register a second action on the binding through e, after
                // c.
                holder.e(BindingAction(binding, 9))
                Unit
            }
            14 -> {
                val holder = p1 as o9.d_2
                val binding = ItemOverviewStoryBinding.bind(holder.l)
                holder.c(AboutItem(binding, holder, r as ItemSelectCallback, 27))
                // Story items register the same pair of actions as kind 13, with their own
                // callback type.
                holder.e(BindingAction(binding, 11))
                Unit
            }
            15 -> {
                p1 as Xh.f_2
                val descriptor = r as hh.e_2?
                if (descriptor != null) {
                    // The helper is called only for a non-null descriptor, and the branch returns
                    // null either way.
                    Mh.f_2.f(descriptor)
                }
                null
            }
            16 -> {
                val builder = p1 as xi.a_2
                // Sets b to an empty list and adds no elements.
                builder.b = emptyList()
                Unit
            }
            17 -> {
                val builder = p1 as xi.a_2
                val serializer = r as vi.d_2
                // The "type" element is added before "value", so the built descriptor lists them
                // in that order.
                xi.a_2.a(builder, "type", zi.n0_2.b)
                xi.a_2.a(
                    builder,
                    "value",
                    b2.t_2.e(
                        "kotlinx.serialization.Polymorphic<" + serializer.a_5.l() + ">",
                        xi.j_2.d,
                        arrayOf<xi.g_2>(),
                        xi.i.g,
                    ),
                )
                // b is cleared last, after both elements are added.
                builder.b = emptyList()
                Unit
            }
            18 -> {
                val typeWithQualifiers = p1 as xh.a_2
                val enhancer = r as L1.b_2
                val enabled = enhancer.b
                val type = typeWithQualifiers.a
                // With enhancer.b true, a type that is not Wh.w_2 is rejected with an exception
                // naming the type and its class, and a vh.f_2 type returns null before any
                // argument work.
                if (enabled && type != null) {
                    if (type !is Wh.w_2) {
                        val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                            .append(type).append(", ")
                        throw IllegalArgumentException(
                            t.a_2.w(kotlin.jvm.internal.B_2.a, type.javaClass, builder).toString(),
                        )
                    }
                    if (type is vh.f_2) {
                        return null
                    }
                }
                // A null type or a type without a constructor falls through to null.
                if (type != null) {
                    val constructor = Xh.m_2.b.N(type)
                    if (constructor != null) {
                        val parameters = constructor.parameters as Iterable<*>
                        // The class test is repeated because this path is also reached when
                        // enhancer.b is false.
                        if (type !is Wh.w_2) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ")
                            throw IllegalArgumentException(
                                t.a_2.w(kotlin.jvm.internal.B_2.a, type.javaClass, builder).toString(),
                            )
                        }
                        val arguments = type.E() as Iterable<*>
                        // zip stops at the shorter side, so 2 parameters against 3 arguments give
                        // 2 results.
                        return parameters.zip(arguments) { parameter, argument ->
                            val typeParameter = parameter as hh.T_2
                            val projection = argument as Wh.Q_2
                            val isStar = Xh.g_2.K(projection)
                            val qualifiers = typeWithQualifiers.b
                            // A star projection has no argument type, so its entry keeps only the
                            // outer qualifiers.
                            if (isStar) {
                                xh.a_2(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = Xh.g_2.r(projection)
                                val components = (enhancer.d as j8.f_2).c as th.a_2
                                val annotations = argumentType.annotations
                                // Otherwise the outer qualifiers are merged with the argument
                                // type's own annotations.
                                xh.a_2(argumentType, components.q.b(qualifiers, annotations), typeParameter)
                            }
                        }
                    }
                }
                null
            }
            19 -> {
                // Returns the type of the entry at the same position i in the descriptor's S()
                // list.
                val descriptor = p1 as hh.c_2
                val parameter = r as kh.S_2
                (descriptor.S()[parameter.i] as kh.S_2).type
            }
            20 -> {
                // Formats the element at this index as "name: " plus h() of its matching g entry;
                // an out-of-range index throws.
                val index = (p1 as Number).toInt()
                val descriptor = r as xi.h_2
                "${descriptor.f[index]}: ${descriptor.g[index].h()}"
            }
            21 -> {
                val attachState = p1 as ye.g_2
                val htmlRegion = r as ye.f_2
                val oldState = htmlRegion.g
                val motionState = attachState.a
                val container = htmlRegion.b
                // Both overlays are removed when there is no previous state or the a flag changed,
                // so the branch below rebuilds the right one.
                if (oldState == null || oldState.a != motionState) {
                    htmlRegion.d?.let { container.removeView(it) }
                    htmlRegion.d = null
                    htmlRegion.f?.let { container.removeView(it) }
                    htmlRegion.f = null
                }

                // A count above zero marks that kind of content as present.
                val hasHtml = attachState.c > 0
                val hasText = attachState.b > 0

                if (motionState) {
                    if (htmlRegion.f == null) {
                        val latex = ye.b_2(
                            container.context,
                            ye.e_2(htmlRegion, 0),
                            ye.e_2(htmlRegion, 1),
                        )
                        // -1 for both sizes is MATCH_PARENT, so the view covers the whole
                        // container.
                        container.addView(latex, ViewGroup.LayoutParams(-1, -1))
                        htmlRegion.f = latex
                    }
                    htmlRegion.f?.let { details ->
                        val text = when {
                            // With both present, d and e are joined by a blank line; with only d,
                            // d is shown; otherwise e is shown.
                            hasText && hasHtml -> n3.r_2.m(attachState.d, "\n\n", attachState.e)
                            !hasHtml -> attachState.d
                            else -> attachState.e
                        }
                        details.d.setText(text)
                    }
                } else {
                    // In this mode a small host d is created once while b() is non-empty and
                    // removed when b() becomes empty.
                    if (attachState.b().isNotEmpty()) {
                        if (htmlRegion.d == null) {
                            val toast = AppCompatTextView(container.context, null).apply {
                                setBackgroundResource(2131231192)
                                textSize = 12f
                                setTextColor(Color.BLACK)
                                gravity = Gravity.CENTER
                                elevation = resources.getDimension(2131165425)
                                setOnClickListener(ka.a_2(htmlRegion, 13))
                            }
                            val metrics = container.context.resources.displayMetrics
                            // The 24 size and 8 margin are converted with the display metrics
                            // before use.
                            val size = Yg.H_2.M(24, metrics)
                            val params = ViewGroup.MarginLayoutParams(size, size).apply {
                                val margin = Yg.H_2.M(8, metrics)
                                topMargin = margin
                                leftMargin = margin
                                rightMargin = margin
                                bottomMargin = margin
                            }
                            val toastHost = Ye.i(container.context, null, 0)
                            toastHost.addView(toast, params)
                            // The host fills the container, and the square view sits inside it
                            // with its margins.
                            container.addView(toastHost, -1, -1)
                            htmlRegion.d = toastHost
                        }
                    } else {
                        htmlRegion.d?.let { container.removeView(it) }
                        htmlRegion.d = null
                    }
                    (htmlRegion.d?.getChildAt(0) as? AppCompatTextView)?.apply {
                        text = attachState.b()
                        setBackgroundResource(
                            when {
                                // Background choice: both kinds of content use one resource, HTML
                                // only uses another, and otherwise the view keeps the resource it
                                // was created with.
                                hasHtml && hasText -> 2131231883
                                hasHtml -> 2131231882
                                else -> 2131231192
                            },
                        )
                    }
                }

                // Stored last so that the next call compares against this state.
                htmlRegion.g = attachState
                Unit
            }
            22 -> {
                val packet = p1 as pe.h_2
                val ownerHolder = (r as Fi.g_2).d as U5.a_2
                // The previous subscription is closed before a new one is made, so at most one
                // pair is active through this holder.
                val previous = ownerHolder.e as pe.K?
                previous?.close()
                val listener = (ownerHolder.a_5 as Ai.A_2).b(packet.a, packet.b)
                val observer = ownerHolder.f as Ha.e_2
                listener.a.add(observer)
                listener.c()
                // The observer is called at once with the current e and d, so it sees state
                // without waiting for a change.
                observer.invoke(listener.e, listener.d)
                // The new listener and observer are kept so the next packet can close them.
                ownerHolder.e = pe.K(1, listener, observer)
                Unit
            }
            // Collects the annotations of the declared methods, constructors and fields
            23 -> {
                val kotlinClass = p1 as mh.b_2
                val loader = r as C8.m0_2
                val annotationsMap = HashMap<Any?, Any?>()
                val constantsMap = HashMap<Any?, Any?>()
                val defaultsMap = HashMap<Any?, Any?>()
                val visitor = w4.l_2(loader, annotationsMap, constantsMap)
                val klass = kotlinClass.a
                // Each method's descriptor is the parameter types in order inside parentheses,
                // followed by the return type.
                for (method in klass.declaredMethods) {
                    val name = Fh.f_2.e(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(nh.c_2.b(parameterType))
                    }
                    val desc = builder.append(")").append(nh.c_2.b(method.returnType)).toString()
                    // visitor.b gives a per-member visitor, and annotations reach it through J
                    // with its list c.
                    val forward = visitor.b(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = com.google.android.play.core.appupdate.b_2.o(
                            com.google.android.play.core.appupdate.b_2.k(annotation),
                        )
                        val classId = nh.c_2.a(annotationClass)
                        val source = mh.a_2(annotation)
                        val argumentVisitor = ((forward.d as w4.l_2).a as C8.m0_2)
                            .J(classId, source, forward.c as ArrayList<Any?>)
                        if (argumentVisitor != null) {
                            androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    // Parameter annotations carry their position, so the index reaches V unchanged
                    // here.
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = com.google.android.play.core.appupdate.b_2.o(
                                com.google.android.play.core.appupdate.b_2.k(annotation),
                            )
                            val argumentVisitor = forward.V(index, nh.c_2.a(annotationClass), mh.a_2(annotation))
                            if (argumentVisitor != null) {
                                androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // U() closes the member after its own and its parameters' annotations are
                    // visited.
                    forward.U()
                }
                for (constructor in klass.declaredConstructors) {
                    val name = Fh.h_2.e
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(nh.c_2.b(parameterType))
                    }
                    // Constructor descriptors always end in V, whatever the class.
                    val desc = builder.append(")V").toString()
                    val forward = visitor.b(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = com.google.android.play.core.appupdate.b_2.o(
                            com.google.android.play.core.appupdate.b_2.k(annotation),
                        )
                        val classId = nh.c_2.a(annotationClass)
                        val source = mh.a_2(annotation)
                        val argumentVisitor = ((forward.d as w4.l_2).a as C8.m0_2)
                            .J(classId, source, forward.c as ArrayList<Any?>)
                        if (argumentVisitor != null) {
                            androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    // A constructor with no annotation arrays is skipped, so shift is never
                    // computed against an empty array.
                    if (parameterAnnotations.isNotEmpty()) {
                        // Synthetic leading parameters carry no annotations
                        val shift = constructor.parameterTypes.size - parameterAnnotations.size
                        // With 2 parameter types and 1 annotation array, shift is 1, so the first
                        // annotated parameter is reported at index 1.
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationClass = com.google.android.play.core.appupdate.b_2.o(
                                    com.google.android.play.core.appupdate.b_2.k(annotation),
                                )
                                val argumentVisitor = forward.V(
                                    index + shift,
                                    nh.c_2.a(annotationClass),
                                    mh.a_2(annotation),
                                )
                                if (argumentVisitor != null) {
                                    androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    forward.U()
                }
                for (field in klass.declaredFields) {
                    val name = Fh.f_2.e(field.name)
                    val desc = nh.c_2.b(field.type)
                    // The signature joins the field name and its descriptor with '#'.
                    val signature = yh.o_2(B1.a_2.h(name.b(), '#', desc))
                    val list = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = com.google.android.play.core.appupdate.b_2.o(
                            com.google.android.play.core.appupdate.b_2.k(annotation),
                        )
                        val classId = nh.c_2.a(annotationClass)
                        val source = mh.a_2(annotation)
                        val argumentVisitor = (visitor.a as C8.m0_2).J(classId, source, list)
                        if (argumentVisitor != null) {
                            androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    // Only fields with at least one annotation get an entry in the visitor's map.
                    if (list.isNotEmpty()) {
                        (visitor.b as HashMap<Any?, Any?>)[signature] = list
                    }
                }
                // The result wraps the three maps as filled by the visitor.
                yh.c_2(annotationsMap, constantsMap, defaultsMap)
            }
            25 -> {
                // The cause is ignored; the branch always calls h with null.
                p1 as Throwable?
                ((r as kf.i).d as ni.j0_2).h(null)
                Unit
            }
            26 -> {
                p1 as Throwable?
                (r as e1).b.j(null, false)
                Unit
            }
            24 -> {
                val loadState = p1 as z1.s_2
                val s = r as z1.i
                // When d is false, listeners run synchronously on the calling thread in
                // registration order.
                if (!(s.d.value as Boolean)) {
                    for (listener in s.l as CopyOnWriteArrayList<(Any?) -> Any?>) {
                        listener(loadState)
                    }
                } else {
                    val hdlr = s.n.value as Handler
                    val task = s.o
                    // Removing the pending task before posting means several states set before it
                    // runs collapse into one run that reads the newest one.
                    hdlr.removeCallbacks(task)
                    (task.c as AtomicReference<Any?>).set(loadState)
                    hdlr.post(task)
                }
                Unit
            }
            // Reports true when every requested permission was granted
            27 -> {
                val listResult = p1 as Map<*, *>
                val perms = r as AllowNotificationActions
                // An empty result map counts as all granted, since all returns true when there are
                // no entries.
                perms.invoke(listResult.all { it.value as Boolean })
                Unit
            }
            28 -> {
                val descriptor = p1 as xi.a_2
                // Same as kind 16: b becomes an empty list.
                descriptor.b = emptyList()
                Unit
            }
            else -> {
                // Like kind 20, but the element name comes from e and the h() value from d(index).
                val index = (p1 as Number).toInt()
                val descriptor = r as zi.a0_2
                "${descriptor.e[index]}: ${descriptor.d(index).h()}"
            }
        }
    }
}
