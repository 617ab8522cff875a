package at.mineto.xtranet.presentation.base;

/**
 * By implementing this interface, fragments let the hosting activity know, if they are able
 * to handle possible button events by themselves.
 */

public interface Navigable {
    /**
     * Called, when a back button is pressed. Returns if the touch event was handled by the fragment.
     * @return true, if the touch event was handled, otherwise false.
     */
    boolean onBackPressed();

    /**
     * Allows the Fragment to scroll a visible list back to the top.
     *
     * @param override Scroll to the Top even if the first entry is already shown.
     * @return True if the action was handled
     */
    boolean scrollToTop(boolean override);
}
