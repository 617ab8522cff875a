/*
 * Converts between LocalDate and epoch milliseconds at UTC midnight, so a round trip returns the
 * same date in any device time zone.
 */
package at.mineto.xtranet.presentation.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

val UTC_ZONE_ID: ZoneId = ZoneId.ofOffset("UTC", ZoneOffset.UTC)

fun LocalDate.toUTCEpoch(): Long {
  return atStartOfDay(UTC_ZONE_ID).toInstant().toEpochMilli()
}

fun Long.fromUTCEpochToLocalDate(): LocalDate {
  return Instant.ofEpochMilli(this).atZone(UTC_ZONE_ID).toLocalDate()
}
