/*
 * Rebuilds the allowed-name set that AllowedEventForwarder reads, each time a new set of candidate
 * names arrives. Each candidate is validated, mapped through zzji.zzb when that returns a value,
 * and collected in a temporary set. The temporary set is copied into names only after the loop,
 * while the old contents are cleared before it.
 */
package app.events;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzji;

import java.util.HashSet;

import app.analytics.MetadataCallback;
import app.collect.SourceMode;

public final class EventNameFilter implements NameSetListener {
    public HashSet names;
    public MetadataCallback sender;

    // Keeps at most 50 names that start with a letter and contain only letters, digits and underscores.
    @Override // app.events.NameSetListener
    public final void update(HashSet hashSet) {
        HashSet hashSet2 = this.names;
        // Clearing happens first, so names from earlier updates never survive into the new set.
        hashSet2.clear();
        HashSet hashSet3 = new HashSet();
        loop:
        for (String str : (HashSet<String>) hashSet) {
            // The limit counts accepted, distinct names; rejected candidates and names that map to
            // an already-added value don't use up any of the 50.
            if (hashSet3.size() >= 50) {
                break;
            }
            SourceMode sourceMode = EventNameRules.reservedNames;
            if (str == null || str.length() == 0) {
                continue;
            }
            int codePointAt = str.codePointAt(0);
            // This first pass lets an underscore start a name, but the second pass below requires
            // a letter, so "_x" is rejected while "a_1" is kept.
            if (!Character.isLetter(codePointAt) && codePointAt != 95) {
                continue;
            }
            int length = str.length();
            int codePointAt2;
            // Steps by code point, so a surrogate pair counts as one character; the first
            // character that isn't a letter, digit or underscore, e.g. "-" in "a-b", rejects the
            // whole name.
            for (int charCount = Character.charCount(codePointAt); charCount < length; charCount += Character.charCount(codePointAt2)) {
                codePointAt2 = str.codePointAt(charCount);
                if (codePointAt2 != 95 && !Character.isLetterOrDigit(codePointAt2)) {
                    continue loop;
                }
            }
            if (str.length() == 0) {
                continue;
            }
            int codePointAt3 = str.codePointAt(0);
            if (!Character.isLetter(codePointAt3)) {
                continue;
            }
            int length2 = str.length();
            int codePointAt4;
            for (int charCount2 = Character.charCount(codePointAt3); charCount2 < length2; charCount2 += Character.charCount(codePointAt4)) {
                codePointAt4 = str.codePointAt(charCount2);
                if (codePointAt4 != 95 && !Character.isLetterOrDigit(codePointAt4)) {
                    continue loop;
                }
            }
            // The mapped value replaces the name only when zzji.zzb returns non-null.
            String zzb = zzji.zzb(str);
            if (zzb != null) {
                str = zzb;
            }
            Preconditions.checkNotNull(str);
            hashSet3.add(str);
        }
        // Only names that passed every check are added.
        hashSet2.addAll(hashSet3);
    }
}
