/*
 * Runs one of many unrelated background jobs behind a single Callable, with the job chosen by an
 * integer type fixed at construction. firstArg and secondArg are cast to whatever the chosen
 * branch expects, so a mismatched pair fails with ClassCastException only when call runs. The
 * branches cover bitmap loading, preference and cache writes, event dispatch, Lottie lookups,
 * serializing Sentry data to bytes, creating a shared Sentry object and reading or writing a
 * protobuf file. Branches that touch a file or preferences lock on the object that owns it, so
 * tasks aimed at the same target run one at a time.
 */
package ads.data;

import app.storage.CacheContent;
import app.storage.CacheFile;
import app.storage.CacheHolder;
import app.storage.SettingsStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.config.FetchConfigHolder;
import app.config.FetchSettings;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.z_2;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.view.ViewInflater;

import io.bidmachine.media3.datasource.DataSourceBitmapLoader;
import io.sentry.E1_2;
import io.sentry.N_2;
import io.sentry.P0_2;
import io.sentry.Y0_2;
import io.sentry.android.core.A_2;
import io.sentry.android.core.C_2;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import app.repository.SuspendingRepository;

public final class BackgroundTask implements Callable<Object> {

    /**
     * Values 0 to 11 pick a specific branch, and any other value falls to the default branch,
     * which writes a protobuf file.
     */
    public final int type;
    /**
     * These arguments have no meaning of their own; each branch casts them to its own pair of
     * types.
     */
    public final Object firstArg;
    public final Object secondArg;

    public BackgroundTask(int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Cases 1, 2 and 3 return null, and case 11 returns null when the file is missing or
     * unreadable. Every other branch returns its computed value.
     */
    @Override
    public Object call() throws Exception {
        switch (type) {
            case 0:
                // Cases 0 and 5 pass the loader and Uri to the static method of two different
                // DataSourceBitmapLoader classes and return its result unchanged.
                return DataSourceBitmapLoader.b(
                        (DataSourceBitmapLoader) this.firstArg,
                        (Uri) this.secondArg
                );
            case 1:
                return saveFetchSettings();
            case 2:
                return writeCacheFile();
            case 3:
                // firstArg supplies both the receiving handler and the event name, and secondArg
                // becomes the event's list argument.
                app.binding.EventBinding eventBinding = (app.binding.EventBinding) this.firstArg;
                Object o = this.secondArg;
                app.dispatch.EventSendable eventSendable = (app.dispatch.EventSendable) eventBinding.handler;
                String str = (String) eventBinding.name;

                eventSendable.dispatch(str, (List) o);
                return null;
            case 4:

                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.firstArg;
                String str2 = (String) this.secondArg;

                z_2 result;
                // When the view's flag l is set, a third argument of "asset_" plus the name is
                // passed, so "anim.json" yields "asset_anim.json". Otherwise null is passed in its
                // place.
                if (lottieAnimationView.l) {
                    Context context = lottieAnimationView.getContext();
                    HashMap hashMap = com.airbnb.lottie.m_2.a;
                    result = com.airbnb.lottie.m_2.b(context, str2, "asset_" + str2);
                } else {
                    result = com.airbnb.lottie.m_2.b(lottieAnimationView.getContext(), str2, null);
                }
                return result;
            case 5:
                return com.google.android.exoplayer2.upstream.DataSourceBitmapLoader
                        .a((com.google.android.exoplayer2.upstream.DataSourceBitmapLoader) this.firstArg,
                                (Uri) this.secondArg);
            case 6:
                // Passes the Callable and the Function0 straight to the executor helper and
                // returns its result.
                return com.vungle.ads.internal.executor.i.a((Callable) this.firstArg, (Function0) this.secondArg);
            case 7:
                N_2 serializer = (N_2) this.firstArg;
                E1_2 payload = (E1_2) this.secondArg;
                // Cases 7, 8 and 9 differ only in payload type. Each serializes into an in-memory
                // buffer, and try-with-resources closes both streams even when f throws.
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(
                             new OutputStreamWriter(stream, Y0_2.d)
                     )) {
                    // The charset in Y0_2.d decides how characters become the returned bytes.
                    serializer.f(payload, writer);
                    return stream.toByteArray();
                }

            case 8:
                N_2 serializer2 = (N_2) this.firstArg;
                P0_2 payload2 = (P0_2) this.secondArg;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(
                             new OutputStreamWriter(stream, Y0_2.d)
                     )) {
                    serializer2.f(payload2, writer);
                    return stream.toByteArray();
                }

            case 9:
                N_2 serializer3 = (N_2) this.firstArg;
                io.sentry.clientreport.b_2 clientReport = (io.sentry.clientreport.b_2) this.secondArg;
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     BufferedWriter writer = new BufferedWriter(
                             new OutputStreamWriter(stream, Y0_2.d)
                     )) {
                    serializer3.f(clientReport, writer);
                    return stream.toByteArray();
                }

            case 10:

                A_2 contextHolder = (A_2) this.firstArg;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.secondArg;
                Context context2 = contextHolder.b;

                // Double-checked locking: the outer test skips the lock once C_2.h exists, and the
                // inner test stops two threads that both saw null from each creating an instance.
                if (C_2.h == null) {
                    synchronized (C_2.class) {
                        if (C_2.h == null) {

                            // Uses the application context when there is one, otherwise the
                            // supplied context itself.
                            Context appContext = context2.getApplicationContext();
                            if (appContext == null) appContext = context2;

                            C_2.h = new C_2(appContext, sentryAndroidOptions);

                        }
                    }
                }
                // Once the shared instance exists, later calls return it and ignore their own
                // options argument.
                return C_2.h;

            case 11:

                SuspendingRepository suspendingRepository = (SuspendingRepository) this.firstArg;
                Parser parser = (Parser) this.secondArg;

                // Locking the repository keeps this read from overlapping the default branch's
                // write to the same file.
                synchronized (suspendingRepository) {
                    try {
                        FileInputStream fis = suspendingRepository.context
                                .openFileInput(suspendingRepository.fileName);

                        try (FileInputStream stream = fis) {
                            // Parses the whole file as one message, and the stream is closed
                            // whether or not parsing succeeds.
                            return (AbstractMessageLite) parser.parseFrom(stream);
                        }
                    } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                        // A missing file or unparsable content is logged and treated as having no
                        // cached message. Other IOExceptions propagate out of call.
                        ViewInflater.log("Recoverable exception while reading cache: " + e.getMessage());
                    }
                }
                return null;

            default:
                SuspendingRepository suspendingRepository2 = (SuspendingRepository) this.firstArg;
                AbstractMessageLite message = (GeneratedMessageLite) this.secondArg;

                synchronized (suspendingRepository2) {
                    // Mode 0 is Context.MODE_PRIVATE, which truncates an existing file instead of
                    // appending to it.
                    try (FileOutputStream fos = suspendingRepository2.context.openFileOutput(
                            suspendingRepository2.fileName, 0)) {

                        fos.write(message.toByteArray());
                    }
                }
                // Returns the message that was written, so callers can chain on the stored value.
                return message;
        }
    }

    /**
     * Writes the JSON text of the cache content as UTF-8 bytes, replacing the file's previous
     * contents.
     */
    private Object writeCacheFile() throws IOException {

        CacheHolder cacheHolder = (CacheHolder) this.firstArg;
        CacheContent cacheContent = (CacheContent) this.secondArg;
        CacheFile cacheFile = cacheHolder.cacheFile;

        // Locking on the CacheFile stops two writes to the same file from interleaving.
        synchronized (cacheFile) {
            FileOutputStream fos = cacheFile.context.openFileOutput(cacheFile.fileName, 0);

            try (FileOutputStream stream = fos) {
                stream.write(cacheContent.json.toString().getBytes("UTF-8"));
            }
        }
        return null;
    }


    /**
     * Stores a fixed 60-second fetch timeout together with the caller's minimum fetch interval.
     */
    private Object saveFetchSettings() {
        FetchConfigHolder fetchConfigHolder = (FetchConfigHolder) this.firstArg;
        FetchSettings fetchSettings = (FetchSettings) this.secondArg;

        SettingsStorage storage = fetchConfigHolder.storage;

        // Locks on the storage's own lock object so this write does not interleave with other code
        // using that lock.
        synchronized (storage.lock) {
            SharedPreferences.Editor editor = storage.preferences.edit();

            // commit writes synchronously, so the task blocks until the preferences are saved. Its
            // boolean result is not used.
            editor.putLong("fetch_timeout_in_seconds", 60L)
                    .putLong("minimum_fetch_interval_in_seconds", fetchSettings.minimumFetchIntervalSeconds)
                    .commit();
        }
        return null;
    }
}
