package br.cdn.tv.br.stbnative.channel

import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.utils.Status

/**
 * Loading and error states change nothing; only SUCCESS and ERROR touch the stored flag.
 */
suspend fun verifyVod(vodService: VodService, fragment: PlayerFragment) {
    val resource = vodService.all()
    when (resource.status) {
        Status.SUCCESS -> {
            // VOD is visible only when data is present and the username is not "apple"
            val data = resource.data
            val isVodVisible =
                !data.isNullOrEmpty() && !fragment.username.equals("apple", false)
            // The flag is written before updateVodVisibility runs, so that call can read the new
            // value from prefs.
            fragment.pref.edit().putBoolean("vodVisibility", isVodVisible).apply()
            // Call updateVodVisibility to handle visibility logic
            fragment.mainActivity.updateVodVisibility()
        }

        // On error the flag is cleared but updateVodVisibility is not called, so the screen keeps
        // its current state.
        Status.ERROR -> {
            // Set vodVisibility to false on error
            fragment.pref.edit().putBoolean("vodVisibility", false).apply()
        }

        else -> {
        }
    }
}
