package br.cdn.tv.br.stbnative.presentation.player

import timer.PlaybackCountdownTimer
import listeners.ActivityClickListener
import listeners.ActivityFocusListener
import app.playback.tasks.PlaybackActionRunnable
import app.playback.tasks.PlaybackListener
import app.playback.tasks.PlaybackReadyListener
import app.playback.tasks.PlaybackEndedListener
import app.playback.tasks.PlayerKeyListener
import playback.noNextEpisodeWatcher
import app.playback.tasks.ScrubListener
import app.playback.tasks.collectUiState
import app.playback.tasks.collectPlayerEvents
import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel
import app.playback.tasks.refreshToken
import app.playback.tasks.startPlayback
import app.playback.tasks.updateWatchTime
import cyneren.KindRunnable
import formatting.formatTime

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.GsonBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tela principal de reprodução de conteúdo de vídeo (VOD) no dispositivo.
 * Responsável por exibir o vídeo, lidar com entrada do controle remoto
 * e gerenciar faixas de áudio e legenda.
 *
 * Esta activity integra:
 * - ExoPlayer para reprodução de vídeo;
 * - Controles personalizados (play/pause, tempo atual/duração, seekbar);
 * - Menu lateral para trocar áudio e legenda;
 * - Reprodução com foco no controle remoto da TV Box;
 * - Token de autenticação do usuário para a verificação de acesso ao conteúdo.
 */
@AndroidEntryPoint
@OptIn(UnstableApi::class)
class PlaybackActivity : Hilt_PlaybackActivity() {

    // =========================================================================
    // CONFIGURATION & AUTHENTICATION
    // =========================================================================

    lateinit var config: Config

    /**
     * Base URL obtida da configuração do aplicativo.
     */
    lateinit var baseUrl: String

    /**
     * Token de autenticação do usuário, lido dos dados salvos nas preferências.
     */
    lateinit var token: String

    /**
     * E-mail do usuário autenticado, enviado na verificação de acesso ao conteúdo.
     */
    var userEmail: String = ""

    @Inject
    lateinit var pref: SharedPreferences

    // =========================================================================
    // UI COMPONENTS
    // =========================================================================

    // MEDIA PLAYER & BASIC CONTROLS
    /**
     * Componente principal para exibição do vídeo reproduzido.
     */
    lateinit var playerView: PlayerView

    /**
     * Instância do ExoPlayer utilizada para reprodução do conteúdo.
     */
    lateinit var exoPlayer: ExoPlayer

    /**
     * Seekbar personalizada responsável por exibir o progresso e permitir navegação manual.
     */
    lateinit var seekbar: DefaultTimeBar

    /**
     * Ícone de play/pause para alternar a reprodução do conteúdo.
     */
    lateinit var playPause: ImageView

    /**
     * Exibe o tempo decorrido da reprodução (tempo atual).
     */
    lateinit var currentTime: TextView

    /**
     * Exibe a duração total do vídeo.
     */
    lateinit var totalTime: TextView

    /**
     * Exibe o título do conteúdo atualmente em reprodução, localizado nos controles.
     */
    lateinit var title: TextView

    // COUNTDOWN & PROGRESS UI
    /**
     * Indicador circular exibido no card de contagem regressiva.
     */
    lateinit var circularProgressIndicator: CircularProgressIndicator

    /**
     * Card contendo a contagem regressiva.
     */
    lateinit var cardCountdown: MaterialCardView

    /**
     * Texto da contagem regressiva dentro do card.
     */
    lateinit var tvCountdown: TextView

    // CONTROL AREAS & CONTAINERS
    /**
     * Container inferior contendo a seekbar, tempos e controles principais.
     */
    lateinit var seekbarArea: RelativeLayout

    /**
     * Container superior exibindo o título e o botão para acessar o menu.
     */
    lateinit var headerArea: ConstraintLayout

    // INFORMATION & ERROR DISPLAY
    /**
     * Texto auxiliar utilizado para exibir mensagens de texto ao usuário.
     */
    lateinit var infoText: TextView

    /**
     * Botão de retorno exibido junto às informações de erro.
     */
    lateinit var btnReturnInformation: TextView

    /**
     * Texto da mensagem de erro exibida ao usuário.
     */
    lateinit var errorMessage: TextView

    /**
     * Botão exibido na tela de erro para tentar carregar novamente o stream após falha.
     */
    lateinit var btnRetry: TextView

    /**
     * Área da mensagem de erro.
     */
    lateinit var errorArea: ConstraintLayout

    // LOADING ANIMATION
    /**
     * Indicador de carregamento.
     */
    lateinit var loadingSpinner: ProgressBar

    // AUDIO / SUBTITLE / OPTION MENU
    /**
     * Botão que abre o menu lateral com as opções de áudio e legenda.
     */
    lateinit var optionButton: ImageView

    /**
     * Container lateral contendo as opções de áudio e legendas.
     */
    lateinit var menuArea: FrameLayout

    /**
     * Fundo exibido atrás do menu lateral quando visível.
     */
    lateinit var menuBg: View

    /**
     * Botão para desativar legendas.
     */
    lateinit var disableSubtitlesButton: TextView

    /**
     * Botão para selecionar o áudio original.
     */
    lateinit var originalAudioButton: TextView

    /**
     * Lista visual de opções de áudio disponíveis via HLS.
     */
    lateinit var audioList: LinearLayout

    /**
     * Lista visual de opções de legenda disponíveis via HLS.
     */
    lateinit var subtitleList: LinearLayout

    /**
     * Botão utilizado para retornar à tela anterior.
     */
    lateinit var returnBtn: ImageView

    /**
     * Referência ao último áudio selecionado pelo usuário.
     */
    private lateinit var latestAudioSelectedElement: TextView

    /**
     * Referência à última legenda selecionada pelo usuário.
     */
    private lateinit var latestSubtitleSelectedElement: TextView

    // =========================================================================
    // PLAYER STATE
    // =========================================================================

    lateinit var trackSelector: DefaultTrackSelector

    /**
     * Lista de faixas de áudio obtidas a partir do manifest HLS.
     */
    lateinit var audioPlaylist: List<HlsMultivariantPlaylist.Rendition>

    /**
     * Lista de faixas de legenda obtidas a partir do manifest HLS.
     */
    lateinit var closeCaptionList: List<HlsMultivariantPlaylist.Rendition>

    /**
     * Estado que determina se os controles do player estão visíveis.
     */
    var controlsVisible = false

    var resumeSeekDone = false

    /**
     * Indica que a saída da tela foi requisitada; os controles deixam de ser exibidos.
     */
    var exitRequested = false

    /**
     * Estado que controla se o menu lateral está visível.
     */
    var menuVisible = false

    private var pendingPause = false

    var countdownStarted = false

    /**
     * Indica se a atualização da barra de progresso está sendo feita pelo usuário (scrubbing manual).
     */
    var userSeeking = false

    var trackMenusBuilt = false

    /**
     * Contagem regressiva do card de countdown; cancelada ao exibir os controles pelas setas.
     */
    var countdownTimer: PlaybackCountdownTimer? = null

    /**
     * Duração total da mídia.
     */
    var totalDuration = 0L

    /**
     * Posição de retomada recebida pelo Intent.
     */
    var resumePosition = 0L

    /**
     * Nome do vídeo atualmente em reprodução.
     */
    lateinit var currentVodName: String

    // =========================================================================
    // HANDLERS
    // =========================================================================

    private val mainHandler = Handler(Looper.getMainLooper())
    val retryHandler = Handler(Looper.getMainLooper())
    private val controlsHandler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())


    // =========================================================================
    // UTILS
    // =========================================================================

    val dataSourceFactory = DefaultHttpDataSource.Factory()

    private lateinit var keyEventsHandler: PlayerKeyListener

    // =========================================================================
    // VIEWMODEL
    // =========================================================================

    val viewModel: VodViewModel by viewModels()

    val drmViewModel: DrmViewModel by viewModels()

    // =========================================================================
    // LIFECYCLE METHODS
    // =========================================================================

    /**
     * Inicializa a atividade, configura o ExoPlayer e verifica o acesso ao conteúdo com o token.
     * Também carrega o tempo inicial de reprodução a partir do Intent, se houver.
     * Inicializa todos os componentes, listeners e o estado da interface.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)

        // Inicializa o carregador de configurações do app
        config = Config(this@PlaybackActivity, preferences = pref)
        baseUrl = config.get(PropertiesEnum.BASE_URL)

        // Recupera dados do usuário salvos nas preferências compartilhadas
        val gson = GsonBuilder().create()
        var userData = pref.getString("userData", "")
        // This assumes saved user data exists; with the empty default, fromJson gives no object
        // and reading the token fails.
        var dadosFinais = gson.fromJson(userData, AuthResponseDTO::class.java)
        userEmail = pref.getString("email", "") ?: ""
        // The token must be read before requestAccess below, which sends it with the e-mail and
        // VOD name.
        token = dadosFinais.token

        // Inicializa os componentes da interface
        playerView = findViewById(R.id.playerView)!!
        circularProgressIndicator = findViewById(R.id.circularProgressIndicator)!!
        cardCountdown = findViewById(R.id.cardCountdown)!!
        tvCountdown = findViewById(R.id.tvCountdown)!!
        seekbar = findViewById(R.id.seekbar)!!
        playPause = findViewById(R.id.playPause)!!
        title = findViewById(R.id.title)!!
        infoText = findViewById(R.id.info_text)!!
        currentTime = findViewById(R.id.currentTime)!!
        seekbarArea = findViewById(R.id.seekbarArea)!!
        headerArea = findViewById(R.id.headerArea)!!
        optionButton = findViewById(R.id.optionButton)!!
        menuBg = findViewById(R.id.menuBg)!!
        menuArea = findViewById(R.id.menuArea)!!
        disableSubtitlesButton = findViewById(R.id.disableSubtitlesButton)!!
        originalAudioButton = findViewById(R.id.originalAudioButton)!!
        audioList = findViewById(R.id.audioList)!!
        subtitleList = findViewById(R.id.subtitleList)!!
        returnBtn = findViewById(R.id.returnButton)!!
        loadingSpinner = findViewById(R.id.loadingSpinner)!!
        btnRetry = findViewById(R.id.retryButton)!!
        errorMessage = findViewById(R.id.errorMessage)!!
        errorArea = findViewById(R.id.errorArea)!!
        btnReturnInformation = findViewById(R.id.return_info_Button)!!
        totalTime = findViewById(R.id.totalTime)!!

        // Define botão padrão selecionado no menu
        latestAudioSelectedElement = originalAudioButton
        // The default options start as the selected ones, so the first highlight has a previous
        // element to clear.
        latestSubtitleSelectedElement = disableSubtitlesButton

        // Inicializa o seletor de trilhas e o ExoPlayer
        trackSelector = DefaultTrackSelector(this@PlaybackActivity)
        exoPlayer = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()

        // The view is attached to the player before prepare and before the listeners are added.
        playerView.player = exoPlayer
        exoPlayer.prepare()

        exoPlayer.addListener(PlaybackEndedListener(this@PlaybackActivity))

        // Recupera informações do Intent contendo o título e o tempo de início
        val extras = intent.extras!!
        val intentTitle = extras.getString("title")
        currentVodName = extras.getString("vodName") ?: ""
        val intentResume = extras.getString("currentTime")

        // With no currentTime extra the position is 0, which also means finish will not open the
        // detail screen.
        resumePosition =
            if (intentResume != null) {
                intentResume.substringBefore('.').toLong()
            } else {
                0L
            }


        // Define título visível no player
        title.text = intentTitle
        playPause.setImageResource(R.drawable.ic_play_zoom)

        // Verifica o acesso ao conteúdo solicitado
        viewModel.requestAccess(userEmail, currentVodName, token)
        drmViewModel.loadLicenses(token)
        lifecycleScope.launch { collectPlayerEvents() }

        keyEventsHandler = PlayerKeyListener(this@PlaybackActivity)

        playPause.setOnKeyListener(keyEventsHandler)
        optionButton.setOnKeyListener(keyEventsHandler)
        originalAudioButton.setOnKeyListener(keyEventsHandler)
        disableSubtitlesButton.setOnKeyListener(keyEventsHandler)
        returnBtn.setOnKeyListener(keyEventsHandler)
        btnRetry.setOnKeyListener(keyEventsHandler)
        btnReturnInformation.setOnKeyListener(keyEventsHandler)

        exoPlayer.addListener(PlaybackListener(this@PlaybackActivity))
        exoPlayer.addListener(PlaybackReadyListener(this@PlaybackActivity))

        // Each key step on the seekbar moves the position by 10 seconds.
        seekbar.setKeyTimeIncrement(10_000L)
        seekbar.addListener(ScrubListener(this@PlaybackActivity))

        cardCountdown.onFocusChangeListener = ActivityFocusListener(this@PlaybackActivity, 3)
        cardCountdown.setOnClickListener(ActivityClickListener(this@PlaybackActivity, 9))

        // Starts the requested title; the resume position is applied on the first HLS timeline.
        lifecycleScope.launch {
            startPlayback(
                this@PlaybackActivity,
                "$baseUrl/media/v/$currentVodName/a/playlist.m3u8?vod=$currentVodName&t=$token"
            )
        }

        // Token refresh runs last, after all views, listeners and the player exist, since it
        // receives this activity.
        refreshToken()

    }

    /**
     * Finaliza a atividade atual e retorna ao contexto anterior.
     *
     * Se houver tempo de retomada (`resumePosition > 0`), redireciona para a activity de detalhe
     * antes de encerrar esta.
     */
    override fun finish() {
        // Redireciona para a tela de episódios, se houver progresso
        if (resumePosition > 0) {
            val intent = Intent(this@PlaybackActivity, DetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("vodName", currentVodName)
            }
            startActivity(intent)
        }

        // The parent finish runs in both cases, after the optional redirect has been started.
        super.finish()
    }

    /**
     * Responsável por tratar os eventos de teclas do controle remoto.
     * Retorna `true` apenas para a tecla Voltar (ou quando a saída já foi requisitada).
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Encerra imediatamente se a saída já foi requisitada
        if (exitRequested) {
            if (keyCode == KeyEvent.KEYCODE_BACK) finish()
            return true
        }

        // This starts as true and is cleared in every non-Back branch, so it only reflects whether
        // the key was Back.
        var consumed = true
        when (keyCode) {

            // Botão Voltar
            KeyEvent.KEYCODE_BACK -> {
                when {
                    menuVisible -> {
                        val transparentColor = "#00000000".toColorInt()
                        val transparentDrawable = transparentColor.toDrawable()

                        menuArea.visibility = View.GONE
                        menuBg.background = transparentDrawable
                        menuBg.visibility = View.GONE
                        // Playback is toggled from the current state when the menu closes, so a
                        // paused video resumes and a playing one stops.
                        exoPlayer.playWhenReady = !exoPlayer.isPlaying
                        menuVisible = false
                    }
                    controlsVisible -> hideControls()
                    else -> finish()
                }
            }

            // Setas esquerda/direita
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (!menuVisible && !controlsVisible) {
                    // The countdown is cancelled and its card hidden before the controls appear,
                    // so the two do not overlap and the timer cannot fire later.
                    countdownTimer?.cancel()
                    // The indicator is reset to full so it does not show a partial value if the
                    // card is shown again.
                    circularProgressIndicator.progress = 100
                    cardCountdown.visibility = View.GONE

                    showControls()
                    // Focus goes to the seekbar for arrows so the next arrow press scrubs; other
                    // keys focus play/pause instead.
                    seekbar.requestFocus()
                }
                consumed = false
            }
            else -> {
                if (!menuVisible && !controlsVisible) {
                    showControls()
                    playPause.requestFocus()
                }
                consumed = false
            }
        }
        // Only the Back key returns true; the arrows and other keys return false even after
        // opening the controls, so the event still reaches the default handling.
        return consumed
    }

    /**
     * Atualiza periodicamente o tempo atual da reprodução e reposiciona a seekbar.
     * Executado a cada segundo por meio do `playerView`.
     */
    fun updateCurrentTime() {
        if (exoPlayer.isPlaying) {
            currentTime.text = formatTime(exoPlayer.currentPosition)
            // The next update is posted only while playing, so the loop stops by itself on pause
            // and must be started again on resume.
            playerView.postDelayed(PlaybackActionRunnable(this@PlaybackActivity, 2), 1000)
            // The seekbar is not moved while the user is scrubbing, so the thumb does not jump
            // back to the playback position.
            if (!userSeeking) seekbar.setPosition(exoPlayer.currentPosition)
        }
    }

    /**
     * Exibe os controles de reprodução na tela, atualiza o ícone de play/pause
     * e aplica animações quando os controles ainda não estavam visíveis.
     */
    fun showControls() {
        if (exitRequested) return

        // Atualiza ícone do botão de play/pause conforme o estado atual da reprodução
        val playPauseIconRes = if (exoPlayer.isPlaying) {
            R.drawable.ic_pause_zoom
        } else {
            R.drawable.ic_play_zoom
        }

        playPause.setImageResource(playPauseIconRes)

        // Torna visíveis os componentes da barra inferior (seekbar) e superior (cabeçalho)
        seekbarArea.visibility = View.VISIBLE
        headerArea.visibility = View.VISIBLE

        // The previous state is read before it is changed so the slide-in animation runs only on
        // the first show and not on every key press.
        val wasVisible = controlsVisible
        // Any pending delayed task on this handler is cleared first, so each call restarts the
        // 6000 ms delay instead of stacking several.
        controlsHandler.removeCallbacksAndMessages(null)

        if (!wasVisible) {
            controlsVisible = true

            val bottomAnim =
                AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_bottom)
            val topAnim =
                AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_top)

            seekbarArea.startAnimation(bottomAnim)
            headerArea.startAnimation(topAnim)

        }
        controlsHandler.postDelayed(
            PlaybackActionRunnable(this@PlaybackActivity, 0),
            6000
        )

    }

    /**
     * Configura o agendamento da ocultação automática dos controles.
     */
    fun scheduleAutoHide() {
        // Interrompe qualquer auto-hide agendado anteriormente
        mainHandler.removeCallbacksAndMessages(null)
        // The delay is a quarter of totalDuration times 1000; for example 42 gives 42 / 4 = 10 by
        // integer division, so 10000 ms. A zero duration posts with no delay.
        mainHandler.postDelayed(
            PlaybackActionRunnable(this@PlaybackActivity, 1),
            (totalDuration / 4) * 1000
        )
    }

    /**
     * Oculta os controles da interface do player com animações suaves.
     */
    fun hideControls() {
        val bottomAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_bottom)
        val topAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_top)

        seekbarArea.startAnimation(bottomAnim)
        headerArea.startAnimation(topAnim)

        // The state is cleared before the views are hidden so showControls treats the next call as
        // a fresh show and animates again.
        controlsVisible = false

        seekbarArea.visibility = View.GONE
        headerArea.visibility = View.GONE

        // Focus returns to the player view so the focused buttons are not left inside hidden
        // containers.
        playerView.requestFocus()

        // Removing the pending task here stops a delayed task from acting after the controls are
        // already hidden.
        controlsHandler.removeCallbacksAndMessages(null)

    }

    /**
     * Inicia, no escopo do ciclo de vida da activity, o fechamento quando não há próximo episódio.
     */
    fun finishWhenNoNextEpisode() {

        lifecycleScope.launch(block = noNextEpisodeWatcher(this@PlaybackActivity))

    }

    /**
     * Inicia, no escopo do ciclo de vida da activity, o carregamento dos detalhes do VOD.
     */
    fun loadVodDetails() {

        lifecycleScope.launch { collectUiState() }

    }

    /**
     * Inicia em segundo plano a atualização do token de autenticação, usando o
     * refresh token salvo e o editor das SharedPreferences.
     */
    fun refreshToken() {
        // With no stored refresh token the empty string is passed on as is.
        val storedToken = pref.getString("rtoken", "") // Refresh token salvo (se existir)
        val editor = pref.edit()

        // The refresh runs on the IO dispatcher but is still tied to the activity lifecycle, so it
        // is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            Dispatchers.IO,
        ) { refreshToken(storedToken, this@PlaybackActivity, editor) }

    }

    /**
     * Aplica o destaque visual ao botão de áudio ou legenda selecionado,
     * atualizando ícones e padding conforme a interação do usuário.
     *
     * @param view Texto clicável selecionado no menu.
     */
    fun highlightSelectedTrack(view: TextView) {
        val selectedType = view.tag
        val targetDrawable = ContextCompat.getDrawable(this, R.drawable.ic_check_mark)
        val topPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen._8sdp),
            resources.displayMetrics
        ).toInt()

        // Any tag other than "audio" is handled as a subtitle option.
        if (selectedType == "audio") {

            // Remove o ícone e padding da opção anterior
            latestAudioSelectedElement.setPadding(dpToPx(73), topPadding, 0, topPadding)
            latestAudioSelectedElement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            latestAudioSelectedElement = view

        } else {

            // Remove o ícone e padding da opção anterior
            latestSubtitleSelectedElement.setPadding(dpToPx(73), topPadding, 0, topPadding)
            latestSubtitleSelectedElement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            latestSubtitleSelectedElement = view

        }

        view.setPadding(dpToPx(40), topPadding, 0, topPadding)
        view.setCompoundDrawablesWithIntrinsicBounds(targetDrawable, null, null, null)

    }

    /**
     * Manipula o evento de seleção da trilha de áudio no menu lateral do player.
     *
     * Responsável por identificar a trilha selecionada com base no texto exibido,
     * atualizar o botão visualmente para indicar a seleção, e ajustar o player
     * para reproduzir a nova trilha de áudio com base no idioma correspondente.
     *
     * @param view A view que representa o botão clicado.
     */
    fun handleAudioButton(view: View) {
        val playerTrackSelector = exoPlayer.trackSelector
        val selectedButton = (view as TextView).text
        // Audio buttons are matched by their visible text against the rendition name, converted as
        // addTrackOption converts it for the label; if no name matches, nothing is highlighted and
        // the track selector is left unchanged.
        val audioRendition = audioPlaylist.find {
            it.name.toByteArray(Charsets.ISO_8859_1).toString(Charsets.UTF_8) == selectedButton
        } ?: return

        // Atualiza visualmente o botão selecionado
        highlightSelectedTrack(view)

        // Aplica o idioma da trilha selecionada
        val currentParams = playerTrackSelector!!.parameters
        val newParams = currentParams.buildUpon()
            .setPreferredAudioLanguage(audioRendition.format.language)
            .build()

        playerTrackSelector.setParameters(newParams)

    }

    /**
     * Manipula o evento de seleção de legenda no menu lateral do player.
     *
     * Identifica a legenda escolhida com base no texto exibido,
     * atualiza visualmente o botão clicado,
     * e aplica o idioma correspondente à legenda no seletor de trilhas do player.
     *
     * @param view A view representando o botão clicado do menu de legenda.
     */
    fun handleSubtitleButton(view: View) {
        val view = view as TextView
        val selectedButton = view.text
        val subtitleRendition = closeCaptionList.find {
            // A rendition matches only when its name, round-tripped through the same two charsets
            // used in addTrackOption, equals the button text, so both places must use the same
            // pair or no subtitle will ever be found.
            it.name.toByteArray(Charsets.ISO_8859_1)
                .toString(Charsets.UTF_8) == selectedButton
        } ?: return

        // Atualiza visualmente o botão selecionado
        highlightSelectedTrack(view)

        // Aplica o idioma da legenda selecionada
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setRendererDisabled(2, false)
                .setPreferredTextLanguage(subtitleRendition.format.language)
        )
    }

    /**
     * Adiciona uma nova opção de áudio ou legenda ao menu lateral do player.
     *
     * Cria dinamicamente um `AppCompatTextView` com suporte a foco, estilo e comportamento
     * customizados, e o adiciona ao `LinearLayout` informado.
     * Esta função permite suportar conteúdos com múltiplas trilhas sonoras ou legendas.
     *
     * @param trackName Nome exibido no botão.
     * @param holder Layout onde o botão será adicionado (áudio ou legenda).
     * @param tag Identificador de tipo ("audio" para áudio).
     * @param applyFocusChain Se `true`, o foco para baixo e para frente permanece no próprio botão.
     */
    fun addTrackOption(
        trackName: String, holder: LinearLayout, tag: String, applyFocusChain: Boolean
    ) {
        // The name is encoded here and decoded below; keep this pair identical to the one in
        // handleSubtitleButton.
        val bytes = trackName.toByteArray(Charsets.ISO_8859_1)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val customFont: Typeface? = ResourcesCompat.getFont(this, R.font.comfortaa)

        val newOptionButton = AppCompatTextView(this).apply {
            this.layoutParams = layoutParams
            id = View.generateViewId()
            setTag(tag)
            // The label is decoded with a different charset than the one used to encode it, and
            // handleSubtitleButton compares against this exact text, so both conversions must stay
            // in step.
            text = bytes.toString(Charsets.UTF_8)
            isFocusable = true
            val topPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                this@PlaybackActivity.resources.getDimension(R.dimen._8sdp),
                this@PlaybackActivity.resources.displayMetrics
            ).toInt()
            setPadding(dpToPx(73), topPadding, dpToPx(40), topPadding)
            compoundDrawablePadding = dpToPx(9)
            setBackgroundResource(R.drawable.menu_text_area_border)
            setTextColor(ContextCompat.getColor(this@PlaybackActivity, R.color.orangeMuted))
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@PlaybackActivity.resources.getDimension(R.dimen._7ssp)
            )
            typeface = customFont
        }

        // Left focus stays on the button itself so the left arrow cannot leave the menu from here.
        newOptionButton.nextFocusLeftId = newOptionButton.id

        // When set, down and forward also stay on this button, which fits the last item of a list.
        if (applyFocusChain) {
            newOptionButton.nextFocusDownId = newOptionButton.id
            newOptionButton.nextFocusForwardId = newOptionButton.id
        }

        holder.addView(newOptionButton)

        // Configura o listener de teclas para aplicar a troca de áudio ou legenda
        newOptionButton.setOnKeyListener(keyEventsHandler)

    }

    /**
     * Envia ao servidor, em segundo plano, o tempo assistido (segundos) para "continuar assistindo".
     */
    fun insertContinueWatch(seconds: Long, retries: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            updateWatchTime(this@PlaybackActivity, seconds)
        }
    }

    /**
     * Inicia o acompanhamento do fim do episódio (contagem para o próximo), a cada segundo.
     */
    fun startEpisodeEndWatch() {
        playerView.post(KindRunnable(this@PlaybackActivity, 7))
    }

    /**
     * Converte um valor em DP para PX com base na densidade da tela.
     * Utilizado para adaptar corretamente espaçamentos em diferentes resoluções.
     *
     * @param dp Valor em density-independent pixels.
     * @return Valor convertido em pixels.
     */
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example 73 dp at density
        // 1.5 gives 109.5 + 0.5 = 110 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Finaliza e libera os recursos do ExoPlayer.
     * Remove as tarefas pendentes dos handlers antes de encerrar a atividade.
     */
    override fun onDestroy() {

        // All handlers are cleared before the player is released so no delayed task runs against a
        // released player.
        controlsHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        retryHandler.removeCallbacksAndMessages(null)
        // The player is released before the parent onDestroy, while the activity fields are still
        // in use.
        exoPlayer.release()
        super.onDestroy()
    }

}
