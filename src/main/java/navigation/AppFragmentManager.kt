package navigation

// The host activity's navigator under the name NotificationRightManager takes.
typealias AppFragmentManager = FragmentNavigator
