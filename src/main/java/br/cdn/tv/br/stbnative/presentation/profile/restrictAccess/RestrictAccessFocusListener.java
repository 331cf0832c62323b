/*
 * Sends focus changes from a view to RestrictAccessFragment.onFocusChanged, keeping the index it
 * was built with.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import android.view.View;

public final class RestrictAccessFocusListener implements View.OnFocusChangeListener {
  public final int handlerIndex;

  public final RestrictAccessFragment target;

  public RestrictAccessFocusListener(RestrictAccessFragment target, int handlerIndex) {
    this.handlerIndex = handlerIndex;
    this.target = target;
  }

  // Dispatches to one of the fragment's focus handlers, chosen by index.
  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Index 0, index 1 and any other value each lead to the same onFocusChanged call with the view
    // and focus flag.
    switch (handlerIndex) {
      case 0:
        target.onFocusChanged(view, hasFocus);
        return;
      case 1:
        target.onFocusChanged(view, hasFocus);
        return;
      default:
        target.onFocusChanged(view, hasFocus);
        return;
    }
  }
}
