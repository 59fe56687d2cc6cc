/*
 * Touch listener that hands the view and the MotionEvent, with the two stored handlers, to
 * anchor.a. It returns that result, which tells Android whether the touch was consumed.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.my.target.c1_2;
import com.my.target.ib_2;

public final class TouchListener implements View.OnTouchListener {
  public final ib_2 anchor;
  public final c1_2 touchHandler;
  public final Ia.a_2 gestureHandler;

  public TouchListener(ib_2 anchor, c1_2 touchHandler, Ia.a_2 gestureHandler) {
    this.anchor = anchor;
    this.touchHandler = touchHandler;
    this.gestureHandler = gestureHandler;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return anchor.a(touchHandler, gestureHandler, v, event);
  }
}
