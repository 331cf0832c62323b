package br.cdn.tv.br.stbnative.presentation.profile;

import android.view.View;

import databinding.ProfileBinding;

/**
 * One listener class for five rows; type chooses the handler: 0 back, 1 profile, 2 restrict
 * access, 3 language, any other value about.
 */
public final class ProfileFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final ProfileBinding binding;

    public ProfileFocusListener(ProfileBinding profileBinding, int i) {
        this.type = i;
        this.binding = profileBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        ProfileBinding profileBinding = this.binding;
        switch (i) {
            case 0:
                ProfileActivity.onBackFocus(profileBinding, view, z);
                return;
            case 1:
                ProfileActivity.onProfileFocus(profileBinding, view, z);
                return;
            case 2:
                ProfileActivity.onRestrictAccessFocus(profileBinding, view, z);
                return;
            case 3:
                ProfileActivity.onLanguageFocus(profileBinding, view, z);
                return;
            // Any type beyond 3, including negative values, lands on the about handler.
            default:
                ProfileActivity.onAboutFocus(profileBinding, view, z);
                return;
        }
    }
}
