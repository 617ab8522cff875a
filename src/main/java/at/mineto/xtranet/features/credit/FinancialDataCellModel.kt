/*
 * Wraps FinancialData for a list cell, adding an expanded flag and a month label resource. The
 * label is derived from the second element of data.date. Because the class is Serializable,
 * FinancialData must also serialize for this to succeed.
 */
package at.mineto.xtranet.features.credit

import at.mineto.xtranet.R
import at.mineto.xtranet.data.models.FinancialData
import java.io.Serializable

data class FinancialDataCellModel(
    val data: FinancialData,
    val expanded: Boolean = false
) : Serializable {
    /**
     * Computed once at construction, and again by copy(). Values 1 to 12 map to month names; for
     * example, 3 gives card_detail_credit_month_march.
     */
    val month: Int = when (data.date.second) {
        1 -> {
            R.string.card_detail_credit_month_january
        }

        2 -> {
            R.string.card_detail_credit_month_february
        }

        3 -> {
            R.string.card_detail_credit_month_march
        }

        4 -> {
            R.string.card_detail_credit_month_april
        }

        5 -> {
            R.string.card_detail_credit_month_may
        }

        6 -> {
            R.string.card_detail_credit_month_june
        }

        7 -> {
            R.string.card_detail_credit_month_july
        }

        8 -> {
            R.string.card_detail_credit_month_august
        }

        9 -> {
            R.string.card_detail_credit_month_september
        }

        10 -> {
            R.string.card_detail_credit_month_october
        }

        11 -> {
            R.string.card_detail_credit_month_november
        }

        12 -> {
            R.string.card_detail_credit_month_december
        }

        else -> {
            // Any value outside 1 to 12 yields 0, which is not a valid resource id, so callers
            // need to treat it as no month.
            0
        }
    }
}
