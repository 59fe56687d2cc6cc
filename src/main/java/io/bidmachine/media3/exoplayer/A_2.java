/*
 * Single listener that the player addresses by message type to fan out video frame metadata and
 * camera motion events. handleMessage stores an external listener for types 7 and 8, and for type
 * 10000 it takes the internal pair from a SphericalGLSurfaceView. Each callback forwards first to
 * the internal listener, then to the external one, skipping whichever is null.
 */
package io.bidmachine.media3.exoplayer;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.video.VideoFrameMetadataListener;
import io.bidmachine.media3.exoplayer.video.spherical.CameraMotionListener;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

public final class A_2 implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {
    public A_2() {
    }

    /**
     * These constants are the message types handleMessage recognises; any other type is ignored.
     */
    public static final int MSG_SET_VIDEO_FRAME_METADATA_LISTENER = 7;
    public static final int MSG_SET_CAMERA_MOTION_LISTENER = 8;
    public static final int MSG_SET_SPHERICAL_SURFACE_VIEW = 10000;

    /**
     * Set through message type 7; the internal pair below is set only by type 10000, and both
     * pairs can be active at once.
     */
    @Nullable
    private VideoFrameMetadataListener videoFrameMetadataListener;
    @Nullable
    private CameraMotionListener cameraMotionListener;
    @Nullable
    private VideoFrameMetadataListener internalVideoFrameMetadataListener;
    @Nullable
    private CameraMotionListener internalCameraMotionListener;

    @Override
    public void handleMessage(
            int messageType, @Nullable Object message) {
        switch (messageType) {
            // A null message clears this listener; a message of another type fails the cast with
            // ClassCastException.
            case MSG_SET_VIDEO_FRAME_METADATA_LISTENER:
                videoFrameMetadataListener = (VideoFrameMetadataListener) message;
                break;
            case MSG_SET_CAMERA_MOTION_LISTENER:
                cameraMotionListener = (CameraMotionListener) message;
                break;
            case MSG_SET_SPHERICAL_SURFACE_VIEW:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) message;
                // A null view detaches both internal listeners and leaves the external ones in
                // place.
                if (sphericalGLSurfaceView == null) {
                    internalVideoFrameMetadataListener = null;
                    internalCameraMotionListener = null;
                } else {
                    internalVideoFrameMetadataListener =
                            sphericalGLSurfaceView.getVideoFrameMetadataListener();
                    internalCameraMotionListener = sphericalGLSurfaceView.getCameraMotionListener();
                }
                break;
            default:
                // Do nothing.
                break;
        }
    }

    @Override
    public void onVideoFrameAboutToBeRendered(
            long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
        // The field is copied to a local so the null check and the call use the same reference
        // even if handleMessage replaces it in between.
        VideoFrameMetadataListener internalVideoFrameMetadataListener = this.internalVideoFrameMetadataListener;
        if (internalVideoFrameMetadataListener != null) {
            internalVideoFrameMetadataListener.onVideoFrameAboutToBeRendered(
                    presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
        // The external listener runs second, so it sees each frame after the internal one.
        VideoFrameMetadataListener videoFrameMetadataListener = this.videoFrameMetadataListener;
        if (videoFrameMetadataListener != null) {
            videoFrameMetadataListener.onVideoFrameAboutToBeRendered(
                    presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        CameraMotionListener internalCameraMotionListener = this.internalCameraMotionListener;
        if (internalCameraMotionListener != null) {
            internalCameraMotionListener.onCameraMotion(timeUs, rotation);
        }
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotion(timeUs, rotation);
        }
    }

    @Override
    public void onCameraMotionReset() {
        // Same order as the other callbacks: internal reset first, then external.
        CameraMotionListener internalCameraMotionListener = this.internalCameraMotionListener;
        if (internalCameraMotionListener != null) {
            internalCameraMotionListener.onCameraMotionReset();
        }
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
    }

}
