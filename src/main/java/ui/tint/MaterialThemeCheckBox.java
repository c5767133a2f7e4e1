/*
 * A checkbox that can tint its button with four colors tied to its enabled and checked states. The
 * tint list is built on first use and kept. setUseMaterialThemeColors applies that list or clears
 * the tint, and onAttachedToWindow reapplies it when the flag is set but the button has no tint.
 */
package ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import compat.ButtonTintHelper;

import app.storage.Q2_2;

import widgets.BaseCheckBox;

public final class MaterialThemeCheckBox extends BaseCheckBox {
    /**
     * A negative attribute means the state is absent. ColorStateList takes the first row that
     * matches, so the rows run enabled+checked, enabled+unchecked, disabled+checked,
     * disabled+unchecked, matching colors[0] to colors[3].
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built only once, so later calls return the same list.
        if (this.tintList == null) {
            int[] colors = new int[4];
            int checkedColor = Q2_2.b(this, 2130903289);
            int uncheckedColor = Q2_2.b(this, 2130903308);
            int baseColor = Q2_2.b(this, 2130903331);
            // Only the enabled+checked entry uses the checked color, at factor 1.0.
            // Enabled+unchecked uses 0.54 with the unchecked color, and both disabled rows use
            // 0.38 with the unchecked color.
            colors[0] = Q2_2.d(baseColor, 1.0f, checkedColor);
            colors[1] = Q2_2.d(baseColor, 0.54f, uncheckedColor);
            colors[2] = Q2_2.d(baseColor, 0.38f, uncheckedColor);
            colors[3] = Q2_2.d(baseColor, 0.38f, uncheckedColor);
            this.tintList = new ColorStateList(stateList, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint is reapplied only when the flag is set and the button currently has no tint, so
        // a tint set elsewhere is left in place.
        if (this.useMaterialThemeColors && ButtonTintHelper.getButtonTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            ButtonTintHelper.setButtonTint(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the button tint to null.
            ButtonTintHelper.setButtonTint(this, null);
        }
    }
}
