package app.helpmenu

// The help topics under the name the view model factory uses.
typealias HelpType = app.helptype.HelpType
