/*
 * Builds one Compose font family from the bundled Rubik regular, semibold and bold files. Text
 * asking for any other weight gets the nearest of these three.
 */
package app.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import br.cdn.tv.br.stbnative.R

object AppFonts {
    val fontFamily = FontFamily(
        listOf(
            Font(R.font.rubik_regular, weight = FontWeight.Normal),
            Font(R.font.rubik_semibold, weight = FontWeight.SemiBold),
            Font(R.font.rubik_bold, weight = FontWeight.Bold)
        )
    )
}
