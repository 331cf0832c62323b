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
     * Returns the color for attribute i, or i2 when it does not resolve. A resource reference is
     * looked up; otherwise the raw data is the color.
     */
    public static int resolveThemeColor(Context context, int i, int i2) {
        TypedValue typedValue = MaterialAttributes.resolve(context, i);
        Integer num = null;
        if (typedValue != null) {
            int i3 = typedValue.resourceId;
            num = i3 != 0 ? ContextCompat.getColor(context, i3) : typedValue.data;
        }
        return num != null ? num.intValue() : i2;
    }

    public static int applyOpacity(float f, int i, int i2) {
        // Scales i2's alpha by f, then draws it over i; alpha 200 with f 0.5 becomes 100.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(((float) Color.alpha(i2)) * f)), i);
    }

    public static boolean isLightColor(int i) {
        return i != 0 && ColorUtils.calculateLuminance(i) > 0.5d;
    }

    public static int withAlpha(int i, int i2) {
        // Multiplies alpha by i2/255: alpha 128 with i2 128 gives 64.
        return ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    public static int getViewThemeColor(View view, int i) {
        Context context = view.getContext();
        Context context2 = view.getContext();
        // Material 1.4 has no TypedValue-returning resolveTypedValueOrThrow: resolveOrThrow throws
        // for an unset attribute (naming the component), then resolve gives the TypedValue.
        MaterialAttributes.resolveOrThrow(context2, i, view.getClass().getCanonicalName());
        TypedValue typedValue = MaterialAttributes.resolve(context2, i);
        int i2 = typedValue.resourceId;
        return i2 != 0 ? ContextCompat.getColor(context, i2) : typedValue.data;
    }
}
