/*
 * Forwards focus changes to the LoginFragment, choosing the handler by kind.
 */
package br.cdn.tv.br.stbnative.auth;

import android.view.View;

public final class LoginFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final LoginFragment fragment;

    public LoginFocusListener(LoginFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kind 0 goes to onProviderFocusChanged, and every other value goes to
        // onKeyboardFocusChanged.
        switch (this.kind) {
            case 0:
                this.fragment.onProviderFocusChanged(view, hasFocus);
                break;
            default:
                this.fragment.onKeyboardFocusChanged(view, hasFocus);
                break;
        }
    }
}
