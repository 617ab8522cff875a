package at.mineto.xtranet.presentation.components;

/**
 * Lets a screen set the title row and back button at the top without depending on the hosting
 * activity's concrete type.
 */
public interface AppBarControl {
    /**
     * Set Title/MainText of the Application at the Top
     *
     * @param txt Text to show in the TextView
     */
    void setTitle(String txt, int level, String subTitle);

    /**
     * Enable or disable the Back Button on the Top
     *
     * @param enabled status which defines if show the Button or hide it
     */
    void setBackEnabled(boolean enabled);
}
