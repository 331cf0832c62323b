package br.cdn.tv.br.stbnative.viewmodels

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Job

class EmailConfirmViewModel(
    val repository: AuthRepository,
    context: Context
): ViewModel() {

    private var confirmJob: Job? = null
    private lateinit var pref: SharedPreferences

    val email = mutableStateOf<String>("")
    val loading = mutableStateOf<Boolean>(false)
    val confirmed = mutableStateOf<Boolean>(false)
    val resendEnabled = mutableStateOf<Boolean>(true)
    val messageLiveData = MutableLiveData<String>()
    val code = mutableStateOf<String>("")

    val userData: AuthResponseDTO?

    private var countDownTimer: CountDownTimer? = null

    /**
     * userData is decoded once, at construction, from the "userData" preference entry.
     */
    init {
        val json = pref.getString("userData", "")
        // Gson returns null for empty input, so userData is null when nothing is stored.
        userData = GsonBuilder().create().fromJson(json, AuthResponseDTO::class.java)

    }

    /**
     * Cancels any pending confirmation job and resend countdown so neither outlives the view
     * model.
     */
    override fun onCleared() {
        confirmJob?.cancel()
        countDownTimer?.cancel()
        super.onCleared()
    }

}
