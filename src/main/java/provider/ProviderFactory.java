/*
 * Produces a value on demand, chosen by kind: the dependency itself, a DataStoreCore over a store
 * source, an Application, a fixed host name, a set of request headers, or a new DefaultStoreEntry.
 * Each get recomputes its value, so ScopedProvider.of can wrap this binding to keep the first
 * result. The dependency's runtime type must match its kind, or the cast in get throws
 * ClassCastException.
 */
package provider;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.holder.ClassMetadataReader;

import appcore.AppHandle;

import codec.ByteEncoding;

import datastore.DataStoreCore;
import datastore.StoreSource;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

import modules.EntryModule;
import modules.HostModule;

import render.ViewRendererHolder;

import rpc.HeaderKey;
import rpc.HeaderMarshaller;
import rpc.Headers;
import rpc.ReelsFetchStep;

import storebinding.SourceBinding;

import storedefaults.DefaultStoreEntry;

public final class ProviderFactory implements ScopedBinding {
    public final int kind;
    public final Object dependency;

    /**
     * Fixes kind 1 with prefs as the dependency, so get wraps the source that prefs currently
     * returns in a new DataStoreCore.
     */
    public ProviderFactory(com.appodeal.ads.adapters.mintegral.banner.a_2 helper, SourceBinding prefs) {
        kind = 1;
        dependency = prefs;
    }

    /**
     * Kinds outside 0 to 4 reach the default branch, which expects an EntryModule dependency.
     */
    public ProviderFactory(Object dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return dependency;
            case 1: {
                Object o1 = ((SourceBinding) dependency).get();
                return new DataStoreCore((StoreSource) o1);
            }
            // The reader's target must be an Application, or the cast throws before anything is
            // returned.
            case 2: {
                Application o = (Application) ((ClassMetadataReader) dependency).target;
                io.sentry.config.a_2.d(o);
                return o;
            }
            // The getClass call makes a null HostModule throw NullPointerException before the
            // fixed host string is returned.
            case 3: {
                ((HostModule) dependency).getClass();
                return "firebaseinappmessaging.googleapis.com";
            }
            // Builds headers with the app's API key, its package name and, when it can be
            // computed, the SHA-1 digest of the first signing certificate.
            case 4: {
                ViewRendererHolder r_2 = (ViewRendererHolder) dependency;
                HeaderMarshaller asciiString = Headers.DEFAULT_MARSHALLER;
                BitSet asciiString2 = ReelsFetchStep.ALLOWED_CHARS;
                HeaderKey nm = new HeaderKey("X-Goog-Api-Key", asciiString);
                HeaderKey nm2 = new HeaderKey("X-Android-Package", asciiString);
                HeaderKey nm3 = new HeaderKey("X-Android-Cert", asciiString);
                Headers key = new Headers();
                // The component must be an AppHandle; ensureActive is called before its context
                // and options are read.
                AppHandle app = (AppHandle) r_2.component;
                app.ensureActive();
                Context context = app.context;
                String packageName = context.getPackageName();
                app.ensureActive();
                key.put(nm, app.options.apiKey);
                key.put(nm2, packageName);
                app.ensureActive();
                PackageManager packageManager = context.getPackageManager();
                String nc = null;

                try {
                    // Flag 64 asks for the signatures array; an unknown package, null info, or a
                    // null or empty signature array leaves nc null.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                    if (packageInfo != null) {
                        Signature[] o = packageInfo.signatures;
                        if (o != null && o.length != 0) {
                            Signature signature = packageInfo.signatures[0];
                            if (signature != null) {
                                byte[] byteArray = signature.toByteArray();
                                try {
                                    MessageDigest instance = MessageDigest.getInstance("SHA1");
                                    nc = ByteEncoding.DEFAULT.normalized().encode(instance.digest(byteArray));
                                } catch (NoSuchAlgorithmException ignored) {
                                    // the certificate header is left out
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    // the certificate header is left out
                }

                // The certificate header is added only when a digest was computed, so the result
                // may hold just the key and package headers.
                if (nc != null) {
                    key.put(nm3, nc);
                }

                return key;
            }
            // A null EntryModule fails at getClass; otherwise each call returns a new
            // DefaultStoreEntry.
            default: {
                ((EntryModule) dependency).getClass();
                return new DefaultStoreEntry();
            }
        }
    }
}
