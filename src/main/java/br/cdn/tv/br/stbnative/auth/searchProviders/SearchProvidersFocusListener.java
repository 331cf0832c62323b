/*
 * One focus listener class serves two handlers in SearchProvidersActivity, chosen by listenerKind
 * at construction. Each focus change is forwarded with the activity, the view and the focus flag.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import android.view.View;

public final class SearchProvidersFocusListener implements View.OnFocusChangeListener {
    public final int listenerKind;
    public final SearchProvidersActivity activity;

    public SearchProvidersFocusListener(SearchProvidersActivity activity, int listenerKind) {
        this.listenerKind = listenerKind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.listenerKind) {
            case 0:
                SearchProvidersActivity.handleFocusChange(this.activity, view, hasFocus);
                return;
            // Every kind except 0 goes to handleSecondaryFocusChange.
            default:
                SearchProvidersActivity.handleSecondaryFocusChange(this.activity, view, hasFocus);
                return;
        }
    }
}
