package pages

// A page of the profile screen's tabs, under the names the profile screen's handlers give it.
typealias ProfilePageFragment = app.media2.ProfilePageFragment<*>
