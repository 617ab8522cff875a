/*
 * Shows a Compose overlay where a looping Lottie animation sits at a random spot on screen until
 * the user taps it or shakes the device, then plays a one-shot out animation over a gray scrim and
 * reports the finish to the view model. setupXmasGameView hosts XmasGameView in a ComposeView.
 * XmasGameView reads visibility and the in and out raw resource ids from the view model's uiState,
 * while the local terminateTheGame flag picks which of the two branches is composed. The close
 * button, a tap on the out animation and its natural end are passed on through viewModel.onAction.
 */
package at.mineto.xtranet.features.games.xmasgame

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.mineto.xtranet.R
import at.mineto.xtranet.util.ShakeEventListener
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

fun ComposeView.setupXmasGameView(
    xmasGameViewModel: XmasGameViewModel
) {
    // Ties disposal of the composition to destruction of the view tree's lifecycle owner rather
    // than to the view being detached from its window.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        Box(modifier = Modifier.background(Color.Transparent)) {
            XmasGameView(viewModel = xmasGameViewModel)
        }
    }
}

@Composable
fun XmasGameView(
    viewModel: XmasGameViewModel
) {
    val uiState by viewModel.uiState.collectAsState()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // The system service and default accelerometer are looked up again on every recomposition, and
    // the same instances feed registration and every unregistration below.
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    val santaSize = 100.dp
    // Bounds keep the 100dp animation fully on screen; for example, a 360dp-wide screen gives
    // maxOffsetX 260dp, so x is drawn from 0 to 260.
    val maxOffsetX = screenWidth - santaSize
    val maxOffsetY = screenHeight - santaSize
    // Held with remember only, so a configuration change that recreates the composition resets it
    // to false.
    var terminateTheGame by remember {
        mutableStateOf(false)
    }

    // Shaking the device starts the out animation, like clicking the animation does
    val shakeListener = remember {
        ShakeEventListener(
            onShake = {
                terminateTheGame = true
            }
        )
    }

    if (uiState.visible) {
        Box(modifier = Modifier.fillMaxSize()) {
            // These positions are remembered inside the visible Box, so each time visible turns
            // true a new random spot is chosen; they stay fixed while switching between the in and
            // out branches.
            val offsetX = remember { (0..maxOffsetX.value.toInt()).random().dp }
            val offsetY = remember { (1..maxOffsetY.value.toInt()).random().dp }
            // A resource id of 0 composes neither branch, so the overlay stays empty while
            // visible.
            if (!terminateTheGame && uiState.inAnimation != 0) {
                // Registered while this branch shows; leaving it (tapped, shaken, closed or hidden)
                // removes the listener.
                DisposableEffect(shakeListener) {
                    // SENSOR_DELAY_UI sets the sampling rate that is fast enough for shake
                    // detection in the UI.
                    sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_UI)
                    onDispose { sensorManager.unregisterListener(shakeListener) }
                }
                val xmasAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(uiState.inAnimation))
                // Loops forever and plays backwards on every other pass, so the animation swings
                // back and forth instead of jumping to its start.
                val progress by animateLottieCompositionAsState(
                    xmasAnimation,
                    reverseOnRepeat = true,
                    clipSpec = null,
                    iterations = LottieConstants.IterateForever,
                )
                Box(modifier = Modifier.offset(x = offsetX, y = offsetY)) {
                    LottieAnimation(
                        composition = xmasAnimation,
                        progress = { progress },
                        modifier = Modifier
                            .size(santaSize)
                            .clickable {
                                // Unregisters at once; setting the flag also leaves this branch,
                                // which then runs onDispose.
                                sensorManager.unregisterListener(shakeListener)
                                terminateTheGame = true
                            }
                    )
                    // Only notifies the view model; the overlay disappears once uiState.visible
                    // becomes false.
                    IconButton(
                        onClick = {
                            viewModel.onAction(XmasGameViewModel.UiAction.OnCloseClicked)
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(24.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.btn_close)
                        )
                    }
                }
            } else if (terminateTheGame && uiState.outAnimation != 0) {
                // Plays once from start to end, with no reversing.
                val xmasAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(uiState.outAnimation))
                val progress by animateLottieCompositionAsState(
                    xmasAnimation,
                    isPlaying = true,
                    clipSpec = null,
                    iterations = 1,
                )
                val interactionSource = remember { MutableInteractionSource() }
                // A translucent gray layer with a no-indication click handler blocks taps from
                // reaching the views underneath while the out animation plays.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(color = Color.Gray.copy(alpha = 0.5F))
                        .clickable(
                            interactionSource = interactionSource,
                            null,
                        ) {
                            // Swallows clicks so they don't reach the content underneath
                        },
                ) {
                    LottieAnimation(
                        composition = xmasAnimation,
                        progress = { progress },
                        modifier = Modifier
                            .height(screenHeight.div(3))
                            .align(Alignment.BottomCenter)
                            .clickable {
                                // A tap ends the out animation early and does the same work as the
                                // natural end below.
                                sensorManager.unregisterListener(shakeListener)
                                viewModel.onAction(XmasGameViewModel.UiAction.OnAnimationFinished)
                                terminateTheGame = false
                            }
                    )
                    // Checked on every recomposition as progress updates. When it reaches 1, the
                    // view model is told and the flag is reset. If the view model keeps visible
                    // true, the in animation returns at the same remembered offset.
                    if (progress >= 1F) {
                        sensorManager.unregisterListener(shakeListener)
                        viewModel.onAction(XmasGameViewModel.UiAction.OnAnimationFinished)
                        terminateTheGame = false
                    }
                }
            }
        }
    }
}
