/*
 * Debounces search input: each change stores the text as the fragment's query and cancels anything
 * pending on the fragment's handler. Text shorter than three characters clears the list and shows
 * a hint. Longer text schedules a search one second later.
 */
package search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repositories.VodService
import tasks.SearchTextRunnable

class SearchTextWatcher(
    val fragment: SearchFragment,
    val service: VodService
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        fragment.query = s.toString()
        val handler = fragment.handler
        // Passing null removes every pending callback on this handler. If "abc" and then "abcd"
        // are typed within one second, only the search for "abcd" is left to run.
        handler.removeCallbacksAndMessages(null)
        // Below three characters, the list is cleared and focus is kept on the input.
        if (fragment.query.length < 3) {
            fragment.resetFocus()
            val adapter: ArrayObjectAdapter = fragment.listFragment.rowAdapter!!
            adapter.clear()
            fragment.messageText.text = fragment.getString(R.string.message_not_enough_characters)
            fragment.messageText.visibility = View.VISIBLE
        } else {
            val delay: Long = 1000
            handler.postDelayed(
                SearchTextRunnable(3, fragment, service),
                delay
            )
        }
    }
}
