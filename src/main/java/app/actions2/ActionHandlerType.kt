package app.actions2

/** What the overview's rows hand a pressed button to (ActionHandler2 kind 0). */
typealias ActionHandler = ActionHandler2
