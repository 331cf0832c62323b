/*
 * Maps two layout tag strings to their layout resource ids. Looking up any other tag returns null.
 */
package app.ui.handlers;

import br.cdn.tv.br.stbnative.R;

import java.util.HashMap;

public abstract class LayoutIdMap {

  public static final HashMap layoutIds = new HashMap<>(2);

  static {
    layoutIds.put("layout/activity_detail_0", R.layout.activity_detail);
    layoutIds.put("layout/fragment_profile_0", R.layout.fragment_profile);
  }
}
