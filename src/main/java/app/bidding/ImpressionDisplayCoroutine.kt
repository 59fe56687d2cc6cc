/*
 * Starts showing a loaded impression. It first checks that media storage and the template are
 * usable, then either attaches the renderer's view to a host view group or launches
 * CBImpressionActivity with a weak reference back to the renderer. Failures after a non-null
 * impression go to the session state's reportError. Only a null impression makes the parent report
 * PENDING_IMPRESSION_ERROR for the request.
 */
package app.bidding

import android.content.Intent

import app.error.ErrorCode2

import com.chartboost.sdk.view.CBImpressionActivity

import java.lang.ref.WeakReference

/**
 * Displays a loaded impression, either inside the host view or in CBImpressionActivity.
 *
 * @param impression the impression to be displayed
 */
internal class ImpressionDisplayCoroutine(
    private val impression: AdImpressionTracker?,
    private val parentApp: AdUnitRenderer,
    private val request: AppRequest
) {

    fun run() {
        var shown = false
        impression?.let { current ->
            shown = true
            current.state = AdState.LOADING

            val mediaController = current.impressionDependency.mediaController
            var localError: ErrorCode2? = null

            // A null directory means storage is unavailable, which is reported as
            // ERROR_LOADING_WEB_VIEW.
            val externalPath = mediaController.storage.folder.directory
            if(externalPath == null) {
                Logger2.c("External Storage path is unavailable or media not mounted", null)
                localError = ErrorCode2.ERROR_LOADING_WEB_VIEW;
            } else {
                mediaController.baseUrl = "file://${externalPath.absolutePath}/"
                // A null template passes; only an empty one is an error.
                mediaController.template?.let {
                    if(it.isEmpty()) {
                        Logger2.c("Empty template being passed in the response", null)
                        localError = ErrorCode2.ERROR_DISPLAYING_VIEW
                    }
                }
            }

            // A session that is not ready gets the error. A ready one has its tracker queue
            // flushed instead.
            if(localError != null) {
                with(current.sessionState) {
                    if (!isReady) reportError(localError!!)
                    else current.impressionDependency.queue.tracker.flush()
                }
                return
            }
            // From here on, the renderer's own tracker is used, not the impression passed in.
            val renderer = current.sessionState.renderer
            // Start the ad if the tracker is not null
            renderer.impressionTracker?.apply {
                state = AdState.LOADED
                // Display inside the host view, otherwise open the impression activity
                if (impressionDependency.adRequest.usesHostView) {
                    val presenter = this.sessionState
                    val host = presenter.hostGroup()
                    val controller = presenter.mediaController
                    try {
                        if (host == null) {
                            Logger2.c("Cannot display on host because it is null!", null)
                            presenter.reportError(ErrorCode2.ERROR_DISPLAYING_VIEW)
                            // Leaves only the let block. Since shown is already true, no parent
                            // error follows.
                            return@let
                        }
                        var creationError: ErrorCode2? = null
                        // An existing host view is reused, and a new one is created only when none
                        // is set.
                        if (controller.hostView == null) {
                            creationError = when (host.context) {
                                null -> ErrorCode2.ERROR_CREATING_VIEW
                                else -> {
                                    controller.hostView = controller.createView(host.context)
                                    null
                                }
                            }
                        }

                        if (creationError != null) {
                            Logger2.c("displayOnHostView tryCreatingViewOnHostView error $creationError", null)
                            presenter.reportError(creationError)
                            return@let
                        }

                        // The view is attached only if it exists after the creation step.
                        controller.hostView?.apply { presenter.attachView(host, this) }
                    } catch (e: Exception) {
                        Logger2.c("displayOnHostView e", e)
                        presenter.reportError(ErrorCode2.ERROR_CREATING_VIEW)
                    }
                } else {
                    var failC: Exception? = null
                    var activityStartedSuccessfully = false

                    with(renderer.activityLauncher) {
                        // Set before launching so the activity can reach the renderer without
                        // keeping it alive.
                        activityRef = WeakReference(renderer)
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context
                            // that is not itself an Activity.
                            val intent = Intent(contextHolder.context, CBImpressionActivity::class.java)
                                .putExtra("isChartboost", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            // A failure inside startActivity is logged and reaches the manifest
                            // error below, as does a failure while building the intent.
                            try {
                                // Start the impression object activity
                                contextHolder.context.startActivity(intent)
                                activityStartedSuccessfully = true
                            } catch (e: Exception) {
                                Logger2.c("Cannot start the activity", e)
                                failC = e
                            }
                        } catch (e: Exception) {
                            failC = e
                        }
                    }

                    // Both failure paths, building the intent or starting it, end here with
                    // ACTIVITY_MISSING_IN_MANIFEST.
                    if (!activityStartedSuccessfully) {
                        Logger2.c("Please add CBImpressionActivity in AndroidManifest.xml following README.md instructions", failC)
                        val error = ErrorCode2.ACTIVITY_MISSING_IN_MANIFEST
                        // If the weak reference has been cleared or the tracker is null, no error
                        // is reported.
                        val presenter = renderer.activityLauncher.activityRef?.get()?.impressionTracker?.sessionState
                        presenter?.reportError(error)
                    }
                }
            } ?: Logger2.c("Cannot display missing impression onImpressionReadyToBeDisplayed", null)
        }
        // The request is reported to the parent because there was nothing to display.
        if(!shown) parentApp.reportError(request, ErrorCode2.PENDING_IMPRESSION_ERROR)
    }

}
