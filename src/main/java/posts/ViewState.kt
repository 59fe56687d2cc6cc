package posts

/** A post of the home grid as the database holds it: the row with its info and download rows. */
typealias ViewState = app.download.model.FullPost
