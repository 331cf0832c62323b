/*
 * Routes a click on a language view to one of three LanguageFragment handlers, picking the handler
 * by the index fixed when the listener is built.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import android.view.View;

import databinding.LanguageBinding;

public final class LanguageClickListener implements View.OnClickListener {
  public final int handlerIndex;

  public final LanguageBinding binding;

  public final LanguageFragment fragment;

  public LanguageClickListener(LanguageBinding binding, LanguageFragment fragment,
      int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.binding = binding;
    this.fragment = fragment;
  }

  // Dispatches to one of the fragment's click handlers, chosen by index.
  @Override
  public final void onClick(View view) {
    switch (handlerIndex) {
      case 0:
        fragment.onClickBr();
        return;
      case 1:
        fragment.onClickEs();
        return;
      // Any index other than 0 or 1, for example 2 or -1, ends here and calls onClickEn.
      default:
        fragment.onClickEn();
        return;
    }
  }
}
