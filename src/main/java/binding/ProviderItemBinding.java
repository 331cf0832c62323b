package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout/provider_item.xml; ProvidersAdapter looks the views up itself and hands
 * them in.
 */
public final class ProviderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemSimple;

  /**
   * Both views come in already looked up; the binding never inflates or searches the layout.
   */
  public ProviderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemSimple) {
    this.rootView = rootView;
    this.tvItemSimple = tvItemSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
