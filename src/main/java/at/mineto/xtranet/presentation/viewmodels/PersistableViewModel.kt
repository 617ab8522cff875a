/*
 * Contract for view models that save and restore their state through a Bundle.
 */
package at.mineto.xtranet.presentation.viewmodels

import android.os.Bundle

interface PersistableViewModel {
  fun restoreInstance(bundle: Bundle)
  fun saveInstance(bundle: Bundle)
}
