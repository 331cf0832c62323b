/*
 * Holds the logout button and user-name text of the profile layout and implements the
 * ViewDataBinding hooks around a dirtyFlags field guarded by this object's lock.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.cdn.tv.br.stbnative.R;

import com.google.android.material.button.MaterialButton;

/**
 * Data binding for layout/fragment_profile.xml. The layout has no variables, so nothing is ever
 * dirty and executeBindings has nothing to write.
 */
public class FragmentProfileBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  /**
   * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
   * the flags to 0.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final AppCompatTextView userNameText;

  public FragmentProfileBinding(Object bindingComponent, View root, MaterialButton logoutButton,
      AppCompatTextView userNameText) {
    super(bindingComponent, root, 0);
    this.logoutButton = logoutButton;
    this.userNameText = userNameText;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_profile, root, attachToRoot);
    // With attachToRoot, inflate returns root itself, so the inflated layout is taken as root's
    // last child; root must then be non-null.
    View layoutRoot = attachToRoot ? root.getChildAt(root.getChildCount() - 1) : view;
    FragmentProfileBinding binding = new FragmentProfileBinding(null, layoutRoot,
        layoutRoot.findViewById(R.id.logoutButton), layoutRoot.findViewById(R.id.userNameText));
    layoutRoot.setTag(null);
    // Tagging the root with this binding lets the data binding library find the binding from its
    // view.
    binding.setRootTag(layoutRoot);
    return binding;
  }

  @Override
  public void setRootTag(View view) {
    super.setRootTag(view);
  }

  @Override
  public void invalidateAll() {
    // The lock keeps invalidateAll, hasPendingBindings and executeBindings from seeing a
    // half-written long dirtyFlags across threads.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags; there are no expressions to evaluate.
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }
}
