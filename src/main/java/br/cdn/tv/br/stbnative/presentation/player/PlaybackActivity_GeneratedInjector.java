/*
 * Interface whose single method takes a PlaybackActivity and returns nothing.
 */
package br.cdn.tv.br.stbnative.presentation.player;

public interface PlaybackActivity_GeneratedInjector {
  void injectPlaybackActivity(PlaybackActivity playbackActivity);
}
