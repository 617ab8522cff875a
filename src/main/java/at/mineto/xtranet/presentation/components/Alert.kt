/*
 * Shows a Material 3 alert dialog built from a DialogModel's title and message, using the app's
 * typography and colors. The confirm button always reads "OK" and calls onPositiveButtonClicked. A
 * second button appears only when negativeButtonText is non-null, and it calls
 * onNegativeButtonClicked, which does nothing by default. A back press or a tap outside calls
 * onDismiss. None of the callbacks hide the dialog, so the caller must stop composing Alert to
 * close it.
 */
package at.mineto.xtranet.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import at.mineto.xtranet.presentation.compose.theme.Colors
import at.mineto.xtranet.presentation.compose.theme.Typography
import at.mineto.xtranet.presentation.compose.theme.darkGrey
import at.mineto.xtranet.presentation.compose.theme.white
import at.mineto.xtranet.presentation.viewservices.DialogModel

@Composable
fun Alert(
    model: DialogModel,
    onDismiss: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit = {},
) {
    // The 16 dp vertical padding sits outside the white container.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveButtonClicked,
                modifier = Modifier,
            ) {
                Text(
                    text = "OK",
                    style = Typography.androidBodyHighlight,
                )
            }
        },
        modifier = Modifier.padding(vertical = 16.dp),
        dismissButton = {
            model.negativeButtonText?.let {
                // When negativeButtonText is null, let emits nothing and the dismiss slot stays
                // empty.
                TextButton(
                    onClick = onNegativeButtonClicked,
                ) {
                    Text(
                        text = it,
                        color = Colors.darkGrey(),
                        style = Typography.androidBodyHighlight,
                    )
                }
            }
        },
        title = {
            Text(
                text = model.title,
                style = Typography.androidHeadline,
                color = Colors.darkGrey(),
            )
        },
        text = {
            Text(
                text = model.message,
                style = Typography.androidBody,
                color = Colors.darkGrey(),
            )
        },
        containerColor = Colors.white(),
    )
}
