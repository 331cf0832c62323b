/*
 * Routes a click to UpdateFragment by the action code given at construction: 0 calls onUpdateClick
 * and any other value calls onLoginClick.
 */
package br.cdn.tv.br.stbnative.update;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener
{
    public final UpdateFragment fragment;

    public FragmentClickListener(UpdateFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        switch (action)
        {
            default:
            {
                fragment.onLoginClick(); return;
            } 
            case 0:
            {
                fragment.onUpdateClick(); return;
            }
        }
    }
    
    public final int action;
}
