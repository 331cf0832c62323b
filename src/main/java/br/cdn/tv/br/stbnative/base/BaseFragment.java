package br.cdn.tv.br.stbnative.base;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments whose preferences the fragment component sets directly (PlayerFragment,
 * the VOD fragments through InjectableFragmentCompat).
 */
public abstract class BaseFragment extends Fragment {
  /**
   * Public and non-final so the fragment component can assign it directly; it stays null until
   * injection.
   */
  public SharedPreferences pref;
}
