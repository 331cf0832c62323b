/*
 * Forwards focus changes on profile screen views to the matching static focus handler in
 * ProfileActivity, passing along the binding, the view and whether it gained focus.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.view.View;

import databinding.ProfileBinding;

public final class ProfileMenuFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final ProfileBinding binding;

    public ProfileMenuFocusListener(ProfileBinding profileBinding, int type) {
        this.type = type;
        this.binding = profileBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Code 0 goes to onBackFocus, 1 to profile, 2 to restrict access and 3 to language; any
        // other value, such as 4, falls to the about handler. These codes differ from the click
        // listener, where about is 3.
        switch (type) {
            case 0:
                ProfileActivity.onBackFocus(binding, view, hasFocus);
                return;
            case 1:
                ProfileActivity.onProfileFocus(binding, view, hasFocus);
                return;
            case 2:
                ProfileActivity.onRestrictAccessFocus(binding, view, hasFocus);
                return;
            case 3:
                ProfileActivity.onLanguageFocus(binding, view, hasFocus);
                return;
            default:
                ProfileActivity.onAboutFocus(binding, view, hasFocus);
                return;
        }
    }
}
