/*
 * Binds the login layout, whose root must be a FrameLayout. inflate builds the view tree, bind
 * finds the eight required child views by id and checks each one, and the private constructor only
 * stores the views it is given. A binding therefore exists only when every view was found, which
 * is why all public fields can be marked non-null. The fields are final, so they keep pointing at
 * the views of the tree this binding was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import br.cdn.tv.br.stbnative.R;

/**
 * View binding for layout/fragment_login.xml, written by hand in the shape the viewBinding plugin generates.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final View fallbackBackground;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView providerView;

  @NonNull
  public final TextView tvDetails;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull EditText emailInput, @NonNull View fallbackBackground, @NonNull Button loginButton, @NonNull EditText passwordInput, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView providerView, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.emailInput = emailInput;
    this.fallbackBackground = fallbackBackground;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.providerView = providerView;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // addView below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The lookups run in field order and stop at the first absent id, so the exception names only
    // that one view even when several are missing.
    ImageView backgroundImage = rootView.findViewById(R.id.backgroundImage);
    if (backgroundImage == null) throw missing(rootView, R.id.backgroundImage);
    EditText emailInput = rootView.findViewById(R.id.emailInput);
    if (emailInput == null) throw missing(rootView, R.id.emailInput);
    View fallbackBackground = rootView.findViewById(R.id.fallbackBackground);
    if (fallbackBackground == null) throw missing(rootView, R.id.fallbackBackground);
    Button loginButton = rootView.findViewById(R.id.loginButton);
    if (loginButton == null) throw missing(rootView, R.id.loginButton);
    EditText passwordInput = rootView.findViewById(R.id.passwordInput);
    if (passwordInput == null) throw missing(rootView, R.id.passwordInput);
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) throw missing(rootView, R.id.progressBar);
    AppCompatTextView providerView = rootView.findViewById(R.id.providerView);
    if (providerView == null) throw missing(rootView, R.id.providerView);
    TextView tvDetails = rootView.findViewById(R.id.tvDetails);
    if (tvDetails == null) throw missing(rootView, R.id.tvDetails);
    // The cast throws ClassCastException when the given root is not a FrameLayout, and it runs
    // only after all the lookups have succeeded.
    return new FragmentLoginBinding((FrameLayout) rootView, backgroundImage, emailInput, fallbackBackground, loginButton, passwordInput, progressBar, providerView, tvDetails);
  }

  /**
   * Builds, without throwing, the exception that bind throws; getResourceName turns the numeric id
   * into its full resource name, so the message says which view the layout lacks.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
