/*
 * A shape drawable that always reports itself stateful, so it receives view state changes.
 */
package ui.fab;

import shape.ShapeModel;
import shape.ShapedDrawable;

public final class StatefulShadowDrawable extends ShapedDrawable {
   @Override
   public boolean isStateful() {
      return true;
   }

   public StatefulShadowDrawable(ShapeModel shapeModel) {
      super(shapeModel);
   }
}
