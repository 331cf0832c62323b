package colors;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeColors {
    /**
     * Returns the color for attribute attrId, or defaultColor when it does not resolve. A resource
     * reference is looked up; otherwise the raw data is the color.
     */
    public static int resolveThemeColor(Context context, int attrId, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        Integer color = null;
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            color = resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data;
        }
        return color != null ? color.intValue() : defaultColor;
    }

    public static int applyOpacity(float opacity, int background, int overlay) {
        // Scales overlay's alpha by opacity, then draws it over background: 200 with 0.5 gives 100.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(((float) Color.alpha(overlay)) * opacity)), background);
    }

    public static boolean isLightColor(int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int withAlpha(int color, int opacity) {
        // Multiplies alpha by opacity/255: alpha 128 with opacity 128 gives 64.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * opacity) / 255);
    }

    public static int getViewThemeColor(View view, int attrId) {
        Context context = view.getContext();
        // Material 1.4 has no TypedValue-returning resolveTypedValueOrThrow: resolveOrThrow throws
        // for an unset attribute (naming the component), then resolve gives the TypedValue.
        MaterialAttributes.resolveOrThrow(context, attrId, view.getClass().getCanonicalName());
        TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data;
    }
}
