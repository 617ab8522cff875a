/*
 * Shows an Easter game overlay inside a ComposeView. While the view model's state is visible, a
 * looping Lottie animation sits at a random spot on screen, and tapping it or shaking the device
 * switches to a one-shot out animation over a translucent gray backdrop. Shakes are detected by an
 * accelerometer listener that is registered only while the in animation is shown. When the out
 * animation is tapped or reaches its end, the view sends OnAnimationFinished and clears the local
 * opened flag. The close icon sends OnCloseClicked instead.
 */
package at.mineto.xtranet.features.games.eastergame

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
import androidx.compose.ui.unit.dp
import at.mineto.xtranet.util.ShakeEventListener
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

fun ComposeView.setupEasterGameView(
    easterGameViewModel: EasterGameViewModel,
) {
    // With this strategy the composition is disposed when the view tree's lifecycle is destroyed,
    // which also runs the DisposableEffect cleanup that unregisters the sensor listener.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        Box(modifier = Modifier.background(Color.Transparent)) {
            EasterGameView(easterGameViewModel)
        }
    }
}

@Composable
fun EasterGameView(viewModel: EasterGameViewModel) {
    // Visibility and both animation resource IDs come from the view model, while the opened flag
    // below is purely local to this composition.
    val state = viewModel.uiState.collectAsState()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    val sensorManager = context.getSystemService(android.content.Context.SENSOR_SERVICE) as SensorManager
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp
    val buttonSize = 100.dp
    // These bounds keep the 100dp animation on screen: on a 360dp-wide screen the x offset is
    // drawn from 0 to 260.
    val maxX = screenWidth - buttonSize
    val maxY = screenHeight - buttonSize

    // Held with remember only, so this flag lives as long as this composition and is not saved
    // across activity recreation.
    var isOpened by remember { mutableStateOf(false) }

    // Remembering the listener keeps one instance, so the DisposableEffect key stays stable and
    // every unregister call targets the same object that was registered.
    val shakeListener = remember {
        ShakeEventListener {
            isOpened = true
        }
    }

    if (state.value.visible) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Both offsets are remembered on entering the visible Box, so the animation keeps its
            // position across recompositions until visibility is toggled off and on again.
            val randomOffsetX = remember { (0..maxX.value.toInt()).random().dp }
            val randomOffsetY = remember { (1..maxY.value.toInt()).random().dp }

            // A resource ID of zero means no animation is set, so that phase is skipped entirely.
            if (!isOpened && state.value.inAnimation != 0) {
                // Registered while this branch shows; leaving it (opened, closed or hidden) removes
                // the listener.
                DisposableEffect(shakeListener) {
                    sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
                    onDispose { sensorManager.unregisterListener(shakeListener) }
                }
                // This in animation loops forever until the user taps it or shakes the device.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(state.value.inAnimation))
                val progress = animateLottieCompositionAsState(
                    composition,
                    iterations = LottieConstants.IterateForever,
                )
                Box(
                    modifier = Modifier
                        .offset(x = randomOffsetX, y = randomOffsetY),
                ) {
                    LottieAnimation(
                        composition,
                        { progress.progress },
                        modifier = Modifier
                            .size(buttonSize)
                            .clickable {
                                // The listener is unregistered here immediately; the effect's
                                // onDispose also runs once this branch is left.
                                sensorManager.unregisterListener(shakeListener)
                                isOpened = true
                            },
                    )
                    // The 24dp close icon in the top corner dismisses the game.
                    IconButton(
                        onClick = { viewModel.onAction(EasterGameViewModel.UiAction.OnCloseClicked) },
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .size(24.dp),
                        content = ComposableSingletonsEasterGameViewKt.lambda1,
                    )
                }
            } else if (isOpened && state.value.outAnimation != 0) {
                // With the default single iteration, the out animation plays once and its progress
                // then stays at 1.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(state.value.outAnimation))
                val progress = animateLottieCompositionAsState(
                    composition,
                    isPlaying = true,
                )
                // The empty click handler with no indication makes the gray backdrop swallow taps
                // silently, so they never reach content beneath the overlay.
                val source = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color.Gray.copy(0.5f))
                        .clickable(interactionSource = source, indication = null) {},
                ) {
                    // Tapping this animation skips it and performs the same steps as reaching the
                    // end.
                    LottieAnimation(
                        composition,
                        { progress.progress },
                        modifier = Modifier
                            .height(screenHeight / 3)
                            .align(Alignment.BottomCenter)
                            .clickable {
                                sensorManager.unregisterListener(shakeListener)
                                viewModel.onAction(EasterGameViewModel.UiAction.OnAnimationFinished)
                                isOpened = false
                            },
                    )
                    // This check runs during composition. Once progress hits 1, it reports
                    // completion and resets isOpened, and that reset leaves this branch on the
                    // next pass.
                    if (progress.progress >= 1f) {
                        sensorManager.unregisterListener(shakeListener)
                        viewModel.onAction(EasterGameViewModel.UiAction.OnAnimationFinished)
                        isOpened = false
                    }
                }
            }
        }
    }
}
