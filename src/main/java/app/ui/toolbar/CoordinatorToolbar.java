/*
 * Abstract Toolbar that declares CoordinatorLayout.AttachedBehavior, leaving getBehavior to
 * subclasses, and exposes the constant freeStandingFlag as 0.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {

    public static final int freeStandingFlag = 0;

    protected CoordinatorToolbar() {
        super(null, null, 0);
    }
}
