/*
 * Frame for MediaParser.parseMedia, which can keep a MediaParser in stepper between steps. On
 * resume, it stores the value in result and re-enters parseMedia with this frame.
 */
package app.media;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageResourcesSaveContinuation extends ContinuationImpl {
    public MediaParser stepper;
    public Object result;
    public int label;
    public final MediaParser owner;

    public ImageResourcesSaveContinuation(MediaParser mediaParser, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = mediaParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label changes, so the saved step survives.
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseMedia(null, this);
    }
}
