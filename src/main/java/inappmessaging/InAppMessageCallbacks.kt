/*
 * Collects callbacks for several unrelated interfaces on one object that holds a single untyped
 * target. Each method casts target to the type it expects: HintState for hintFlow, MetadataHolder
 * for visit, DisplayRunner for onFinish, and ContinuationCallback for the token callbacks. So an
 * instance only works for the methods that match whatever target it was built with, and any other
 * call throws ClassCastException. The constructors set target from a kind code, from a given
 * object, or leave it null.
 */
package inappmessaging

import android.graphics.Rect
import android.view.View
import app.bidding.InAppDisplayCallbacks
import com.renlarix.sdk.internal.TokenGeneratorListener
import constants.MetadataValue
import continuations.ContinuationCallback
import display.DisplayLog
import display.FinishListener
import events.EventQueue
import expressions.ExpressionResolver
import flow.EventFlowCollector
import hints.HintState
import inappmodel.DismissType
import insets.InsetsUtils
import metadata.MetadataHolder
import metadata.MetadataKind
import metadata.StringArrayCollector
import names.ClassId
import names.MetadataName
import paging.HintFlow
import app.flow.VersionScope
import views.ElevationView
import visitors.AnnotationVisitor
import visitors.ArrayVisitor
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class InAppMessageCallbacks : FinishListener, TokenGeneratorListener, AnnotationVisitor {
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        // Kind 4 gives an empty Rect, and kind 9 gives a HintState with two fresh HintFlows and a
        // ReentrantLock. Any other kind gives a LinkedHashMap with initial capacity (8 / 0.75 +
        // 1).toInt() = 11, which holds 8 entries without resizing at the default load factor.
        when (kind) {
            4 -> target = Rect()
            9 -> {
                val hintState = HintState()
                hintState.firstHints = HintFlow()
                hintState.secondHints = HintFlow()
                hintState.lock = ReentrantLock()
                target = hintState
            }
            else -> target = LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt())
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    companion object {
        @JvmStatic
        fun applyElevation(view: View, resolver: ExpressionResolver, shadow: EventQueue?) {
            // An ElevationView applies elevation itself. Any other view gets the dimension
            // resource only when the shadow is present, non-empty, has no custom value and its
            // condition evaluates to true; otherwise elevation is 0.
            if (view is ElevationView) {
                view.applyElevation(view, resolver, shadow)
                return
            }
            view.elevation = if (shadow != null && !InsetsUtils.isEmpty(shadow) && (shadow.condition.evaluate(resolver) as Boolean) && shadow.custom == null)
                view.resources.getDimension(2131165425) else 0.0f
        }
    }

    fun hintFlow(scope: VersionScope): EventFlowCollector {
        val ordinal = scope.ordinal
        val hintState = this.target as HintState
        val flow: EventFlowCollector
        // Ordinal 1 selects the first hint flow and ordinal 2 the second; any other ordinal
        // throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            flow = (hintState.secondHints as HintFlow).flow
        } else {
            flow = (hintState.firstHints as HintFlow).flow
        }
        return flow
    }

    override fun visitEnd() {}

    override fun visitClassLiteral(name: MetadataName?, value: MetadataValue?) {}

    override fun visitArray(name: MetadataName): ArrayVisitor? {
        val s = name.asString()
        // "d1" and "d2" get a StringArrayCollector with index 0 or 1; any other array name returns
        // null.
        if ("d1" == s) {
            return StringArrayCollector(this, 0)
        }
        if ("d2" == s) {
            return StringArrayCollector(this, 1)
        }
        return null
    }

    override fun visitAnnotation(name: MetadataName?, classId: ClassId?): AnnotationVisitor? {
        return null
    }

    override fun visitEnum(name: MetadataName?, enumClassId: ClassId?, enumEntryName: MetadataName?) {}

    /**
     * Each recognised key sets one holder field only when the value has the expected type. An id
     * missing from entriesById becomes UNKNOWN, and an empty "xs" string leaves extraString
     * unchanged.
     */
    override fun visit(name: MetadataName, value: Any?) {
        val s = name.asString()
        val equals = "k" == s
        val holder = this.target as MetadataHolder
        if (equals) {
            if (value is Int) {
                val kind = MetadataKind.entriesById.get(value) as MetadataKind?
                holder.kind = kind ?: MetadataKind.UNKNOWN
            }
        } else if ("mv" == s) {
            if (value is IntArray) {
                holder.metadataVersion = value
            }
        } else if ("xs" == s) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    holder.extraString = value
                }
            }
        } else if ("xi" == s) {
            if (value is Int) {
                holder.extraInt = value
            }
        } else if ("pn" == s && value is String && value.isNotEmpty()) {
            // the value is not kept
        }
    }

    override fun onFinish() {
        val runner = this.target as DisplayRunner
        val display = runner.display
        // The dismissal is reported before callbacks and currentMessage are cleared below, and
        // only while a message is showing. Clearing them means a later finish reports nothing.
        if (display.currentMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                (callbacks as InAppDisplayCallbacks).onDismissed(DismissType.AUTO)
            }
        }
        val display1 = runner.display
        DisplayLog.debug("Dismissing fiam")
        display1.dismiss(runner.host)
        display1.currentMessage = null
        display1.callbacks = null
    }

    /**
     * A failure resumes the continuation with null, and success resumes it with the token.
     */
    override fun onTokenGenerationFailed(error: String) {
        (target as ContinuationCallback).resumeWith(null)
    }

    override fun onTokenGenerated(token: String) {
        (target as ContinuationCallback).resumeWith(token)
    }
}
