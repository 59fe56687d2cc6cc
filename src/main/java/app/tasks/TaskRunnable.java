/*
 * Runs one of many unrelated small jobs, chosen by the integer kind that is fixed when the object
 * is built, with target and arg as that job's inputs. run() switches on kind and casts target and
 * arg to the types that branch expects, so a caller must pair each kind with matching objects or
 * the cast throws. Kind 8 drains a serial executor's queue through drainQueue, which reuses the
 * mutable arg field to hold the task now running, and toString reads that field. Kind 25 goes
 * through runThenRelease, which always hands control back to its sequential executor.
 */
package app.tasks;

import accessibility.AccessibilityFocuser;

import calls.SuspendedCall;

import common.Callback;
import common.ErrorCause;
import common.ErrorResult;
import common.FeatureReporter;
import common.Future;
import common.Result;

import work.constraints.WorkConstraintsTrackerKt;

import consumer.ValueConsumer;

import kotlin.Unit;

import coroutine.ResumableTask;
import coroutine.TaskDispatcher;
import coroutine.TrackingJob;

import dialog.ThemeDialog;

import dialoghost.DialogHolder;

import dispatch.Dispatcher;

import errors.ErrorCode;
import errors.ErrorReporter;

import executor.SequentialExecutor;

import font.FontCallback;

import fontrequest.CaptionFilter;

import foreground.ForegroundRunnable;

import foregroundwork.ForegroundNotifier;
import foregroundwork.ForegroundUpdater;

import format.AnimationState;

import futureaccess.InternalFuture;

import futureutil.FutureUtils;

import handlers.HandlerDispatcher;

import logging.DebugLog;

import mainthread.MainThread;

import navigation.FragmentNavigator;

import app.network2.NetworkMonitorState;

import recreate.LifecycleCheckCallbacks;
import recreate.RecreationHelper;

import request.Request;

import result.CancelledMarker;
import result.PendingResult;

import scheduling.DelayedScheduler;

import sequences.SequenceUtils;

import serial.SerialExecutor;

import snapshot.ViewSnapshot;

import spec.FeedGroup;
import app.util2.MiscHelper;

import taskexec.TaskExecutor;

import threads.ThreadTaskWrapper;

import tracking.WorkTracker;

import vast.UpdateScope;
import vast.VastLoadListener;
import vast.VastRequest;

import vasterror.VastError;

import version.VersionInfo;

import versionparse.VersionParser;

import views.ViewPredicate;

import web.ClickController;
import web.ClickableView;
import web.WebScriptBridge;

import work.NotificationInfo;
import work.WorkLogger;
import work.WorkResult;

import workrunner.WorkRunner;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.work.Worker;

import com.appodeal.ads.d0;
import com.explorestack.iab.vast.processor.VastAd;

import io.sentry.android.core.I_2;
import io.sentry.android.core.NetworkBreadcrumbsIntegration;
import io.sentry.f1_2;
import io.sentry.u1_2;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.json.JSONObject;

// Runnable that performs one of several small tasks, chosen by kind, on the target and arg objects.
public final class TaskRunnable implements Runnable {

    /**
     * General constructor: kind picks the branch in run(), and target and arg are passed through
     * uncast until that branch runs.
     */
    public TaskRunnable(int kind, Object target, Object arg)         { this.kind = kind; this.target = target; this.arg = arg; }
    /**
     * Builds the queue drainer for kind 8; arg starts null, so toString reports the executor state
     * until a task is taken.
     */
    public TaskRunnable(SerialExecutor v) { this.kind = 8; this.target = v; }
    /**
     * The argument order differs from the general constructor: payload is stored in arg and source
     * in target.
     */
    public TaskRunnable(Object payload, Object source, boolean ignoreMe, int kind) {
        this.kind = kind; this.arg = payload; this.target = source;
    }

    /**
     * Only kinds 5 and 8 produce custom text; every other kind falls back to Object.toString.
     */
    @Override public String toString() {
        // Links a new d0 after the helper's current tail, makes it the new tail and stores the
        // callback in it before rendering the helper.
        switch (kind) { case 5: { AnimationState helper = com.bumptech.glide.c_2.O(this);
                                  d0 holder = new d0();
                                  ((d0) helper.tail).d = holder;
                                  helper.tail = holder;
                                  holder.c = (Callback) target;
                                  return helper.toString(); }
                        // While drainQueue is running a task, arg holds it and the text names it;
                        // otherwise the text shows the executor's state name.
                        case 8: { Runnable r = (Runnable) arg; return r != null ? ("SequentialExecutorWorker{running=" + r + "}")
                                : ("SequentialExecutorWorker{state=" + stateToString(((SerialExecutor) target).state) + "}"); }
                        default: return super.toString();
        }
    }
    /**
     * Maps the executor state codes 1 to 4 to names; drainQueue writes 4 when it starts and 1 when
     * it stops, and any other code renders as the text null.
     */
    private static String stateToString(int s) { switch(s) { case 3: return "QUEUED"; case 2: return "QUEUING"; case 1: return "IDLE"; case 4: return "RUNNING"; default: return "null"; } }

    /**
     * The default branch sits before case 27, but Java still matches 27 by value; only kinds
     * without their own case reach default.
     */
    @Override public void run() {
        switch (kind) {
            // Starts constraint tracking for a work spec that has constraints.
            case 23: { String moduleName = (String) arg;
                       // An unknown name or a spec without constraints leaves the tracker
                       // untouched.
                       FeedGroup df = ((WorkTracker) target).workManager.specStore.findSpec(moduleName);
                       if (df != null && df.hasConstraints()) {
                           // Both maps are updated under the tracker's lock, so trackedSpecs and
                           // jobs always gain the same id together.
                           synchronized (((WorkTracker) target).lock) {
                               ((WorkTracker) target).trackedSpecs.put(FragmentNavigator.idOf(df), df);
                               // Tracking is launched on the task executor's dispatcher, with the
                               // tracker itself passed as the last argument.
                               TrackingJob job = WorkConstraintsTrackerKt.launchTracking(((WorkTracker) target).constraintsTracker, df, ((TaskExecutor) ((WorkTracker) target).taskExecutor).dispatcher, (WorkTracker) target);
                               ((WorkTracker) target).jobs.put(FragmentNavigator.idOf(df), job);
                           }
                       }
                       break; }
            // Resolves the service version, then posts the follow-up task to the main thread.
            case 0: { UpdateResult upd = (UpdateResult) target;
                       VersionInfo res;
                       // Labeled block: a successful parse breaks out with res set; an unavailable
                       // update or a parse failure falls through to the empty VersionInfo(false,
                       // "").
                       resolve: {
                           if (upd.isAvailable()) {
                               try { res = VersionParser.parse(new JSONObject(upd.versionProvider.version())); break resolve; }
                               catch (Exception e) {
                                   // The failure is reported and logged but not rethrown, so the
                                   // result is still stored and the follow-up task still posted.
                                   ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e);
                                   DebugLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                           "IgniteAuthenticationComponent", e.toString());
                               }
                           }
                           res = new VersionInfo(false, "");
                       }
                       // The result is stored before the post, so the task that runs on the main
                       // thread can already read it.
                       upd.result = res;
                       MainThread.handler.post((VersionReadyTask) arg);
                       break; }
            // Stores the activity in the lifecycle callbacks.
            case 1: ((LifecycleCheckCallbacks) arg).currentActivity = target; break;
            // Unregisters the lifecycle callbacks.
            case 2: ((Application) arg).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) target); break;
            // Stops the activity through reflection before it is recreated.
            case 3: try {
                        // The three-parameter method is used when it was resolved; otherwise the
                        // two-parameter one is invoked.
                        Method performStop = RecreationHelper.performStopActivity3Params;
                        if (performStop != null) performStop.invoke(arg, target, false, "AppCompat recreation");
                        else RecreationHelper.performStopActivity2Params.invoke(arg, target, false);
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; subclasses and other messages are dropped, and other
                        // throwables, such as the InvocationTargetException that wraps an
                        // exception from the invoked method, are logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) throw e;
                    } catch (Throwable t) { Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t); }
                    break;
            // Records the view's screen bounds and a bitmap copy of it, then runs the callback.
            case 4: { ViewSnapshot vc = (ViewSnapshot) target;
                      View v = vc.view;
                      int[] loc = new int[2]; v.getLocationOnScreen(loc);
                      // Bounds are in screen coordinates: a 50x30 view at (100, 200) gives
                      // Rect(100, 200, 150, 230).
                      vc.bounds = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
                      // The bitmap is captured at most once and only for a view with positive
                      // width and height; the callback below runs whether or not it was captured.
                      if (vc.drawable == null && v.getWidth() > 0 && v.getHeight() > 0) {
                          Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                          v.draw(new Canvas(b));
                          vc.drawable = new BitmapDrawable(v.getContext().getResources(), b);
                          // Sizing the bounds to the intrinsic size makes the drawable draw at the
                          // bitmap's own dimensions.
                          vc.drawable.setBounds(0, 0, vc.drawable.getIntrinsicWidth(), vc.drawable.getIntrinsicHeight());
                      }
                      ((CallbackRunnable) arg).run(); break; }
            // Reports the outcome of a completed future to its callback.
            case 5: { Callback cb = (Callback) target;
                      Future fut = (Future) arg; Throwable t = null;
                      // Shortcut: an internal future already holding an ErrorResult with an
                      // ErrorCause reports that exception directly and returns; any other future
                      // falls through to getDone.
                      if (fut instanceof InternalFuture) { Result p = (Result) fut; if (p instanceof ErrorResult) { Object s = p.value; if (s instanceof ErrorCause) t = ((ErrorCause) s).exception; } if (t != null) { cb.onFailure(t); return; } }
                      Object value;
                      // An ExecutionException is unwrapped to its cause, while a RuntimeException
                      // or Error, such as a CancellationException, is passed on as is, so exactly
                      // one of onFailure and onSuccess is called.
                      try { value = FutureUtils.getDone(fut); } catch (ExecutionException e) { cb.onFailure(e.getCause()); return; } catch (RuntimeException | Error t2) { cb.onFailure(t2); return; }
                      cb.onSuccess(value);
                      break; }
            // Delivers the loaded typeface to the callback, if any.
            case 6: { Object c = ((CaptionFilter) arg).callback; if (c != null) ((FontCallback) c).onTypefaceReady((Typeface) target);
                       break; }
            // Passes the value to the consumer.
            case 7: ((ValueConsumer) arg).accept(target); break;
            // Drains the serial executor's queue.
            case 8: try { drainQueue(); } catch (Error e) { synchronized (((SerialExecutor) target).queue) { ((SerialExecutor) target).state = 1; } throw e; } break;
            // Runs the task, optionally forbidding network access on this thread, and logs what it throws.
            case 9: { ThreadTaskWrapper wrapper = (ThreadTaskWrapper) target;
                      // penaltyDeath makes any network call on this thread end the process, and
                      // the policy stays on the thread after this task finishes.
                      if (wrapper.preventNetworkOperations) {
                          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                      }
                      try { ((Runnable) arg).run(); }
                      catch (Throwable t) { if (Log.isLoggable("GlideExecutor", 6)) Log.e("GlideExecutor", "Request threw uncaught throwable", t); }
                      break; }
            // Dispatches a click at the given point in the web view and schedules a follow-up.
            case 10: { CallbackRunnable followUp = new CallbackRunnable(this, 12);
                       ClickController controller = (ClickController) target;
                       ClickableView view = controller.view;
                       Point point = (Point) arg;
                       int x = point.x;
                       int y = point.y;
                       if (!view.stopped.get()) {
                           WebScriptBridge bridge = controller.scriptBridge;
                           // The script dispatches a click MouseEvent on the element at (x, y);
                           // where elementFromPoint finds nothing, nothing is dispatched. The
                           // point is inserted as integers, for example "(10, 20)".
                           bridge.evaluate("(function click(x, y) {var ev = new MouseEvent('click', {    'view': window,    'bubbles': true,    'cancelable': true,    'screenX': x,    'screenY': y});var el = document.elementFromPoint(x, y);if (el !== null) {      el.dispatchEvent(ev); }})("
                                   + x + ", " + y + ")");
                           // The posted follow-up is also kept in pendingClick, and it runs 150 ms
                           // later.
                           view.pendingClick = followUp;
                           view.postDelayed(followUp, 150L);
                       }
                       break; }
            // Shows the VAST ad once it is loaded.
            case 13: { VastRequest vr = (VastRequest) target; NetworkMonitorState state = vr.showState;
                       if (state != null) { boolean flag = state.showFlag; VastAd ad = (VastAd) arg;
                           ((com.explorestack.iab.vast.activity.o_2) state.presenter).g(vr, ad, flag); }
                       break; }
            // Notifies the listener that the VAST request has loaded.
            case 12: ((VastLoadListener) arg).onVastLoaded((VastRequest) target); break;
            // Reports a video load error that happened after showing.
            case 11: { VastRequest vr = (VastRequest) target; NetworkMonitorState state = vr.showState;
                        // With source S and arg A the message reads "Error loading video after
                        // showing with S - A", sent with error code 5 and the presenter's x scope.
                        if (state != null) { Object st = state.presenter; UpdateScope startScope = ((com.explorestack.iab.vast.activity.o_2) st).x;
                            String msg = "Error loading video after showing with " + state.source + " - " + arg;
                            ((com.explorestack.iab.vast.activity.o_2) st).o(startScope, vr, new VastError(5, msg));
                        } break; }
            case 14: Dispatcher.dispatch((Dispatcher) target, (Request) arg);
                      break;
            // Resumes the continuation with the future's result, or cancels it.
            case 15: ResumableTask kr = (ResumableTask) arg;
                      // get() blocks until the future is done; a failure is unwrapped to its cause
                      // when it has one, a CancellationException cancels the continuation, and any
                      // other failure resumes it with the value b_2.k builds from the cause.
                      try { kr.resumeWith(((Future) target).get()); }
                      catch (Throwable t) { Throwable cause = t.getCause(); if (cause == null) cause = t; if (t instanceof CancellationException) kr.cancel(cause); else kr.resumeWith(android.support.v4.media.session.b_2.k(cause)); }
                      break;
            // Fails the result because the worker gives no foreground info.
            case 16: try { ((Worker) target).getClass(); throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`"); } catch (Throwable t) { ((PendingResult) arg).setException(t); }
                      break;
            case 17: ((androidx.browser.customtabs.f_2) target).b_4.onMessageChannelReady((Bundle) arg);
                      break;
            // Starts the worker once the preceding future is done, unless already cancelled.
            case 18: if (!(((WorkRunner) target).future.value instanceof CancelledMarker)) try { ((PendingResult) arg).get(); WorkLogger.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) target).spec.workerClassName); ((WorkRunner) target).future.setFuture(((WorkRunner) target).worker.startWork()); } catch (Throwable t) { ((WorkRunner) target).future.setException(t); }
                      break;
            // Collects the worker's result and finishes the work.
            case 19: { String wid = (String) arg; WorkRunner w = (WorkRunner) target;
                        // A null result only logs a warning and leaves w.result unchanged;
                        // finishWork runs in the finally block on every path.
                        try { WorkResult pr = (WorkResult) w.future.get(); if (pr == null) { WorkLogger.get().warning(WorkRunner.TAG, w.spec.workerClassName + " returned a null result. Treating it as a failure."); }
                               else { WorkLogger.get().debug(WorkRunner.TAG, w.spec.workerClassName + " returned a " + pr + "."); w.result = pr; } }
                              catch (CancellationException e) { WorkLogger logger = WorkLogger.get(); if (logger.minLevel <= 4) Log.i(WorkRunner.TAG, wid + " was cancelled", e); }
                              catch (InterruptedException | ExecutionException e) { WorkLogger.get().error(WorkRunner.TAG, wid + " failed because it threw an exception/error", e); }
                              finally { w.finishWork(); } break; }
            // The spec's id is logged before the spec is handed to the scheduler.
            case 20: WorkLogger.get().debug(DelayedScheduler.TAG, "Scheduling work " + ((FeedGroup) arg).id); ((DelayedScheduler) target).scheduler.schedule((FeedGroup) arg); break;
            case 21: ((ThemeDialog) ((DialogHolder) target).dialog).show(); break;
            case 22: com.bumptech.glide.d_2.B((SuspendedCall) arg).resumeWith(android.support.v4.media.session.b_2.k((Exception) target)); break;
            // Installs the network breadcrumbs callback unless the integration is closed.
            case 24: if (((NetworkBreadcrumbsIntegration) target).g) break;
                      // The callback field i is created and registered while lock f is held.
                      synchronized (((NetworkBreadcrumbsIntegration) target).f) {
                          ((NetworkBreadcrumbsIntegration) target).i = new I_2(((NetworkBreadcrumbsIntegration) target).c, ((u1_2) arg).getDateProvider());
                          boolean wasRegistered = MiscHelper.registerNetworkCallback(((NetworkBreadcrumbsIntegration) target).b, ((NetworkBreadcrumbsIntegration) target).d, ((NetworkBreadcrumbsIntegration) target).c, ((NetworkBreadcrumbsIntegration) target).i);
                          NetworkBreadcrumbsIntegration nb = ((NetworkBreadcrumbsIntegration) target);
                          // The outcome is logged either way, and the feature is reported only
                          // when registration succeeded.
                          if (wasRegistered) { nb.d.i(f1_2.DEBUG, "NetworkBreadcrumbsIntegration installed."); FeatureReporter.report("NetworkBreadcrumbs"); } else { nb.d.i(f1_2.DEBUG, "NetworkBreadcrumbsIntegration not installed."); }
                      } break;
            case 25: runThenRelease(); break;
            // Updates the foreground notification with the worker's foreground info.
            case 26: if (!(((ForegroundUpdater) target).future.value instanceof CancelledMarker)) {
                           try { NotificationInfo fgInfo = (NotificationInfo) ((PendingResult) arg).get();
                                 // Missing foreground info becomes an IllegalStateException,
                                 // caught below and stored in the future.
                                 if (fgInfo == null) { throw new IllegalStateException("Worker was marked important (" + ((ForegroundUpdater) target).spec.workerClassName + ") but did not provide ForegroundInfo"); }
                                 WorkLogger.get().debug(ForegroundUpdater.TAG, "Updating notification for " + ((ForegroundUpdater) target).spec.workerClassName);
                                 PendingResult u = ((ForegroundUpdater) target).future;
                                 ForegroundNotifier s = ((ForegroundUpdater) target).notifier;
                                 Context context = ((ForegroundUpdater) target).context;
                                 UUID id = ((ForegroundUpdater) target).worker.getId();
                                 // A fresh result is handed to a kind-2 ForegroundRunnable on the
                                 // notifier's executor, and the worker's future is chained to it,
                                 // so it completes when the notification step does.
                                 PendingResult fu = new PendingResult();
                                 TaskExecutor oe = (TaskExecutor) s.taskExecutor;
                                 oe.execute(new ForegroundRunnable(s, fu, id, fgInfo, context, 2));
                                 u.setFuture(fu);
                               }
                               catch (Throwable t) { ((ForegroundUpdater) target).future.setException(t); } }
                      break;
            // Resumes the continuation on the given dispatcher.
            case 28: Unit u = Unit.INSTANCE; ((ResumableTask) target).resumeUndispatched((TaskDispatcher) arg, u); break;
            // Any unlisted kind treats arg as the continuation and target as a HandlerDispatcher;
            // any other types throw ClassCastException.
            default: Unit u2 = Unit.INSTANCE; ((ResumableTask) arg).resumeUndispatched((HandlerDispatcher) target, u2); break;
            // Gives accessibility focus to the view, or to a view found inside it when it is a FrameLayout.
            case 27:
                ((AccessibilityFocuser) target).getClass();
                View s = (View) arg;
                View start2 = null;
                // For a FrameLayout the first view matched by the kind-2 ViewPredicate is focused
                // instead; with no match, or for any other view, the view itself is used.
                if (s instanceof FrameLayout) {
                    start2 = (FrameLayout) s;
                }
                if (start2 != null) {
                    View hit = (View) SequenceUtils.firstOrNull(new ViewPredicate((FrameLayout) start2, 2));
                    if (hit != null) s = hit;
                }
                // Sends TYPE_VIEW_FOCUSED, performs ACTION_ACCESSIBILITY_FOCUS, then sends
                // TYPE_VIEW_ACCESSIBILITY_FOCUSED.
                s.sendAccessibilityEvent(8);
                s.performAccessibilityAction(64, null);
                s.sendAccessibilityEvent(32768);
                break;
        }
    }

    // ---- Runs the task, then lets the executor schedule the next one.
    private void runThenRelease() {
        // The finally block makes the executor schedule its next task even if this one throws,
        // under the executor's lock.
        try {
            ((Runnable) target).run();
        } finally {
            synchronized (((SequentialExecutor) arg).lock) {
                ((SequentialExecutor) arg).scheduleNext();
            }
        }
    }
    // ---- SequentialExecutorWorker drainer (only kind == 8); the running task is kept in arg.
    public void drainQueue() { int iterations = 0; boolean interrupted = false;
        // The first pass, under the queue lock, returns if another drainer is already running
        // (state 4); otherwise it counts the run and sets state 4. Each pass polls one task, and
        // an empty queue sets state 1 and returns. Tasks run outside the lock, so submitters are
        // not blocked.
        try { for (;;) { synchronized (((SerialExecutor) target).queue) {
            if (iterations == 0) { if (((SerialExecutor) target).state == 4) return; ((SerialExecutor) target).workerRunCount++; ((SerialExecutor) target).state = 4; iterations = 1; }
            arg = (Runnable) ((SerialExecutor) target).queue.poll(); if (arg == null) { ((SerialExecutor) target).state = 1; return; } }
        // The interrupt flag is cleared before each task and restored on exit, so one task's
        // interrupt is not seen by the next. RuntimeExceptions are logged and the loop goes on;
        // Errors reach the kind-8 handler in run().
        interrupted |= Thread.interrupted(); try { ((Runnable) arg).run(); } catch (RuntimeException e) {
            SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + arg, e); } finally { arg = null; } }
        } finally { if (interrupted) Thread.currentThread().interrupt(); } }

    /**
     * Fixed at construction; selects the branch in run() and in toString.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final, because drainQueue stores the running task here and clears it after each task.
     */
    public Object arg;
}
