package br.cdn.tv.br.stbnative.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's AppCompat activities (MainActivity through Hilt_MainActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
