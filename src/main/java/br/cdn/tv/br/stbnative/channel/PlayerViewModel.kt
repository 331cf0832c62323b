/*
 * Holds the player screen's state as read-only state flows over private mutable ones: the active
 * channel list with its category title, a saved earlier list, the categories, the programme guide,
 * the token renewal result, the adult password and the unlock flag. Navigation treats
 * currentPosition as an index into the active list. nextChannel and previousChannel clear the
 * guide and wrap that index around. getGuide and refreshToken use runBlocking, so they hold the
 * calling thread until the repository work finishes. The last watched channel id is saved in
 * SharedPreferences under "idLastChannel", and getLastChannel reads it back to restore the
 * position.
 */
package br.cdn.tv.br.stbnative.channel

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.channel.data.Epg
import br.cdn.tv.br.stbnative.channel.data.Program
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository
import br.cdn.tv.br.stbnative.util.Resource
import br.cdn.tv.br.stbnative.utils.Common

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val authRepository: AuthRepository,
    private val passwordRepository: PasswordRepository,
    private val pref: SharedPreferences
) : ViewModel() {

    /**
     * The first element of the Pair is the category title and the second is its channels. An empty
     * title with an empty list means nothing is loaded.
     */
    private val _channelList =
            MutableStateFlow<Pair<String, List<ChannelData>>>(
                    Pair(
                            "",
                            emptyList()
                    )
            )
    val channelList = _channelList.asStateFlow()

    /**
     * Earlier list kept aside so getChannelFromName can bring it back when the active list is
     * empty.
     */
    private val _oldChannelList =
        MutableStateFlow<Pair<String, List<ChannelData>>>(
            Pair(
                "",
                emptyList()
            )
        )
    val oldChannelList = _oldChannelList.asStateFlow()

    private val _oldTitleCategory =
        MutableStateFlow<String>(
            ""
        )
    val oldTitleCategory = _oldTitleCategory.asStateFlow()

    private val _titleCategory = MutableStateFlow<String>("")
    val titleCategory = _titleCategory.asStateFlow()
    /**
     * This zeroed Epg is the cleared state that nextChannel, previousChannel, clearEPG and
     * getGuide reset to.
     */
    private val _currentEPG =
        MutableStateFlow(
            Epg(0, listOf(), 0)
        )
    val currentEPG = _currentEPG.asStateFlow()

    private val _categories = MutableStateFlow(listOf<Categories>())
    val categories = _categories.asStateFlow()

    private val _authRenew =
        MutableStateFlow<AuthRenewResponseDTO?>(null)
    val authRenew = _authRenew.asStateFlow()

    private var _adultPassword =
        MutableStateFlow<SelfAccount?>(null)
    val adultPassword = _adultPassword.asStateFlow()

    private var _unlockedAdultContent = MutableStateFlow(false)

    val unlockedAdultContent = _unlockedAdultContent.asStateFlow()

    /**
     * Nothing keeps this index in range when the list is replaced, which is why getChannel and
     * returnChannelDTO clamp it.
     */
    var currentPosition = 0
        private set
    private var closedCategories = false
    var oldCategoriesPosition = 0
    var positionRestoredChannel = 0
    var lastNameChannel: String = ""

    /**
     * Scans the whole list, so if several channels share the id, the last match wins. With no
     * match, all three fields keep their values.
     */
    private fun setUpChannelPosition(idLastChannel: Int) {
        _channelList.value.second.forEachIndexed { i, channelData ->
            if (idLastChannel == channelData.id) {
                currentPosition = i
                positionRestoredChannel = i
                lastNameChannel = channelData.name
            }
        }
    }

    /**
     * Clamps out-of-range indexes: -3 becomes 0, and 10 on a 4-item list becomes 3. On an empty
     * list lastIndex is -1, so the final guard picks 0, and that index still throws.
     */
    fun getChannel(i: Int): ChannelData {
        var index = i

        if (i < 0) {
            index = 0
        } else if (i >= _channelList.value.second.size) {
            index = _channelList.value.second.lastIndex
        }

        return _channelList.value.second[if (index >= 0) index else 0]
    }

    fun getChannelFromName(name: String): ChannelData {

        // Returns the first channel whose name matches exactly.
        _channelList.value.second.forEach{
            if (it.name == name){
                return it
            }
        }

        // When nothing matches and the current list is empty, the saved old list is restored
        // with its own title before returning its first entry. Throws if both lists are empty.
        if (_channelList.value.second.isEmpty()){
            if (!_oldChannelList.value.second.isEmpty()){
                setChannels(_oldChannelList.value.second, title = _oldTitleCategory.value)
            }
        }

        return _channelList.value.second[0]
    }

    /**
     * Without restore it returns the last entry. With restore it reads the saved id, using 0 if
     * none was saved, and aligns the positions. If the id is not found it falls back to the last
     * entry. last() throws on an empty list.
     */
    fun getLastChannel(isRestored: Boolean): ChannelData {
        if (!isRestored) return _channelList.value.second.last()
        val idLastChannel = pref.getInt("idLastChannel", 0)
        setUpChannelPosition(idLastChannel)
        return _channelList.value.second.find { it.id == idLastChannel }
            ?: _channelList.value.second.last()
    }

    fun nextChannel() {
        _currentEPG.tryEmit(Epg(0, listOf(), 0))
        // On a 5-item list, position 4 wraps to 0. An empty list makes the modulo divide by zero
        // and throw.
        currentPosition = (currentPosition + 1) % _channelList.value.second.size
    }

    fun previousChannel() {
        _currentEPG.tryEmit(Epg(0, listOf(), 0))
        currentPosition -= 1
        // Wraps around to the last channel when moving before the first one
        _channelList.value.second.forEachIndexed { _, _ ->
            if (currentPosition < 0) {
                currentPosition = _channelList.value.second.size - 1
            }
        }
    }

    /**
     * Unlike getChannel, an empty list returns a blank placeholder DTO instead of throwing. Both
     * paths attach the current guide value.
     */
    fun returnChannelDTO(i: Int): ChannelDTO {
        val channels = _channelList.value.second
        if (channels.isEmpty()) return ChannelDTO(
            number = 0,
            poster = "",
            hls = "",
            id = 0,
            rating = 0,
            name = "",
            logo = "",
            guide = "",
            aonly = false,
            dash = "",
        ).apply { epg = currentEPG.value }

        val index =
            when {
                i < 0 -> 0
                i >= channels.size -> channels.lastIndex
                else -> i
            }

        return channels[index].run {
            ChannelDTO(
                id = id,
                poster = poster,
                hls = hls,
                number = number,
                rating = if (rating != 0) rating else 0,
                name = name,
                logo = logo,
                guide = guide,
                aonly = aonly,
                dash = dash,
            ).apply { epg = currentEPG.value }
        }
    }

    /**
     * The old list, the title flows, the positions and the password state are left untouched.
     */
    fun clearData() {
        _channelList.value = Pair("", emptyList())
        _categories.value = listOf()
        _authRenew.value = null
    }

    fun clearEPG(){
        _currentEPG.tryEmit(Epg(0, listOf(), 0))
    }

    /**
     * Only programmes whose stop time is still in the future are kept. An unreadable stop time
     * falls back to a Date taken before dateNow, so that entry is dropped. A missing title becomes
     * "-". Null or empty emissions leave the guide cleared.
     */
    fun getGuide(guideId: String, token: String, start: String, stop: String) {
        runBlocking {
            _currentEPG.value = Epg(0, listOf(), 0)
            val deferred = async {
                channelRepository.getGuideChannel(
                    guideId, token, start, stop
                )
            }
            deferred.await().collect {
                it?.let { programs ->
                    if (programs.isEmpty()) return@let
                    val program = mutableListOf<Program>()
                    programs.forEach {
                        val stop = Common.getDateFromString(it.stop) ?: Date()
                        val start = Common.getDateFromString(it.start) ?: Date()
                        val dateNow = Calendar.getInstance().time
                        if (dateNow.before(stop)) {
                            program.add(
                                Program(
                                    start,
                                    stop,
                                    it.title ?: "-"
                                )
                            )
                        }
                    }
                    // The guide is tagged with the id of the channel at currentPosition when it is
                    // emitted, not the channel that was current when the request started.
                    _currentEPG.tryEmit(
                        Epg(
                            channelId = getChannel(currentPosition).id,
                            programsList = program,
                            0
                        )
                    )
                }

            }

        }
    }

    /**
     * The token is renewed first so that authRenew holds the new token before the password request
     * reads it. If authRenew is still null, an empty token is sent. Each emission's data, even
     * null, replaces the adult password state.
     */
    fun getParpass(rtoken: String) {
        viewModelScope.launch {
            val deferred = async {
                refreshToken(rtoken)
            }
            deferred.await()

            passwordRepository.getParPass(authRenew.value?.token ?: "")
                .collect {
                    _adultPassword.tryEmit(it.data)
                }
        }
    }

    /**
     * Blocks the caller until renewal returns. Only Success updates authRenew. Error and Loading
     * are just logged and keep the previous value.
     */
    fun refreshToken(token: String): Any = runBlocking {
        val response = authRepository.renewToken(token)
        when (response) {
            is Resource.Error -> {
                Log.d("TAG", "refreshToken: Error")
            }
            is Resource.Loading -> {
                Log.d("TAG", "refreshToken: Loading")
            }
            is Resource.Success -> {
                _authRenew.tryEmit(response.data)
            }
        }
    }

    fun saveLastChannel(idLastChannel: Int) {
        // apply() writes in the background. getLastChannel reads this key back with a default of
        // 0.
        pref.edit().putInt("idLastChannel", idLastChannel).apply()
    }

    fun setCategories(categories: List<Categories>) {
        _categories.tryEmit(categories)
    }

    // A null title falls back to the name of the first category
    fun setChannels(channels: List<ChannelData>, title: String?) {
        // The Pair stores the title as given, or "" for null. Only titleCategory applies the
        // category-name fallback.
        _channelList.tryEmit(Pair(title ?: "", channels))
        _titleCategory.tryEmit(title ?: categories.value.firstOrNull()?.name ?: "")
    }

    /**
     * Snapshot that getChannelFromName restores when the active list turns up empty.
     */
    fun setOldChannelList(oldChannels: List<ChannelData>, oldTitle: String) {
        _oldChannelList.tryEmit(Pair(oldTitle, oldChannels))
        _oldTitleCategory.tryEmit(oldTitle)
    }

    fun setPosition(position: Int) {
        // No range check is done here. Later reads through getChannel or returnChannelDTO clamp
        // the value.
        currentPosition = position
    }

    fun setUnlockedAdultContent(isUnlocked: Boolean) {
        _unlockedAdultContent.tryEmit(isUnlocked)
    }

}
