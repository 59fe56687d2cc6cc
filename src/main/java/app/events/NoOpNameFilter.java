/*
 * Name-set listener that ignores every update and only carries the sender EventForwarder uses.
 */
package app.events;

import java.util.HashSet;

import app.analytics.MetadataCallback;

public final class NoOpNameFilter implements NameSetListener {
    public MetadataCallback sender;

    @Override // app.events.NameSetListener
    public final void update(HashSet hashSet) {
    }
}
