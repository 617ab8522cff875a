/*
 * Holds one shared composable lambda that draws the close-circle drawable as an image with no
 * content description.
 */
package at.mineto.xtranet.features.games.xmasgame

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import at.mineto.xtranet.R

internal object ComposableSingletonsXmasGameViewKt {

    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_close_circle),
            contentDescription = null)
    }
}
