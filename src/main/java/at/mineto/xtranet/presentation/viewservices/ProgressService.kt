/*
 * Contract for a progress indicator, holding a read-write text message and a visibility flag.
 */
package at.mineto.xtranet.presentation.viewservices

interface ProgressService {
  var message: String

  var progressVisible: Boolean
}
