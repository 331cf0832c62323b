/*
 * Binds the profile menu layout, whose root must be a LinearLayout: five button rows, each a
 * LinearLayout with its own ImageView and TextView, plus a FrameLayout for snackbars. inflate
 * creates the tree, and bind checks every one of the sixteen child views by id and only then calls
 * the private constructor, which stores them. Callers therefore get either a binding with no null
 * fields or a NullPointerException naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import br.cdn.tv.br.stbnative.R;

/**
 * View binding for layout/profile.xml, written by hand in the shape the viewBinding plugin generates.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button row is typed as a LinearLayout, not a Button; its icon and label are held as
   * separate fields next to it, in the same order in which bind looks them up.
   */
  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final LinearLayout btnProfile;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final LinearLayout btnRestrictAccess;

  @NonNull
  public final ImageView imgRestrictAccess;

  @NonNull
  public final TextView tvRestrictAccess;

  /**
   * snackbarContainer is the one child outside the five rows and is looked up last, so its absence
   * is reported only when all fifteen row views were found.
   */
  @NonNull
  public final FrameLayout snackbarContainer;

  /**
   * Takes the views in the order bind found them and only assigns them; it does no lookups or
   * checks of its own, which is why it stays private behind bind.
   */
  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAbout, @NonNull ImageView imgAbout, @NonNull TextView tvAbout, @NonNull LinearLayout btnBack, @NonNull ImageView imgBack, @NonNull TextView tvBack, @NonNull LinearLayout btnLanguage, @NonNull ImageView imgLanguage, @NonNull TextView tvLanguage, @NonNull LinearLayout btnProfile, @NonNull ImageView imgProfile, @NonNull TextView tvProfile, @NonNull LinearLayout btnRestrictAccess, @NonNull ImageView imgRestrictAccess, @NonNull TextView tvRestrictAccess, @NonNull FrameLayout snackbarContainer) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.imgAbout = imgAbout;
    this.tvAbout = tvAbout;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.tvBack = tvBack;
    this.btnLanguage = btnLanguage;
    this.imgLanguage = imgLanguage;
    this.tvLanguage = tvLanguage;
    this.btnProfile = btnProfile;
    this.imgProfile = imgProfile;
    this.tvProfile = tvProfile;
    this.btnRestrictAccess = btnRestrictAccess;
    this.imgRestrictAccess = imgRestrictAccess;
    this.tvRestrictAccess = tvRestrictAccess;
    this.snackbarContainer = snackbarContainer;
  }

  /**
   * Returns the layout's root view, which the caller puts on screen; every child field points into
   * this same tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; were it true, the inflater
    // would return parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup is followed at once by its check, so the first id absent from the layout stops
    // binding and names itself in the exception; views after it are not searched.
    LinearLayout btnAbout = rootView.findViewById(R.id.btnAbout);
    if (btnAbout == null) throw missing(rootView, R.id.btnAbout);
    ImageView imgAbout = rootView.findViewById(R.id.imgAbout);
    if (imgAbout == null) throw missing(rootView, R.id.imgAbout);
    TextView tvAbout = rootView.findViewById(R.id.tvAbout);
    if (tvAbout == null) throw missing(rootView, R.id.tvAbout);
    LinearLayout btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) throw missing(rootView, R.id.btnBack);
    ImageView imgBack = rootView.findViewById(R.id.imgBack);
    if (imgBack == null) throw missing(rootView, R.id.imgBack);
    TextView tvBack = rootView.findViewById(R.id.tvBack);
    if (tvBack == null) throw missing(rootView, R.id.tvBack);
    LinearLayout btnLanguage = rootView.findViewById(R.id.btnLanguage);
    if (btnLanguage == null) throw missing(rootView, R.id.btnLanguage);
    ImageView imgLanguage = rootView.findViewById(R.id.imgLanguage);
    if (imgLanguage == null) throw missing(rootView, R.id.imgLanguage);
    TextView tvLanguage = rootView.findViewById(R.id.tvLanguage);
    if (tvLanguage == null) throw missing(rootView, R.id.tvLanguage);
    LinearLayout btnProfile = rootView.findViewById(R.id.btnProfile);
    if (btnProfile == null) throw missing(rootView, R.id.btnProfile);
    ImageView imgProfile = rootView.findViewById(R.id.imgProfile);
    if (imgProfile == null) throw missing(rootView, R.id.imgProfile);
    TextView tvProfile = rootView.findViewById(R.id.tvProfile);
    if (tvProfile == null) throw missing(rootView, R.id.tvProfile);
    LinearLayout btnRestrictAccess = rootView.findViewById(R.id.btnRestrictAccess);
    if (btnRestrictAccess == null) throw missing(rootView, R.id.btnRestrictAccess);
    ImageView imgRestrictAccess = rootView.findViewById(R.id.imgRestrictAccess);
    if (imgRestrictAccess == null) throw missing(rootView, R.id.imgRestrictAccess);
    TextView tvRestrictAccess = rootView.findViewById(R.id.tvRestrictAccess);
    if (tvRestrictAccess == null) throw missing(rootView, R.id.tvRestrictAccess);
    FrameLayout snackbarContainer = rootView.findViewById(R.id.snackbarContainer);
    if (snackbarContainer == null) throw missing(rootView, R.id.snackbarContainer);
    // The root is cast only here, after all sixteen lookups; a root of any type other than
    // LinearLayout throws ClassCastException.
    return new ProfileBinding((LinearLayout) rootView, btnAbout, imgAbout, tvAbout, btnBack, imgBack, tvBack, btnLanguage, imgLanguage, tvLanguage, btnProfile, imgProfile, tvProfile, btnRestrictAccess, imgRestrictAccess, tvRestrictAccess, snackbarContainer);
  }

  /**
   * Builds the exception rather than throwing it, so each call site in bind reads as a single
   * throw statement; the message carries the full resource name of the id.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
