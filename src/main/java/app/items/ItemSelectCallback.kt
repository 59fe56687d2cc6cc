package app.items

import post.PostItem

/** Told which post of the home grid was clicked. */
typealias ItemSelectCallback = (PostItem) -> Unit
