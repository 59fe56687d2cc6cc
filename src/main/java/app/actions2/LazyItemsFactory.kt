/*
 * Supplies values for the overview fragment on demand, chosen by an integer code. Some codes build
 * the overview's section adapters from item delegates and binders. One code combines the sections
 * into a single adapter with a LoadMoreTrigger. Others are callbacks that post events to the view
 * model and return Unit. Binders route clicks to view model methods or to other LazyItemsFactory
 * and ActionHandler2 instances, so this class both builds the list and serves its callbacks. An
 * unknown code throws IllegalArgumentException.
 */
package app.actions2

import androidx.lifecycle.viewModelScope
import app.adapter.ItemAdapter
import adapters.OverviewAdapter as ResponseHandler
import binders.ClickBinder
import com.vellator.instasave.R
import composite.AdapterBuilder
import delegates.ItemDelegate
import kotlinx.coroutines.launch
import overviewitems.ActionBinder
import overviewitems.BindingInflaters
import overviewitems.FavoriteProfileBinder
import overviewitems.ItemFunctions
import overviewitems.LastProfileBinder
import paging.LoadMoreTrigger
import posts.PostBinder
import stories.StoryBinder

class LazyItemsFactory(private val fragment: OverviewFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> {
            // The cache is refreshed only when posts are already shown, so reaching the end of an
            // empty posts list starts no refresh.
            if (fragment.postsAdapter.itemList.items.isNotEmpty()) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.refreshCache()
                }
            }
            // Returns Unit only because the function must return Any.
            Unit
        }

        1 -> {
            // Order of items
            val adapter = AdapterBuilder.combine(
                arrayOf<ItemAdapter>(
                    fragment.itemsLazy.value,
                    fragment.secondaryLazy.value,
                    fragment.profilesLazy.value,
                    fragment.postsLazy.value,
                    fragment.storiesLazy.value,
                    fragment.noticeLazy.value,
                    fragment.bottomBarLazy.value,
                )
            )
            // Code 0 of this factory is passed to the trigger as the end-of-list callback.
            val onEndReached = LazyItemsFactory(fragment, 0)
            // Loading more therefore always goes through the posts check in code 0.
            LoadMoreTrigger(adapter, 2, onEndReached)
        }

        2 -> {
            // This is the header click callback wired up in code 3. It posts an event and returns
            // Unit.
            fragment.viewModel.actionClicks.post(Unit)
            Unit
        }

        3 -> {
            // The header button's click runs code 2 of this factory, which posts to actionClicks.
            val onClick = LazyItemsFactory(fragment, 2)
            val binder = ClickBinder(onClick, 11)
            val inflater = BindingInflaters.headerInflater
            ResponseHandler(
                listOf(ItemDelegate(R.layout.item_overview_authorization, R.id.view_type_overview_header, ItemFunctions.headerMatcher, inflater, null, binder))
            )
        }

        4 -> {
            // Error-row clicks go to ActionHandler2 code 0, which casts its argument to
            // ActionItem.
            val onClick = ActionHandler2(fragment, 0)
            val binder = ActionBinder(onClick, 1)
            val inflater = BindingInflaters.errorInflater
            ResponseHandler(
                listOf(ItemDelegate(R.layout.item_error, R.id.view_type_overview_error, ItemFunctions.errorMatcher, inflater, null, binder))
            )
        }

        5 -> {
            val onClick = fragment.viewModel::onFavoriteProfileClick
            val onLongClick = fragment.viewModel::onFavoriteProfileLongClick
            val key = ItemFunctions.favoriteProfileKey
            // The favorite and last-profile sections use the same layout but different view type
            // ids, matchers, keys and binders. That lets both sit in the combined list without
            // their view types clashing.
            val binder = FavoriteProfileBinder(onClick, onLongClick, 1)
            val inflater = BindingInflaters.favoriteProfileInflater
            ResponseHandler(
                listOf(
                    ItemDelegate(R.layout.item_overview_profiles_block, R.id.view_type_overview_favorites, ItemFunctions.favoriteProfileMatcher, inflater, key, binder)
                )
            )
        }

        6 -> {
            val onClick = fragment.viewModel::onLastProfileClick
            val onLongClick = fragment.viewModel::onLastProfileLongClick
            val key = ItemFunctions.lastProfileKey
            val binder = LastProfileBinder(onClick, onLongClick, 1)
            val inflater = BindingInflaters.lastProfileInflater
            ResponseHandler(
                listOf(
                    ItemDelegate(R.layout.item_overview_profiles_block, R.id.view_type_overview_last_profiles, ItemFunctions.lastProfileMatcher, inflater, key, binder)
                )
            )
        }

        7 -> {
            // This is the confirmation callback of the choice dialog opened by ActionHandler2 code
            // 4.
            fragment.viewModel.dialogConfirmations.post(Unit)
            Unit
        }

        8 -> {
            val onExpandClick = fragment.viewModel::onPostsExpandClick
            val onPostClick = fragment.viewModel::onPostClick
            val onProfileClick = fragment.viewModel::onPostProfileClick
            val onMenuItemClick = fragment.viewModel::onPostMenuItemClick
            val onCaptionLongClick = fragment.viewModel::onPostCaptionLongClick
            val onMediaClick = fragment.viewModel::onPostMediaClick
            val headerKey = ItemFunctions.postsHeaderKey
            val headerBinder = ClickBinder(onExpandClick, 12)
            val headerInflater = BindingInflaters.postsHeaderInflater
            // The posts section holds two delegates, a header and post rows. Each has its own view
            // type and matcher, so one adapter can render both kinds of row.
            val header = ItemDelegate(
                R.layout.item_overview_collapsed_posts, R.id.view_type_overview_posts_header, ItemFunctions.postsHeaderMatcher, headerInflater, headerKey, headerBinder
            )
            val postKey = ItemFunctions.postKey
            val postBinder = PostBinder(onMediaClick, onPostClick, onProfileClick, onMenuItemClick, onCaptionLongClick, 8)
            val postInflater = BindingInflaters.postInflater
            ResponseHandler(
                listOf(
                    header,
                    ItemDelegate(R.layout.item_overview_post, R.id.view_type_overview_post, ItemFunctions.postMatcher, postInflater, postKey, postBinder)
                )
            )
        }

        // Returns the existing fragment itself instead of building a new object.
        9 -> fragment

        10 -> {
            val onExpandClick = fragment.viewModel::onStoriesExpandClick
            val onStoryClick = fragment.viewModel::onStoryClick
            val onErrorClick = fragment.viewModel::onStoriesButtonErrorClick
            val key = ItemFunctions.storyKey
            // Story, expand and error-button clicks all go to view model methods.
            val binder = StoryBinder(onStoryClick, onExpandClick, onErrorClick, 26)
            val inflater = BindingInflaters.storyInflater
            ResponseHandler(
                listOf(ItemDelegate(R.layout.item_overview_stories, R.id.view_type_overview_stories, ItemFunctions.storyMatcher, inflater, key, binder))
            )
        }

        else -> throw IllegalArgumentException("No part $id")
    }
}
