/*
 * Holds a single composable lambda that draws the close-circle drawable as an image with no
 * content description for accessibility.
 */
package at.mineto.xtranet.features.games.eastergame

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import at.mineto.xtranet.R

internal object ComposableSingletonsEasterGameViewKt {

    val lambda1: @Composable () -> Unit = {
        Image(painterResource(id = R.drawable.ic_close_circle), contentDescription = null)
    }
}
