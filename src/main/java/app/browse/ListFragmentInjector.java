package app.browse;

import br.cdn.tv.br.stbnative.presenter.ListFragment;

/**
 * Implemented by the fragment component; called once when a ListFragment attaches.
 */
public interface ListFragmentInjector {
  /**
   * Sets the injected members of listFragment; this must happen before they are read.
   */
  void injectListFragment(ListFragment listFragment);
}
