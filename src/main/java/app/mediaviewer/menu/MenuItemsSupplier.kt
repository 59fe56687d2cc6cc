/*
 * Supplies the menu dialog's lazy lists by kind. Kind 0 gathers listeners for menu clicks and
 * returns an empty list if the dialog has no context. Any other kind reads the serialized
 * MediaViewerMenuItem list stored in the dialog's arguments, and requireArguments throws when no
 * arguments were set.
 */
package app.mediaviewer.menu

import androidx.appcompat.app.AppCompatActivity
import com.mbridge.msdk.newout.BzNl.FSzkHShvEsUgon
import entity.MediaViewerMenuItem

class MenuItemsSupplier(val dialog : MediaViewerMenuDialog, val kind : Int) : Function0<Any?> {

    override fun invoke() : Any? = when(kind) {

        0 -> {
            // Collects the context and its fragments (one level of children) that listen for menu clicks
            val identifiedItems = ArrayList<Any>()
            dialog.context?.let { ctx ->
                if(ctx is MenuItemClickListener) {
                    identifiedItems += ctx
                }
                // Fragments are scanned only when the context is an AppCompatActivity.
                if(ctx is AppCompatActivity) {
                    ctx.supportFragmentManager.fragments.forEach { fr ->
                        if(fr is MenuItemClickListener) identifiedItems += fr
                        fr.childFragmentManager.fragments.forEach { cfr ->
                            if(cfr is MenuItemClickListener) identifiedItems += cfr
                        }
                    }
                }
            }
            identifiedItems
        }
        else -> dialog.requireArguments().getSerializable(FSzkHShvEsUgon.IDjRhNbJ) as List<MediaViewerMenuItem>
    }
}
