package app.delegates

// The welcome pages' models, which TypeMatchPredicate tells apart.
typealias FirstItemModel = welcome.WelcomeBenefitsItem

/** The welcome page: it shows fixed text, so it carries nothing. */
object SecondItemModel

typealias ThirdItemModel = welcomemodels.ThemeListItem
