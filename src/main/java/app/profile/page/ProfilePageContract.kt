package app.profile.page

/** A page of the profile screen's tabs. */
interface ProfilePageContract

/** A page that the profile screen tells of its mode and selection. */
interface ProfilePageListener
