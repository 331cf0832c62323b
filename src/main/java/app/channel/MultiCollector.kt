/*
 * Turns each flow emission into one of three actions on a target whose required type depends on
 * kind. For kind 0 the target must be a ChannelFragment: the list becomes JSON, goes into a new
 * PlayerFragment's arguments, and that fragment replaces the container. Kind 1 needs a
 * DrmViewModel target and saves a license string in its preferences. Any other kind finishes a
 * PlaybackActivity when true arrives.
 */
package app.channel

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.PlayerFragment
import br.cdn.tv.br.stbnative.data.model.LicenseData
import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.util.Resource
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// kind picks the behaviour: 0 channel list, 1 DRM license, any other a finish flag.
internal class MultiCollector(
    private val target: Any,
    private val kind: Int
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // A value or target of another type than kind expects throws ClassCastException.
                val list = value as List<*>
                val gson = Gson()
                val bundle = Bundle()
                val channelList = gson.toJson(list)
                bundle.putString("channelList", channelList)
                (target as ChannelFragment).channelPlayerFragment = PlayerFragment()
                target.channelPlayerFragment.arguments = bundle
                // Only the fragment transaction is switched to the main dispatcher; the bundle is
                // built on the collector's own context.
                withContext(Dispatchers.Main) {
                    val transaction = target.parentFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragmentContainer, target.channelPlayerFragment)
                        .commit()
                }
            }

            1 -> when (value as Resource<*>) {
                is Resource.Loading -> {
                    Log.d("TAG", "License: Loading")
                }

                is Resource.Success -> {
                    val prefsEditor: SharedPreferences.Editor = (target as DrmViewModel).pref.edit()
                    // Saves the first non-null of the widevine and playready fields, or an empty
                    // string if both are null.
                    prefsEditor.putString(
                        "DRM_LICENSE",
                        (value.data as LicenseData?)?.widevine ?: (value.data as LicenseData?)?.playready ?: ""
                    ).apply()
                }

                is Resource.Error -> {
                    Log.d("TAG", "License: Error")
                }
            }

            else -> if (value as Boolean) {
                (target as PlaybackActivity).finish()
            }
        }
    }
}
