package app.mediaviewer.menu

import entity.MediaViewerMenuItem

/** Takes a click on an entry of the media viewer's menu; true when it handled it. */
interface MenuItemClickListener {
    fun onClickMenuItem(item: MediaViewerMenuItem): Boolean
}

typealias MediaMenuListener = MenuItemClickListener
