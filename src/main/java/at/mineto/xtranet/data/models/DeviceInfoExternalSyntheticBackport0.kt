/*
 * Declares an empty class with no members or behavior.
 */
package at.mineto.xtranet.data.models

class DeviceInfoExternalSyntheticBackport0 {
}
