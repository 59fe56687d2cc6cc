/*
 * Wraps a list of LocalMediaInfo entries as one value, compared by contents.
 */
package app.model

import media2.LocalMediaInfo

data class HighlightItems(val items: List<LocalMediaInfo>)
