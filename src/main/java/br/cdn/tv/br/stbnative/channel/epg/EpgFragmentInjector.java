package br.cdn.tv.br.stbnative.channel.epg;

/**
 * Implemented by the component; Hilt_EpgFragment casts its component to this to inject itself.
 */
public interface EpgFragmentInjector {
  /**
   * Runs once per fragment instance, behind the injected guard in Hilt_EpgFragment.inject.
   */
  void injectEpgFragment(EpgFragment epgFragment);
}
