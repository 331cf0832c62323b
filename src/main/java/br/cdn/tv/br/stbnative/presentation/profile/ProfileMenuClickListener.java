/*
 * Routes clicks on the profile menu entries to ProfileActivity, choosing the handler by the type
 * code given at construction.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.view.View;
import android.widget.LinearLayout;

import databinding.ProfileBinding;

public final class ProfileMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick and stays fixed for the listener's lifetime.
     */
    public final int type;
    public final ProfileActivity activity;
    public final LinearLayout layout;
    public final ProfileBinding binding;

    public ProfileMenuClickListener(ProfileActivity profileActivity, LinearLayout linearLayout, ProfileBinding profileBinding, int type) {
        this.type = type;
        this.activity = profileActivity;
        this.layout = linearLayout;
        this.binding = profileBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 2 map to profile, restrict access and language; every other value, such as 3,
        // goes to onAboutClick.
        switch (type) {
            case 0:
                activity.onProfileClick();
                return;
            case 1:
                activity.onRestrictAccessClick();
                return;
            case 2:
                activity.onLanguageClick();
                return;
            default:
                activity.onAboutClick();
                return;
        }
    }
}
