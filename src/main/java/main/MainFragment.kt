package main

import androidx.fragment.app.Fragment

/**
 * The home screen under the name NotificationRightManager imports. The home screen itself
 * (app/main/MainFragment.kt) is not in the build yet; once it is, this becomes
 * `typealias MainFragment = app.main.MainFragment`. Until then an empty container counts as it.
 */
class MainFragment : Fragment()
