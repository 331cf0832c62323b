package br.cdn.tv.br.stbnative.auth.searchProviders;

import android.view.View;

/**
 * One listener class serves two focus handlers, picked by listenerKind.
 */
public final class SearchProvidersFocusListener implements View.OnFocusChangeListener {
    public final int listenerKind;
    public final SearchProvidersActivity activity;

    public SearchProvidersFocusListener(SearchProvidersActivity searchProvidersActivity, int i) {
        this.listenerKind = i;
        this.activity = searchProvidersActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.listenerKind;
        SearchProvidersActivity searchProvidersActivity = this.activity;
        // Only 0 selects handleFocusChange; every other value, not just 1, falls to
        // handleSecondaryFocusChange.
        switch (i) {
            case 0:
                SearchProvidersActivity.handleFocusChange(searchProvidersActivity, view, z);
                return;
            default:
                SearchProvidersActivity.handleSecondaryFocusChange(searchProvidersActivity, view, z);
                return;
        }
    }
}
