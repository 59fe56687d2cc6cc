package menu

// The help topics under the name the help menu's rows use.
typealias MenuType = app.helptype.HelpType
