package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity

/**
 * kind is stored but never read; every call only writes focusedIndex.
 */
class IndexUpdater(val activity: MainActivity, val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.focusedIndex = value
    }
}
