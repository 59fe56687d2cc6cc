package overviewitems

/** The row asking for a login, which the stories and the feed need. */
class NoticeItem
