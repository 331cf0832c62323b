/*
 * Screen for searching video on demand. It inflates the search layout and places a grid fragment
 * in the list container. It also attaches a text watcher that uses a service built from config and
 * prefs. The watcher and the search coroutine read and write the query, handler, list, input and
 * message fields, so these must be set in onViewCreated before any text arrives.
 */
package search

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.util.Config
import app.browse.VodGridFragment
import app.detail.tasks.InjectableFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchFragment : InjectableFragmentCompat() {

    // pref comes from BaseFragment, which is injected.

    var query = ""
    /**
     * Runs on the main looper so posted searches touch views on the UI thread. The watcher clears
     * it before each new post.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var listFragment: VodGridFragment
    lateinit var searchInput: EditText
    lateinit var messageText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listFragment = VodGridFragment()
        searchInput = view.findViewById(R.id.search_input)!!
        messageText = view.findViewById(R.id.message_text)!!
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.list_fragment, listFragment)
        transaction.commit()
        // The config and the service are rebuilt every time the view is created.
        val config = Config(requireContext(), pref)
        val service = VodService(config, pref)
        searchInput.addTextChangedListener(SearchTextWatcher(this, service))
    }

    /**
     * Points the down, forward and right focus moves back to the input itself, so the D-pad cannot
     * leave it while the list is empty or hidden.
     */
    fun resetFocus() {
        searchInput.nextFocusDownId = searchInput.id
        searchInput.nextFocusForwardId = searchInput.id
        searchInput.nextFocusRightId = searchInput.id
        // nextClusterForwardId only exists from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            searchInput.nextClusterForwardId = searchInput.id
    }
}
