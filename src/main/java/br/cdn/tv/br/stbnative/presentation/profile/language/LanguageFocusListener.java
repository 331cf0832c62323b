/*
 * Forwards focus changes to one of three static LanguageFragment methods, chosen by the fixed
 * index, and passes along the stored binding and the new focus state.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import android.view.View;

import databinding.LanguageBinding;

public final class LanguageFocusListener implements View.OnFocusChangeListener {
  public final int handlerIndex;

  public final LanguageBinding binding;

  public LanguageFocusListener(LanguageBinding binding, int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.binding = binding;
  }

  // Dispatches to one of the fragment's focus handlers, chosen by index.
  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    switch (handlerIndex) {
      case 0:
        LanguageFragment.onFocusBr(binding, hasFocus);
        return;
      case 1:
        LanguageFragment.onFocusEs(binding, hasFocus);
        return;
      // Any index other than 0 or 1, for example 2, calls onFocusEn.
      default:
        LanguageFragment.onFocusEn(binding, hasFocus);
        return;
    }
  }
}
