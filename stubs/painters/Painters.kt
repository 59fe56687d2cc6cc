package painters

import android.graphics.Paint

// Stand-ins for page indicator library parts (see e6.a_2): the painters of the dots.

class OutlinePainter(val paint: Any, val options: Any) {
    var strokePaint: Paint? = null
}

class PaintHolder(val paint: Paint, val options: Any)

class ThinWormPainter(val paint: Paint, val options: Any)
