package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import android.view.View;

import t.RestrictAccessViewModel;

/**
 * Focus listener shared by several views; the index set at construction picks which
 * RestrictAccessFragment handler runs with the target.
 */
public final class RestrictAccessFocusListener implements View.OnFocusChangeListener {
  public final int handlerIndex;

  public final RestrictAccessViewModel target;

  public RestrictAccessFocusListener(RestrictAccessViewModel target, int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.target = target;
  }

  // Dispatches to one of the fragment's focus handlers, chosen by index.
  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Index 0 and 1 pick their handlers; any other value, negatives included, falls to the last
    // one.
    switch (handlerIndex) {
      case 0:
        RestrictAccessFragment.onClickRestrict$lambda$23(target, view, hasFocus);
        return;
      case 1:
        RestrictAccessFragment.onClickRestrict$lambda$24(target, view, hasFocus);
        return;
      default:
        RestrictAccessFragment.onClickRestrict$lambda$25(target, view, hasFocus);
        return;
    }
  }
}
