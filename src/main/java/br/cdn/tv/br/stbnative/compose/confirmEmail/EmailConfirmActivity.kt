package br.cdn.tv.br.stbnative.compose.confirmEmail

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel
import dagger.hilt.android.AndroidEntryPoint
import emailconfirm.ui.EmailConfirmPreviewLambda
import emailconfirm.ui.FinishOnTrueObserver
import emailconfirm.ui.ViewModelFactoryProvider

/**
 * Asks for the e-mail address to confirm before a VOD purchase; closes once the confirmation is
 * sent, and toasts every outcome message.
 */
@AndroidEntryPoint
class EmailConfirmActivity : Hilt_EmailConfirmActivity() {

    private val viewModel: EmailConfirmViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = EmailConfirmPreviewLambda.Instance)
        // This observer is added first, so a message is toasted before the confirmed check below
        // sees it.
        viewModel.messageLiveData.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        // confirmed is Compose state; it is handed to the observer through a LiveData when it
        // turns true, after the message has been posted.
        val confirmed: LiveData<Boolean?> = MutableLiveData<Boolean?>().also { live ->
            viewModel.messageLiveData.observe(this) { live.value = viewModel.confirmed.value }
        }
        // The check runs only when a message arrives, not when confirmed changes by itself.
        confirmed.observe(this, FinishOnTrueObserver(this))
    }
}
