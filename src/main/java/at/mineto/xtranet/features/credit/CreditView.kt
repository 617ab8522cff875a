/*
 * Renders a credit screen from view model state: a header with two euro amounts, then a loading
 * spinner, an error view with retry, or a list of monthly summary cards. The stateful entry point
 * collects `uiState` and hands it to a stateless overload, which only reads the state and reports
 * user input back as `UiAction` values through `onAction`. Each monthly card can be expanded; its
 * detail list has three states: null shows a spinner, empty shows a notice, and otherwise one
 * detail row per entry. Any alert dialog comes from `dialogModel` and is drawn on top of the
 * screen.
 */
package at.mineto.xtranet.features.credit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import at.mineto.xtranet.R
import at.mineto.xtranet.data.models.DataType
import at.mineto.xtranet.data.models.FinancialData
import at.mineto.xtranet.data.models.FinancialDetailData
import at.mineto.xtranet.presentation.binding.toLongString
import at.mineto.xtranet.presentation.components.Alert
import at.mineto.xtranet.presentation.compose.theme.Colors
import at.mineto.xtranet.presentation.compose.theme.Typography
import at.mineto.xtranet.presentation.compose.theme.alert
import at.mineto.xtranet.presentation.compose.theme.background
import at.mineto.xtranet.presentation.compose.theme.black
import at.mineto.xtranet.presentation.compose.theme.blue
import at.mineto.xtranet.presentation.compose.theme.darkGrey
import at.mineto.xtranet.presentation.compose.theme.grey
import at.mineto.xtranet.presentation.compose.theme.lightGrey
import at.mineto.xtranet.presentation.compose.theme.success
import at.mineto.xtranet.presentation.compose.theme.white

/**
 * Stateful entry point; `collectAsState` subscribes to `uiState` and recomposes whenever a new
 * state is emitted, so the screen always reflects the latest value without holding state itself.
 */
@Composable
fun CreditView(viewModel: CreditViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // Passes `viewModel::onAction` as a bound reference, so every UI event goes straight to the
    // view model; keeping rendering in the overload below lets previews drive it with hand-built
    // state.
    CreditView(uiState = uiState, onAction = viewModel::onAction)
}

/**
 * Stateless renderer: everything shown comes from `uiState`, and all interaction is reported
 * through `onAction`, so changing behaviour means changing the view model, not this function.
 */
@Composable
fun CreditView(uiState: CreditViewModel.UiState, onAction: (CreditViewModel.UiAction) -> Unit) {
    // The alert stays composed as long as `dialogModel` is non-null; both dismissing and the
    // positive button only send `CloseAlert`, so closing it depends on the view model clearing
    // `dialogModel` in response.
    uiState.dialogModel?.let {
        Alert(
            model = it,
            onDismiss = { onAction(CreditViewModel.UiAction.CloseAlert) },
            onPositiveButtonClicked = { onAction(CreditViewModel.UiAction.CloseAlert) }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.background())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn before the branch below, so the two amounts stay visible during
        // loading and on error as well.
        EmployeeCreditView(uiState.redeemableCredit, uiState.currentDiscount)
        // Loading is checked before error, so if both flags are true the spinner wins and the
        // retry view is hidden.
        if (uiState.isLoading) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
                    .padding(vertical = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp), color = Colors.black()
                )
                Text(
                    text = stringResource(id = R.string.card_detail_credit_loading),
                    modifier = Modifier.padding(top = 32.dp),
                    color = Colors.black(),
                    textAlign = TextAlign.Center,
                    style = Typography.androidTitle
                )
            }
        } else if (uiState.error) {
            // Retry only emits `RetryLoadData`; reloading and resetting `error` are up to the view
            // model.
            InfoView(
                icon = painterResource(id = R.drawable.ic_warning),
                message = stringResource(id = R.string.card_detail_credit_error),
                buttonTitle = stringResource(R.string.card_detail_credit_retry),
                buttonAction = { onAction(CreditViewModel.UiAction.RetryLoadData) },
                modifier = Modifier.weight(1f)
            )
        } else {
            // Reached only when neither loading nor error is set; the 12 dp spacing separates
            // summary cards and their detail rows alike, since both are children of this column.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null list is skipped by the safe call and renders an empty area below the
                // header rather than failing.
                uiState.financialDataCellModels?.forEach { data ->
                    FinancialDataCell(model = data) {
                        // The whole cell model is sent with the action, so the view model can tell
                        // which month was toggled; the `expanded` flag read below is whatever the
                        // state says, not local UI state.
                        onAction(CreditViewModel.UiAction.ExpandFinancialData(data))
                    }
                    if (data.expanded) {

                        // Null details mean they have not arrived yet, so a spinner is shown; the
                        // `!!` below relies on this null check having already failed.
                        if (data.data.details == null) {
                            DetailLoadingView()
                        } else if (data.data.details!!.isEmpty()) {
                            // An empty, non-null list means loading finished with no entries, so a
                            // centred notice replaces the rows.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(R.string.card_detail_credit_empty_detail),
                                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 24.dp),
                                    color = Colors.grey(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.androidBody
                                )
                            }

                        } else {
                            // Each detail entry becomes its own card, in list order, directly
                            // under the expanded summary.
                            data.data.details!!.forEach {
                                FinancialDetailCell(detailData = it)
                            }

                        }
                    }

                }
            }
        }
    }
}

/**
 * Centred icon, message and optional button filling the space it is given; the caller's modifier
 * comes first so its `weight` applies before the fixed padding.
 */
@Composable
fun InfoView(
    icon: Painter,
    message: String,
    buttonTitle: String?,
    buttonAction: () -> Unit = { },
    modifier: Modifier
) {
    // Horizontal and vertical padding are applied as two separate modifiers, giving 24 dp left and
    // right and 16 dp top and bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint recolours the icon to the theme's black, whatever colours the drawable itself
        // uses.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(64.dp),
            colorFilter = ColorFilter.tint(Colors.black())
        )
        Text(
            text = message,
            modifier = Modifier.padding(vertical = 24.dp),
            color = Colors.black(),
            textAlign = TextAlign.Center,
            style = Typography.androidTitle
        )

        // The button is drawn only when `buttonTitle` is non-null; with a null title,
        // `buttonAction` is never reachable, which is why it may default to a no-op.
        buttonTitle?.let {
            // Clipping to an 18 dp radius on a 36 dp tall button gives fully rounded ends, since
            // the radius is half the height.
            Button(
                onClick = buttonAction,
                modifier = Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .width(175.dp)
                    .height(36.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Colors.lightGrey())
            ) {
                Text(
                    text = it,
                    color = Colors.black(),
                    style = Typography.androidBody
                )
            }
        }
    }
}

/**
 * Inline placeholder shown inside an expanded month while its details are null; it uses a smaller,
 * thinner spinner than the full-screen loading state but the same loading text.
 */
@Composable
fun DetailLoadingView() {
    return Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp), color = Colors.black(), strokeWidth = 1.dp
            )
            Text(
                text = stringResource(id = R.string.card_detail_credit_loading),
                modifier = Modifier.padding(top = 32.dp),
                color = Colors.black(),
                textAlign = TextAlign.Center,
                style = Typography.androidTitle
            )
        }
    }
}

/**
 * One purchase or booking entry: a header row with the company icon, a label containing the
 * timestamp and, for purchases, the total, then type-specific value rows.
 */
@Composable
fun FinancialDetailCell(detailData: FinancialDetailData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Colors.white())
            .padding(start = 15.dp)
            .padding(vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `getIcon()` is used as a drawable resource id for `painterResource`; the circular
            // clip crops it to a 40 dp round avatar.
            Image(
                painter = painterResource(detailData.company.getIcon()),
                contentDescription = "",
                modifier = Modifier.size(40.dp).clip(CircleShape)
            )

            // Only PURCHASE gets the purchase label; every other type, not just BOOKING, falls
            // back to the booking label with the same timestamp argument.
            Text(
                text = if (detailData.dataType == DataType.PURCHASE) stringResource(
                    R.string.card_detail_credit_purchase,
                    detailData.formattedTimestamp
                )
                else stringResource(R.string.card_detail_credit_booking, detailData.formattedTimestamp),
                modifier = Modifier.weight(1f),
                color = Colors.black(),
                style = Typography.androidTitleHighlight
            )

            // Bookings show no total in the header, since their only value is the booked discount
            // shown below.
            if (detailData.dataType == DataType.PURCHASE) {
                Text(
                    text = "€ ${detailData.amount.toLongString()}",
                    color = Colors.black(),
                    style = Typography.androidTitleHighlight
                )
            }
        }

        // PURCHASE shows collected discount plus optional redeemed credit, BOOKING shows the
        // booked discount, and any other type shows only the header row.
        when (detailData.dataType) {
            DataType.PURCHASE -> {
                // The 55 dp start padding equals the 40 dp icon plus the 15 dp row spacing, so
                // these value rows line up under the header text rather than under the icon.
                Row(
                    modifier = Modifier.padding(start = 55.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.card_detail_credit_discountCollected),
                        modifier = Modifier.weight(1f),
                        color = Colors.grey(),
                        style = Typography.androidBody
                    )

                    // Collected discount is always prefixed with a plus sign and drawn in the
                    // success colour, even when the value is zero.
                    Text(
                        text = "+ € ${detailData.collectValue.toLongString()}",
                        color = Colors.success(),
                        style = Typography.androidBody
                    )
                }

                // The divider and the redeemed row appear only for a strictly positive
                // `redeemValue`; for example, 0.0 leaves just the collected line.
                if (detailData.redeemValue > 0) {
                    // Padding comes before `fillMaxWidth` and `background`, so the 1 dp line
                    // starts 55 dp in, matching the text rows, instead of spanning the whole card.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .padding(start = 55.dp)
                            .fillMaxWidth()
                            .background(Colors.lightGrey())
                    )

                    Row(
                        modifier = Modifier.padding(start = 55.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.card_detail_credit_creditRedeemed),
                            modifier = Modifier.weight(1f),
                            color = Colors.grey(),
                            style = Typography.androidBody
                        )

                        // Redeemed credit is shown with a minus sign in the alert colour to mark
                        // money taken out of the credit.
                        Text(
                            text = "- € ${detailData.redeemValue.toLongString()}",
                            color = Colors.alert(),
                            style = Typography.androidBody
                        )
                    }
                }
            }

            // Bookings reuse the purchase row layout but label the value as booked discount and
            // colour it blue instead of the success colour.
            DataType.BOOKING -> {
                Row(
                    modifier = Modifier.padding(start = 55.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.card_detail_credit_discountBooked),
                        modifier = Modifier.weight(1f),
                        color = Colors.grey(),
                        style = Typography.androidBody
                    )

                    Text(
                        text = "+ € ${detailData.collectValue.toLongString()}",
                        color = Colors.blue(),
                        style = Typography.androidBody
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Summary card for one month: title and expand arrow, purchase and booking counts, then collected
 * and redeemed totals. The shadow is applied before the clip, so the clip affects only the white
 * background and content.
 */
@Composable
fun FinancialDataCell(model: FinancialDataCellModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                ambientColor = Colors.black().copy(alpha = 0.26f),
                spotColor = Colors.black().copy(alpha = 0.26f)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(Colors.white())
            .padding(horizontal = 16.dp)
            .padding(vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The title joins the text of the month string resource with the first component of
            // `data.date`, separated by a space.
            Text(
                text = "${stringResource(model.month)} ${model.data.date.first}",
                modifier = Modifier.weight(1f),
                color = Colors.black(),
                style = Typography.androidSubline
            )

            // Only the 24 dp arrow icon is clickable, not the whole card; the arrow points up
            // while expanded and down while collapsed.
            Icon(
                painter = if (model.expanded) painterResource(id = R.drawable.ic_arrow_up)
                      else painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.size(24.dp).clickable(onClick = onClick),
                tint = Colors.darkGrey()
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Builds one styled line: first text, bold purchase count, second text, bold booking
            // count. The spaces inside the bold spans separate the numbers from the surrounding
            // resource texts.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.card_detail_credit_purchasesAndBookings1))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(" ${model.data.purchases} ")
                    }
                    append(stringResource(R.string.card_detail_credit_purchasesAndBookings2))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(" ${model.data.bookings}")
                    }
                },
                color = Colors.grey(),
                style = Typography.androidBody
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.card_detail_credit_discountCollected),
                    modifier = Modifier.weight(1f),
                    color = Colors.grey(),
                    style = Typography.androidBody
                )

                // The end padding of 8 dp keeps this total aligned with the redeemed total below,
                // which uses the same padding.
                Text(
                    text = "+ € ${model.data.sumCollected.toLongString()}",
                    modifier = Modifier.padding(end = 8.dp),
                    color = Colors.success(),
                    style = Typography.androidBody
                )
            }

            // A full-width 1 dp line separates collected from redeemed totals; unlike the detail
            // divider, it has no indent because the card has no icon column.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Colors.lightGrey())
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.card_detail_credit_creditRedeemed),
                    modifier = Modifier.weight(1f),
                    color = Colors.grey(),
                    style = Typography.androidBody
                )

                // Redeemed sum always shows the minus prefix, even for zero.
                Text(
                    text = "- € ${model.data.sumRedeemed.toLongString()}",
                    modifier = Modifier.padding(end = 8.dp),
                    color = Colors.alert(),
                    style = Typography.androidBody
                )
            }
        }
    }
}

/**
 * Header showing current discount and redeemable credit side by side, divided by a vertical line,
 * with a date caption below.
 */
@Composable
fun EmployeeCreditView(
    redeemableCredit: Double,
    currentDiscount: Double,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                ambientColor = Colors.black().copy(alpha = 0.26f),
                spotColor = Colors.black().copy(alpha = 0.26f)
            )
            .background(Colors.white())
            .padding(top = 28.dp, bottom = 26.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `IntrinsicSize.Min` gives the row the height of its tallest child, so the divider's
        // `fillMaxHeight` matches the amount columns instead of having no bounded height to fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(fraction = 1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            EmployeeCreditAmount(
                title = stringResource(id = R.string.card_detail_credit_currentDiscount),
                amount = currentDiscount,
                subtitle = stringResource(id = R.string.card_detail_credit_since)
            )

            // A 1 dp wide box acts as the vertical divider; `SpaceEvenly` puts equal gaps around
            // it and both amount columns.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Colors.lightGrey())
            )

            EmployeeCreditAmount(
                title = stringResource(id = R.string.card_detail_credit_redeemableCredit),
                amount = redeemableCredit,
                subtitle = stringResource(id = R.string.card_detail_credit_to)
            )
        }

        // The caption is the date format string with the yesterday string substituted in; it is
        // fixed text and does not come from `uiState`.
        Text(
            text = stringResource(R.string.card_detail_credit_date,
                stringResource(R.string.card_detail_credit_dateYesterday) ),
            color = Colors.grey(),
            style = Typography.androidCaption
        )
    }

}

/**
 * Centred stack of title, euro amount and caption; the 8 dp side padding keeps long titles off the
 * divider.
 */
@Composable
fun EmployeeCreditAmount(
    title: String,
    amount: Double,
    subtitle: String
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Colors.grey(),
            style = Typography.androidBody
        )

        // The amount is formatted by the project's `toLongString` extension and prefixed with the
        // euro sign and a space.
        Text(
            text = "€ ${amount.toLongString()}",
            modifier = Modifier.padding(bottom = 6.dp),
            color = Colors.black(),
            style = Typography.androidHeadline
        )

        Text(
            text = subtitle,
            color = Colors.grey(),
            style = Typography.androidCaption
        )
    }
}

/**
 * Preview with three sample months and no view model; `onAction` is a no-op, so taps on arrows or
 * buttons change nothing here.
 */
@Preview(showBackground = true)
@Composable
fun CreditPreview() {
    // The first two cards are created expanded and the third collapsed, so the preview shows both
    // arrow states and the expanded detail area.
    val data1 = FinancialData(Pair(2023, 12), 1111.11, 22.22, 20, 10, emptyList())
    val financialData1 = FinancialDataCellModel(data1, expanded = true)

    val data2 = FinancialData(Pair(2023, 11), 2222.22, 11.11, 30, 5, emptyList())
    val financialData2 = FinancialDataCellModel(data2, expanded = true)

    val data3 = FinancialData(Pair(2023, 10), 3333.33, 0.0, 40, 2, emptyList())
    val financialData3 = FinancialDataCellModel(data3, expanded = false)

    // Both boolean arguments are false, so neither the loading nor the error branch is taken and
    // the card list is what gets rendered.
    CreditView(
        uiState = CreditViewModel.UiState(
            listOf(financialData1, financialData2, financialData3),
            2222.2,
            111111.1,
            false,
            false
        ),
        onAction = { }
    )
}
