package content

/** What the overview's stories tray shows (feeditems.FeedGroup's kinds). */
typealias StoriesContent = feeditems.FeedGroup
