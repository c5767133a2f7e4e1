/*
 * Builds the background and elevation behaviour of a floating action button using platform ripple
 * drawables and a StateListAnimator. createBackground layers an optional border under a shape
 * drawable and wraps the result in a RippleDrawable, storing the pieces in fields shared with
 * FabImpl. setElevations installs a state animator so elevation and translationZ follow pressed,
 * hovered, focused, enabled and other states. The padding methods grow the button's area when it
 * is smaller than the minimum touch target. Press, state and disable callbacks are empty here,
 * leaving state reactions to the animator and ripple.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import compat.ColorCompat;
import delegate.ViewDelegate;
import ripple.RippleColors;
import shape.ShapeModel;
import shape.ShapedDrawable;

public final class RippleFabImpl extends FabImpl {
   /**
    * Holds the animator this class last installed, so setElevations can tell whether the view
    * still uses it or has been given another one.
    */
   public StateListAnimator stateListAnimator;

   public ShapedDrawable createShapeDrawable() {
      ShapeModel shapeModel = Objects.requireNonNull(this.shapeModel);
      // Requires shapeModel to be set before a background is created, and the stateful subclass
      // makes the drawable receive view state changes.
      return new StatefulShadowDrawable(shapeModel);
   }

   public AnimatorSet createElevationAnimator(float elevation, float translationZ) {
      AnimatorSet set = new AnimatorSet();
      // Elevation jumps to its value at once while translationZ moves over 100 ms, and
      // play().with() runs both together.
      set.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
      set.setInterpolator(FabImpl.ELEVATION_INTERPOLATOR);
      return set;
   }

   public RippleFabImpl(FloatingActionButton button, ViewDelegate delegate) {
      super(button, delegate);
   }

   @Override
   public boolean shouldAddPadding() {
      // b0 is read from the view behind shadowDelegate. When it is set, padding is always added;
      // otherwise padding is added only when the minimum touch target check is on and the button
      // is too small.
      return ((FloatingActionButton)this.shadowDelegate.view).b0 || this.ensureMinTouchTargetSize && this.view.getSizeDimension() < this.minTouchTargetSize;
   }

   @Override
   public void getPadding(Rect rect) {
      if (((FloatingActionButton)this.shadowDelegate.view).b0) {
         // When b0 holds, padding comes from FabImpl instead of the touch-target calculation.
         super.getPadding(rect);
      } else {
         if (this.ensureMinTouchTargetSize) {
            FloatingActionButton button = this.view;
            int sizeDimension = button.getSizeDimension();
            int minSize = this.minTouchTargetSize;
            // Example: a size of 40 and a minimum of 48 give an inset of 4 on every side, so the
            // padded area reaches 48. An odd difference such as 7 rounds down to an inset of 3.
            if (sizeDimension < minSize) {
               // pad evenly so the button reaches the minimum touch target size
               int inset = (minSize - button.getSizeDimension()) / 2;
               rect.set(inset, inset, inset, inset);
               return;
            }
         }

         // Reached when no padding is needed, and it clears any earlier inset.
         rect.set(0, 0, 0, 0);
      }
   }

   @Override
   public void onStateChanged(int[] stateSet) {
   }

   @Override
   public void createBackground(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth) {
      // Each call builds a new shape drawable and replaces shapeDrawable, borderDrawable,
      // rippleDrawable and contentBackground, so references held from an earlier call go stale.
      ShapedDrawable shapeDrawable = this.createShapeDrawable();
      this.shapeDrawable = shapeDrawable;
      shapeDrawable.setTintList(backgroundTint);
      if (tintMode != null) {
         this.shapeDrawable.setTintMode(tintMode);
      }

      ShapedDrawable currentDrawable = this.shapeDrawable;
      FloatingActionButton button = this.view;
      currentDrawable.initializeElevationOverlay(button.getContext());
      Drawable background;
      // A border is drawn only for positive widths. A zero or negative width leaves borderDrawable
      // null and uses the shape alone as the ripple content.
      if (borderWidth > 0) {
         Context context = button.getContext();
         ShapeModel shapeModel = Objects.requireNonNull(this.shapeModel);
         FabBorderDrawable border = new FabBorderDrawable(shapeModel);
         // Four color resources give the outer and inner stroke colors for the top and bottom
         // edges.
         int topOuterColor = ColorCompat.getColor(context, 2131034208);
         int topInnerColor = ColorCompat.getColor(context, 2131034207);
         int bottomOuterColor = ColorCompat.getColor(context, 2131034205);
         int bottomInnerColor = ColorCompat.getColor(context, 2131034206);
         border.topOuterStrokeColor = topOuterColor;
         border.topInnerStrokeColor = topInnerColor;
         border.bottomOuterStrokeColor = bottomOuterColor;
         border.bottomInnerStrokeColor = bottomInnerColor;
         float width = (float)borderWidth;
         // Paint and shader are touched only when the width changes. The stroke is the width times
         // 1.3333, so a width of 3 gives a stroke of about 4.0.
         if (border.borderWidth != width) {
            border.borderWidth = width;
            border.paint.setStrokeWidth(width * 1.3333F);
            border.invalidateShader = true;
            border.invalidateSelf();
         }

         if (backgroundTint != null) {
            // The tint is taken for the border's present state, and the previous color is kept as
            // the fallback when the list has no entry for it.
            border.currentBorderTintColor = backgroundTint.getColorForState(border.getState(), border.currentBorderTintColor);
         }

         border.borderTint = backgroundTint;
         border.invalidateShader = true;
         border.invalidateSelf();
         this.borderDrawable = border;
         FabBorderDrawable currentBorder = this.borderDrawable;
         currentBorder.getClass();
         ShapedDrawable currentShape = this.shapeDrawable;
         currentShape.getClass();
         // The border is listed first, so it is drawn beneath the shape drawable.
         background = new LayerDrawable(new Drawable[]{currentBorder, currentShape});
      } else {
         this.borderDrawable = null;
         background = this.shapeDrawable;
      }

      // The ripple color goes through RippleColors.sanitize here and in setRippleColor, so both
      // paths apply the same adjustment, and the ripple has no mask layer.
      ColorStateList sanitizedColor = RippleColors.sanitize(rippleColor);
      RippleDrawable ripple = new RippleDrawable(sanitizedColor, background, null);
      this.rippleDrawable = ripple;
      this.contentBackground = ripple;
   }

   @Override
   public void onPressedChanged() {
   }

   @Override
   public void setRippleColor(ColorStateList rippleColor) {
      Drawable drawable = this.rippleDrawable;
      // When rippleDrawable is not a RippleDrawable, null included, FabImpl handles the color
      // instead.
      if (drawable instanceof RippleDrawable) {
         ((RippleDrawable)drawable).setColor(RippleColors.sanitize(rippleColor));
      } else {
         super.setRippleColor(rippleColor);
      }

   }

   @Override
   public void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
      View view = this.view;
      // The animator is rebuilt only when the view's current animator is the same object as
      // stateListAnimator, so an animator set on the view by other code is left in place.
      if (view.getStateListAnimator() == this.stateListAnimator) {
         StateListAnimator animator = new StateListAnimator();
         AnimatorSet pressedSet = this.createElevationAnimator(elevation, pressedTranslationZ);
         // States are added from most to least specific, because a StateListAnimator uses the
         // first entry that matches. Pressed therefore outranks hover and focus, and the empty
         // state set comes last.
         int[] stateSet = FabImpl.PRESSED_ENABLED_STATE_SET;
         animator.addState(stateSet, pressedSet);
         AnimatorSet hoveredFocusedSet = this.createElevationAnimator(elevation, hoveredFocusedTranslationZ);
         stateSet = FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET;
         animator.addState(stateSet, hoveredFocusedSet);
         AnimatorSet focusedSet = this.createElevationAnimator(elevation, hoveredFocusedTranslationZ);
         stateSet = FabImpl.FOCUSED_ENABLED_STATE_SET;
         animator.addState(stateSet, focusedSet);
         AnimatorSet set = this.createElevationAnimator(elevation, hoveredFocusedTranslationZ);
         stateSet = FabImpl.HOVERED_ENABLED_STATE_SET;
         animator.addState(stateSet, set);
         // In the plain enabled state, elevation is set and translationZ returns to 0 one after
         // the other, rather than together as in the other states.
         set = new AnimatorSet();
         ArrayList animators = new ArrayList();
         animators.add(ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(0L));
         animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
         set.playSequentially((Animator[])animators.toArray(new Animator[0]));
         set.setInterpolator(FabImpl.ELEVATION_INTERPOLATOR);
         animator.addState(FabImpl.ENABLED_STATE_SET, set);
         AnimatorSet emptySet = this.createElevationAnimator(0.0F, 0.0F);
         // Any state not matched above, such as a disabled button, drops both elevation and
         // translationZ to 0.
         animator.addState(FabImpl.EMPTY_STATE_SET, emptySet);
         this.stateListAnimator = animator;
         view.setStateListAnimator(animator);
      }

      // Padding is refreshed after elevation changes only when shouldAddPadding holds.
      if (this.shouldAddPadding()) {
         this.updatePadding();
      }

   }

   @Override
   public void onEnabledChanged() {
      // Padding is recomputed on every enabled change, whatever the new value.
      this.updatePadding();
   }

   @Override
   public void onDisabled() {
   }

   @Override
   public float getElevation() {
      // Reads the view's elevation directly, without adding translationZ.
      return this.view.getElevation();
   }
}
