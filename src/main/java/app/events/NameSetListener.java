/*
 * Receives a replacement set of names; each implementation decides what to keep.
 */
package app.events;

import java.util.HashSet;

public interface NameSetListener {
    void update(HashSet hashSet);
}
