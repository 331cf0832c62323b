package app.browse;

/**
 * Implemented by the fragment component; sets the grid's preferences when it attaches.
 */
public interface VodGridFragment_GeneratedInjector {
  /**
   * Sets the fragment's preferences; this must run before its onCreate, which reads them.
   */
  void injectVodGridFragment(VodGridFragment vodGridFragment);
}
