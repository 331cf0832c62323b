/*
 * Inflates or wraps the activity_main layout and looks up its named views once, exposing them as
 * final fields. Both inflate overloads end in bind, which casts the root to DrawerLayout and runs
 * every lookup in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import br.cdn.tv.br.stbnative.R;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of layout/activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; getRoot returns it.
   */
  private final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;
  public final NavigationView navigationView;
  public final FrameLayout fragmentContainer;
  public final TextView titleText;
  public final Button startButton;
  public final Button vodButton;
  public final Button menuButton;
  public final Button actionButton;
  public final View focusGuardTop;
  public final View focusGuardBottom;
  public final LinearLayout parentMenu;
  public final LinearLayout childMenu;
  public final VerticalGridView categoryGrid;
  public final VerticalGridView channelGrid;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityMainBinding(DrawerLayout rootView) {
    this.rootView = rootView;
    this.drawerLayout = rootView;
    // findViewById returns null for an id not in this hierarchy, so a field is null if the layout
    // lacks that view.
    this.navigationView = rootView.findViewById(R.id.navigationView);
    this.fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.startButton = rootView.findViewById(R.id.startButton);
    this.vodButton = rootView.findViewById(R.id.vodButton);
    this.menuButton = rootView.findViewById(R.id.menuButton);
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.focusGuardTop = rootView.findViewById(R.id.focusGuardTop);
    this.focusGuardBottom = rootView.findViewById(R.id.focusGuardBottom);
    this.parentMenu = rootView.findViewById(R.id.parentMenu);
    this.childMenu = rootView.findViewById(R.id.childMenu);
    this.categoryGrid = rootView.findViewById(R.id.categoryGrid);
    this.channelGrid = rootView.findViewById(R.id.channelGrid);
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // A root that is not a DrawerLayout fails here with a ClassCastException.
    return new ActivityMainBinding((DrawerLayout) rootView);
  }
}
