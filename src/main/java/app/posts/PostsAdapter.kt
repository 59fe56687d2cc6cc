package app.posts

import app.main.MainFragment
import posts.PostAdapter

/** The home grid's adapter: a click on a post goes to the screen's view model. */
class PostsAdapter(fragment: MainFragment) : PostAdapter({ fragment.viewModel.onPostClick(it) })
