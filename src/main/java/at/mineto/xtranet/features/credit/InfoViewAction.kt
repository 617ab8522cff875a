/*
 * Private callback with no arguments whose invocation does nothing.
 */
package at.mineto.xtranet.features.credit

private object InfoViewAction : () -> Unit {
    override fun invoke() {
    }
}
