package models

// The kinds of rows the overview's lists tell apart (app/items/ItemTypeMatcher).

/** A loading placeholder in a profiles block. */
class LoadingItem

class SectionHeaderItem

class SpacerItem

class EmptyStateItem

class SeparatorItem

class FooterItem

class EntryItem(val id: Long)

typealias ErrorBase = feeditems.ErrorBase
