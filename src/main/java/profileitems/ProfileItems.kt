package profileitems

// A profile to open, as the overview's events carry it.

typealias ProfileLink = profile.ProfileRequest

typealias ProfileSummary = profile.ProfileRequest
