/*
 * Frame for MediaParser.decodeUrl. Resuming stores the delivered value in result and calls
 * decodeUrl on owner again with this frame.
 */
package app.media;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageResourcesLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaParser owner;

    public ImageResourcesLoadContinuation(MediaParser mediaParser, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = mediaParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets decodeUrl tell a resumed frame from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.decodeUrl(null, this);
    }
}
