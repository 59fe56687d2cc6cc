/*
 * Draws one indicator dot as a circle, taking radius, colors, stroke width, selected position and
 * animation type from the config on the paint holder. Before each call the caller sets
 * currentPosition, centerX and centerY, and drawIndicator does nothing while normalDrawer is null.
 */
package indicator;

import animation.AnimationType;

import drawer.AnimationDrawer;
import drawer.DrawerBase;
import drawer.ShapeDrawer;

import model.IndicatorConfig;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class IndicatorDrawer {
    public DrawerBase paintHolder;
    public ShapeDrawer normalDrawer;
    public ShapeDrawer selectedDrawer;
    public DrawerBase normalPaint;
    public ShapeDrawer fillDrawer;
    public DrawerBase selectedPaint;
    public AnimationDrawer animationData;
    public ShapeDrawer strokeDrawer;
    public ShapeDrawer backgroundDrawer;
    public ShapeDrawer borderDrawer;
    public int currentPosition;
    public int centerX;
    public int centerY;

    public final void drawIndicator(Canvas canvas, boolean selected) {
        ShapeDrawer shapeDrawer = this.normalDrawer;
        if (shapeDrawer != null) {
            int position = this.currentPosition;
            int x = this.centerX;
            int y = this.centerY;
            DrawerBase drawerBase = this.paintHolder;
            // The paint holder's indicator object must be an IndicatorConfig, or this cast throws.
            IndicatorConfig config = (IndicatorConfig) drawerBase.indicator;
            float radius = config.radius;
            int stroke = config.strokeWidth;
            float scaleFactor = config.scaleFactor;
            int selectedColor = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType animationType = config.getAnimationType();
            // Under SCALE the unselected dots shrink by scaleFactor, and under SCALE_DOWN the
            // selected dots do; e.g. radius 10 with factor 0.7 draws radius 7.
            if ((animationType == AnimationType.SCALE && !selected) || (animationType == AnimationType.SCALE_DOWN && selected)) {
                radius *= scaleFactor;
            }
            // Only the dot at the config's selected position keeps the selected color; every other
            // dot takes the unselected color.
            if (position != selectedPosition) {
                selectedColor = unselectedColor;
            }
            Paint paint;
            // Under FILL, dots other than the selected one use the stroke paint after its width is
            // set to the configured stroke; all other cases use the fill paint.
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = (Paint) drawerBase.strokePaint;
                paint.setStrokeWidth(stroke);
            } else {
                paint = (Paint) drawerBase.paint;
            }
            paint.setColor(selectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
