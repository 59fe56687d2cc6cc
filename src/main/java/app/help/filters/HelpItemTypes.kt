package app.help.filters

// The help details' pages, one per topic: each predicate of HelpItemBinder accepts one of them.

/** Saving a post's audio. */
object HelpItemType0

/** Saving by a copied link. */
object HelpItemType2

/** Saving by sharing to the app. */
object HelpItemType4

/** Saving stories in the browser. */
object HelpItemType6

/** Saving stories from the overview. */
object HelpItemType8

/** Saving stories from a profile. */
object HelpItemType10

/** Saving several posts at once. */
object HelpItemType12

/** Reporting an error. */
object HelpItemType14

/** Viewing a profile. */
object HelpItemType16
