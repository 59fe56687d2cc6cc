package androidx.appcompat.app;

import android.content.Context;
import android.net.Uri;
import java.io.File;

/** Helpers the decompiled code calls under this name. */
public final class a_2 {
    private a_2() {
    }

    /** The file a saved path or file: address names. */
    public static File y(Context context, String url) {
        Uri uri = Uri.parse(url);
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : new File(url);
    }
}
