/*
 * Sets per-item offsets for a RecyclerView: mode 0 pads all four sides equally, and any other mode
 * pads only left and right, with wider outer edges at both ends of the list.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration(){
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
          when(mode){
              0 -> {
                  outRect.right = spacing
                  outRect.left = spacing
                  outRect.top = spacing
                  outRect.bottom = spacing
              }
              else -> {
                  // Horizontal list: the first and last items get double spacing on their outer edge.
                  val position = parent.getChildAdapterPosition(view)
                  // With spacing 8, the first item gets left 16 and right 8, the last gets left 8
                  // and right 16, and middle items get 8 on each side, so adjacent items sit 16
                  // apart.
                  if(position == 0) {
                       outRect.right = spacing
                      outRect.left = spacing * 2
                  }
                  else{
                      // A single-item list takes the first-item branch only. A view with no
                      // adapter position (-1) falls through to the middle case. The adapter must
                      // be set here, or !! throws.
                      val isLast = position == parent.adapter!!.itemCount - 1
                      if(isLast){
                          outRect.right = spacing * 2
                          outRect.left = spacing
                          return
                      }
                      outRect.right = spacing
                      outRect.left = spacing
                  }
              }
          }
      }
    }
