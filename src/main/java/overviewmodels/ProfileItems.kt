package overviewmodels

// The profile rows of the overview's blocks.

typealias ProfileItem = feeditems.FavoriteProfileItem

typealias ProfileHistoryItem = feeditems.LastProfileItem
