/*
 * One listener class serves five activity types, chosen by classId: 0 is MainActivity, 1 is the
 * email confirmation activity, 2 is DetailActivity, 3 is VodActivity, and any other value is
 * PlaybackActivity. When the activity's context becomes available, onContextAvailable performs
 * that activity's member injection once. It sets the injected flag, gets the generated component,
 * and in every case but 1 stores a SharedPreferences from the component's provider in the
 * activity. Because of the flag, later calls return without touching the component.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import app.detail.tasks.ActivityComponent;
import app.detail.tasks.DetailActivityInjector;
import app.detail.tasks.MainActivityInjector;
import app.detail.tasks.VodActivityInjector;
import app.playback.tasks.PlaybackActivityInjector;

import br.cdn.tv.br.stbnative.Hilt_MainActivity;
import br.cdn.tv.br.stbnative.MainActivity;
import br.cdn.tv.br.stbnative.compose.confirmEmail.Hilt_EmailConfirmActivity;
import br.cdn.tv.br.stbnative.presentation.DetailActivity;
import br.cdn.tv.br.stbnative.presentation.Hilt_DetailActivity;
import br.cdn.tv.br.stbnative.presentation.Hilt_VodActivity;
import br.cdn.tv.br.stbnative.presentation.VodActivity;
import br.cdn.tv.br.stbnative.presentation.player.Hilt_PlaybackActivity;
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity;

import emailconfirm.ui.EmailConfirmActivityInjector;

public final class ContextAvailableCallback implements OnContextAvailableListener {
  // Selects which activity type this listener injects.
  public final int classId;

  /**
   * Must be an instance of the base class matching classId, because each case casts it; a mismatch
   * throws ClassCastException.
   */
  public final FragmentActivity activity;

  public ContextAvailableCallback(FragmentActivity activity, int classId) {
    this.classId = classId;
    this.activity = activity;
  }

  @Override // androidx.activity.contextaware.OnContextAvailableListener
  public final void onContextAvailable(Context context) {
    switch (this.classId) {
      case 0:
        Hilt_MainActivity hilt_MainActivity = (Hilt_MainActivity) this.activity;
        // The flag is set before the component is read, so a failure while getting the preferences
        // still leaves the activity marked as injected.
        if (!hilt_MainActivity.injected) {
          hilt_MainActivity.injected = true;
          // The component must implement both the injector interface and ActivityComponent. The
          // preferences come from appModule's provider, which decides whether the instance is
          // shared.
          ActivityComponent mainComponent = (ActivityComponent) ((MainActivityInjector) hilt_MainActivity.generatedComponent());
          ((MainActivity) hilt_MainActivity).sharedPreferences = (SharedPreferences) mainComponent.appModule.sharedPreferencesProvider.get();
          return;
        }
        return;
      case 1:
        Hilt_EmailConfirmActivity hilt_EmailConfirm = (Hilt_EmailConfirmActivity) this.activity;
        if (!hilt_EmailConfirm.injected) {
          hilt_EmailConfirm.injected = true;
          EmailConfirmActivityInjector innerComponent = (EmailConfirmActivityInjector) hilt_EmailConfirm.generatedComponent();
          // getClass() here only throws NullPointerException on a null component; no field of the
          // activity is assigned.
          innerComponent.getClass();
          return;
        }
        return;
      case 2:
        Hilt_DetailActivity hilt_DetailActivity = (Hilt_DetailActivity) this.activity;
        // Same pattern as case 0, storing into DetailActivity.pref.
        if (!hilt_DetailActivity.injected) {
          hilt_DetailActivity.injected = true;
          ActivityComponent detailComponent = (ActivityComponent) ((DetailActivityInjector) hilt_DetailActivity.generatedComponent());
          ((DetailActivity) hilt_DetailActivity).pref = (SharedPreferences) detailComponent.appModule.sharedPreferencesProvider.get();
          return;
        }
        return;
      case 3:
        Hilt_VodActivity hilt_VodActivity = (Hilt_VodActivity) this.activity;
        // Same pattern, storing into VodActivity.pref.
        if (!hilt_VodActivity.injected) {
          hilt_VodActivity.injected = true;
          ActivityComponent vodComponent = (ActivityComponent) ((VodActivityInjector) hilt_VodActivity.generatedComponent());
          ((VodActivity) hilt_VodActivity).pref = (SharedPreferences) vodComponent.appModule.sharedPreferencesProvider.get();
          return;
        }
        return;
      // Every classId other than 0 to 3 ends up here, so such a listener must wrap a playback
      // activity.
      default:
        Hilt_PlaybackActivity hilt_PlaybackActivity = (Hilt_PlaybackActivity) this.activity;
        if (!hilt_PlaybackActivity.injected) {
          hilt_PlaybackActivity.injected = true;
          ActivityComponent playbackComponent = (ActivityComponent) ((PlaybackActivityInjector) hilt_PlaybackActivity.generatedComponent());
          ((PlaybackActivity) hilt_PlaybackActivity).pref = (SharedPreferences) playbackComponent.appModule.sharedPreferencesProvider.get();
          return;
        }
        return;
    }
  }
}
