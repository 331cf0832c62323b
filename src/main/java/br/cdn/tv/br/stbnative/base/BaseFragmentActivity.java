package br.cdn.tv.br.stbnative.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the VOD activities (VodActivity and PlaybackActivity through their Hilt_ classes).
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
