/*
 * Exposes one SharedEntry, built with argument 1, as an implicitly static constant shared by every
 * implementer.
 */
package listitem;

import shared.SharedEntry;

public interface SharedInstanceHolder {

  SharedEntry sharedInstance = new SharedEntry(1);
}
