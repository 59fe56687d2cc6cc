package main

/** The home screen under the name NotificationBackStackListener imports. */
typealias MainFragment = app.main.MainFragment
