/*
 * Maps each bindable property name to a distinct integer id, numbered consecutively from zero, for
 * data-binding lookups.
 */
package at.mineto.xtranet;

public class BR {
    /**
     * Id zero signals that every property changed at once.
     */
    public static final int _all = 0;
    public static final int employeeId = 1;
    public static final int employeeIdCard = 2;
    public static final int name = 3;
    public static final int permissionDeniedPermanently = 4;
    public static final int profileImage = 5;
    public static final int showEmptyText = 6;
    public static final int showPermissionFallback = 7;
    public static final int viewModel = 8;
}
