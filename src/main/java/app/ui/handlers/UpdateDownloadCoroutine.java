/*
 * Suspend lambda that opens the update screen in MainActivity. It packs the update's version and
 * URL and the file's path into a Bundle, passes them to a new UpdateFragment, and asks the
 * activity to replace the current fragment with it. The body never suspends, so one call to
 * invokeSuspend completes it.
 */
package app.ui.handlers;

import kotlin.ResultKt;

import android.os.Bundle;

import br.cdn.tv.br.stbnative.MainActivity;
import br.cdn.tv.br.stbnative.update.Update;
import br.cdn.tv.br.stbnative.update.UpdateFragment;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MainActivity activity;
  public final File file;
  public final Update update;

  public UpdateDownloadCoroutine(Update update, File file, MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.update = update;
    this.file = file;
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new UpdateDownloadCoroutine(this.update, this.file, this.activity, continuation);
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object scope, Object completion) {
    UpdateDownloadCoroutine updateDownloadCoroutine =
        (UpdateDownloadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
    Unit kotlinUnit = Unit.INSTANCE;
    updateDownloadCoroutine.invokeSuspend(kotlinUnit);
    return kotlinUnit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // If the coroutine was resumed with a failure, this rethrows it before any UI work starts.
    ResultKt.throwOnFailure(result);
    UpdateFragment updateFragment = new UpdateFragment();
    Bundle bundle = new Bundle();
    // The arguments use the plain string keys version, path and url, and anything reading these
    // arguments must use the same keys.
    bundle.putInt("version", this.update.getVersion());
    bundle.putString("path", this.file.toString());
    bundle.putString("url", this.update.getUrl());
    updateFragment.setArguments(bundle);
    this.activity.replaceFragment(updateFragment);
    return Unit.INSTANCE;
  }
}
