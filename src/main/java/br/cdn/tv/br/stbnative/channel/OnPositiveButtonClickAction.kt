package br.cdn.tv.br.stbnative.channel

import br.cdn.tv.br.stbnative.auth.AuthService

/**
 * Logs the user out and clears the session when the dialog's positive button is clicked.
 */
internal class OnPositiveButtonClickAction(
    private val authService: AuthService,
    private val owner: PlayerFragment,
) {
    suspend operator fun invoke() {
        // A null token or rtoken is sent as the text "null".
        authService.logout(owner.token.toString(), owner.rtoken.toString())
        // The session is cleared only after logout returns; if logout throws, it is not cleared.
        owner.clearSession()
    }
}
