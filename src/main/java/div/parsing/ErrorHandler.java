/*
 * Callback that receives exceptions, with a shared DEFAULT_HANDLER built as n_2(6).
 */
package div.parsing;

import com.vungle.ads.internal.util.n_2;

public interface ErrorHandler {
    void onError(Exception exception);

    static final n_2 DEFAULT_HANDLER = new n_2(6);
}
