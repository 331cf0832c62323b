/*
 * Holds an email confirmation screen's state as Compose states, plus one LiveData for messages,
 * and lazily decodes stored user data from preferences. The preferences field must be set before
 * userData is first read. onCleared stops the pending job and timer so neither outlives the
 * ViewModel.
 */
package br.cdn.tv.br.stbnative.viewmodels

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Job

class EmailConfirmViewModel(
    val repository: AuthRepository,
    context: Context
): ViewModel() {

    private var confirmJob: Job? = null
    /**
     * Reading userData before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    val email = mutableStateOf<String>("")
    val loading = mutableStateOf<Boolean>(false)
    val emailError = mutableStateOf<String>("")
    val confirmed = mutableStateOf<Boolean>(false)
    val resendEnabled = mutableStateOf<Boolean>(true)
    val messageLiveData = MutableLiveData<String>()
    val code = mutableStateOf<String>("")

    /**
     * userData is decoded once, on first use, from the "userData" preference entry (the last token
     * renewal); preferences are set after construction, so it cannot be read in init.
     */
    val userData: AuthRenewResponseDTO? by lazy {
        val json = preferences.getString("userData", "")
        // When the entry is missing, Gson returns null for the empty default, so userData is null.
        GsonBuilder().create().fromJson(json, AuthRenewResponseDTO::class.java)
    }

    private var countDownTimer: CountDownTimer? = null


    override fun onCleared() {
        // Safe calls let clearing succeed even if no job or timer was ever started.
        confirmJob?.cancel()
        countDownTimer?.cancel()
        super.onCleared()
    }

}
