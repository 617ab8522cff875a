/*
 * Checks CardData.isActivationConfirmed: only an activated card whose activationDate is an ISO
 * local date-time in the past counts as confirmed. A future date, a null date, an unactivated card
 * or a dotted date format all give false.
 */
package at.mineto.xtranet.data.database.entities

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime

class CardDataActivationTest {
    private fun card(activated: Boolean, date: String?) = CardData("HU1").apply {
        isActivated = activated
        activationDate = date
    }

    @Test
    fun activationIsConfirmedOnlyForAnActivatedCardWithAPastDate() {
        // LocalDateTime.toString produces the ISO form, for example "2026-01-15T07:59:00.123".
        val past = LocalDateTime.now().minusMinutes(1).toString()
        assertTrue(card(true, past).isActivationConfirmed())
        assertFalse(card(false, past).isActivationConfirmed())
        assertFalse(card(true, LocalDateTime.now().plusMinutes(5).toString()).isActivationConfirmed())
        assertFalse(card(true, null).isActivationConfirmed())
        // The same instant written as "dd.MM.yyyy HH:mm" is not accepted, so the date must be in
        // ISO form.
        assertFalse(card(true, "15.01.2026 08:00").isActivationConfirmed())
    }
}
