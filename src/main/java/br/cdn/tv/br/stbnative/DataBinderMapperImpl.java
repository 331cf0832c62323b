/*
 * Turns an inflated root view and a layout resource id into the data binding object for two
 * layouts, activity_detail and fragment_profile. The resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local code. The root view's tag is then checked against the
 * expected layout tag, and the tagged child views are collected by ViewDataBinding.mapBindings.
 * The binding is then built and marked fully dirty. Layout ids and binding ids are resolved to and
 * from strings through the LayoutIdMap and BrIdMap tables, and one mapper from the data binding
 * library is reported as a dependency.
 */
package br.cdn.tv.br.stbnative;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import handlers.BrIdMap;
import handlers.LayoutIdMap;

import bindings.ActivityDetailBinding;
import bindings.FragmentProfileBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_FRAGMENTPROFILE = 2;

  /**
   * SparseIntArray.get returns 0 for an unknown layout resource id. The local codes therefore
   * start at 1, and callers treat only a value above 0 as a match.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_profile maps to 2 and reaches the fragment_profile case. Any
    // other resource id maps to 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its binding tag cannot be matched to a variant, so it
      // fails here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            // The array has 24 slots, one per view index that the casts below read. Each view is
            // placed at its index using its tag and the viewsWithIds table.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 24, null, ActivityDetailBinding.viewsWithIds);
            // The bound views are type-checked against the layout
            ImageView imageView13 = (ImageView) bindings[13];
            AppCompatTextView textView22 = (AppCompatTextView) bindings[22];
            AppCompatTextView textView17 = (AppCompatTextView) bindings[17];
            Guideline guideline5 = (Guideline) bindings[5];
            ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[21];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            FragmentContainerView fragmentContainer20 = (FragmentContainerView) bindings[20];
            AppCompatTextView textView16 = (AppCompatTextView) bindings[16];
            Guideline guideline7 = (Guideline) bindings[7];
            Guideline guideline6 = (Guideline) bindings[6];
            Guideline guideline4 = (Guideline) bindings[4];
            Guideline guideline3 = (Guideline) bindings[3];
            View boundView9 = (View) bindings[9];
            ImageView imageView8 = (ImageView) bindings[8];
            AppCompatTextView textView15 = (AppCompatTextView) bindings[15];
            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
            AppCompatTextView textView18 = (AppCompatTextView) bindings[18];
            AppCompatTextView textView14 = (AppCompatTextView) bindings[14];
            ImageView imageView10 = (ImageView) bindings[10];
            Spinner spinner19 = (Spinner) bindings[19];
            AppCompatTextView textView23 = (AppCompatTextView) bindings[23];
            AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
            ActivityDetailBinding binding = new ActivityDetailBinding(bindingComponent, view, 0);
            // Setting all 64 bits marks every binding expression as dirty, so the first rebind
            // evaluates all of them.
            binding.dirtyFlags = -1L;
            if (bindings[1] != null) {
              FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            }
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A root whose tag names another layout or variant, such as layout/activity_detail_1,
          // ends here.
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, FragmentProfileBinding.viewsWithIds);
            MaterialButton button3 = (MaterialButton) bindings[3];
            AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
            // Only the button and the text view at index 2 are passed to the constructor. The
            // other casts only check the types of their views.
            FragmentProfileBinding binding = new FragmentProfileBinding(bindingComponent, view, button3, textView2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is no tag to read, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. This overload returns null
    // whatever that tag holds.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from LayoutIdMap.keys both yield 0, the same value as an
    // unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The entry is returned exactly as read, with no default for an id that is not in
    // BrIdMap.keys.
    String tmpVal = (String) BrIdMap.keys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, from the data binding library's base adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
