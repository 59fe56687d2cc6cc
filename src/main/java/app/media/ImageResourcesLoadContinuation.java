package app.media;

import coroutines.Continuation2;

/**
 * Resume state for MediaParser.decodeUrl; holds the last result and step label between
 * suspensions.
 */
public final class ImageResourcesLoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final MediaParser owner;

    public ImageResourcesLoadContinuation(MediaParser mediaParser, Continuation2 continuation2) {
        super(continuation2);
        this.owner = mediaParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as resumed so decodeUrl continues from its stored
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.decodeUrl(null, this);
    }
}
