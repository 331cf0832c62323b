/*
 * Declares the one call the fragment component uses to inject a NoChannel; Hilt_NoChannel.inject
 * casts its component to this type.
 */
package br.cdn.tv.br.stbnative.channel;

public interface NoChannel_GeneratedInjector {
  void injectNoChannel(NoChannel noChannel);
}
