/*
 * Wraps the inflated program-guide layout, whose root must be a FrameLayout, and holds its seven
 * child views as public fields for the fragment to use. inflate builds the view tree and hands it
 * to bind, which calls the private constructor. The constructor looks up each view by id once, so
 * later code reads fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import br.cdn.tv.br.stbnative.R;
import br.com.cdntv.ui.ProgramGuideGridView;
import br.com.cdntv.ui.timeline.ProgramGuideTimelineRow;

/**
 * View binding of layout/fragment_epg (the program guide).
 */
public final class FragmentEpgBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout clockLayout;
  public final TextView dayOfTheWeek;
  public final TextView date;
  public final ProgramGuideTimelineRow timelineRow;
  public final ProgramGuideGridView gridView;
  public final View currentTimeIndicator;
  public final TextView errorMessage;

  /**
   * findViewById yields null for an id that is absent below rootView, and that null is stored as
   * it is, so a field here can be null when the layout lacks the view.
   */
  private FragmentEpgBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.clockLayout = rootView.findViewById(R.id.clockLayout);
    this.dayOfTheWeek = rootView.findViewById(R.id.dayOfTheWeek);
    this.date = rootView.findViewById(R.id.date);
    this.timelineRow = rootView.findViewById(R.id.timelineRow);
    this.gridView = rootView.findViewById(R.id.gridView);
    this.currentTimeIndicator = rootView.findViewById(R.id.currentTimeIndicator);
    this.errorMessage = rootView.findViewById(R.id.errorMessage);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentEpgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEpgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEpgBinding bind(View rootView) {
    return new FragmentEpgBinding((FrameLayout) rootView);
  }
}
