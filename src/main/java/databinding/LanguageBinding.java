/*
 * Binds the language-choice layout, whose root must be a LinearLayout, to three row layouts, three
 * check icons and a progress bar. bind finds each view by id and throws at the first one absent,
 * so a binding exists only with all seven views present; the private constructor merely stores
 * them. inflate creates the tree from the layout and passes it to bind, so both entry points end
 * in the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import br.cdn.tv.br.stbnative.R;

/**
 * View binding for layout/language.xml, written by hand in the shape the viewBinding plugin generates.
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckBr;

  @NonNull
  public final ImageView ivCheckEng;

  @NonNull
  public final ImageView ivCheckEsp;

  @NonNull
  public final LinearLayout layoutBr;

  @NonNull
  public final LinearLayout layoutEn;

  @NonNull
  public final LinearLayout layoutEs;

  @NonNull
  public final ProgressBar progressBar;

  private LanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckBr, @NonNull ImageView ivCheckEng, @NonNull ImageView ivCheckEsp, @NonNull LinearLayout layoutBr, @NonNull LinearLayout layoutEn, @NonNull LinearLayout layoutEs, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivCheckBr = ivCheckBr;
    this.ivCheckEng = ivCheckEng;
    this.ivCheckEsp = ivCheckEsp;
    this.layoutBr = layoutBr;
    this.layoutEn = layoutEn;
    this.layoutEs = layoutEs;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate(inflater) calls this with no parent and no attaching; passing attachToParent as true
   * with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false so the inflater never attaches; when asked, the root is added to
    // parent here, and bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    ImageView ivCheckBr = rootView.findViewById(R.id.ivCheckBr);
    if (ivCheckBr == null) throw missing(rootView, R.id.ivCheckBr);
    ImageView ivCheckEng = rootView.findViewById(R.id.ivCheckEng);
    if (ivCheckEng == null) throw missing(rootView, R.id.ivCheckEng);
    ImageView ivCheckEsp = rootView.findViewById(R.id.ivCheckEsp);
    if (ivCheckEsp == null) throw missing(rootView, R.id.ivCheckEsp);
    LinearLayout layoutBr = rootView.findViewById(R.id.layoutBr);
    if (layoutBr == null) throw missing(rootView, R.id.layoutBr);
    LinearLayout layoutEn = rootView.findViewById(R.id.layoutEn);
    if (layoutEn == null) throw missing(rootView, R.id.layoutEn);
    LinearLayout layoutEs = rootView.findViewById(R.id.layoutEs);
    if (layoutEs == null) throw missing(rootView, R.id.layoutEs);
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) throw missing(rootView, R.id.progressBar);
    // The cast to LinearLayout comes last, after all seven lookups succeeded, and fails if the
    // root given to bind has another type.
    return new LanguageBinding((LinearLayout) rootView, ivCheckBr, ivCheckEng, ivCheckEsp, layoutBr, layoutEn, layoutEs, progressBar);
  }

  /**
   * Same message form as the other bindings: the resource name of the missing id, looked up
   * through the root's resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
