/*
 * Handler bound to a given Looper that carries a label used only by toString. Its dispatch and
 * send overrides only call the Handler versions, so message handling is unchanged; being final,
 * they stop subclasses from changing either path.
 */
package sg.bigo.ads.common.handler;

import util.ListUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class NamedHandler extends Handler {
    private String label;

    public NamedHandler(String str, Looper looper) {
        super(looper);
        this.label = str;
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override // android.os.Handler
    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HandlerEx (");
        // Joins the "HandlerEx (" prefix, the label and ") {}" with ListUtils.join.
        return ListUtils.join(sb, this.label, ") {}");
    }
}
