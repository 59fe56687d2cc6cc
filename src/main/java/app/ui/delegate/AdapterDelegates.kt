package app.ui.delegate

import app.bindingadapter.MenuAdapterSource
import app.downloads.DownloadsFragment
import app.downloads.ItemFactory

// The downloads list's two parts, as ItemFactory builds them: the running downloads, then the
// stored ones.
fun DownloadsFragment.loadingAdapterDelegate() = ItemFactory(this, 4)() as MenuAdapterSource

fun DownloadsFragment.errorAdapterDelegate() = ItemFactory(this, 0)() as MenuAdapterSource
