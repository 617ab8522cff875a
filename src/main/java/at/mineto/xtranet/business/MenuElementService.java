/*
 * Declares reads of the public and dynamic navigation element lists and their refresh operations,
 * of which only the public refresh declares IOException.
 */
package at.mineto.xtranet.business;

import at.mineto.xtranet.data.database.entities.NavigationElement;

import java.io.IOException;
import java.util.List;

public interface MenuElementService {

    List<NavigationElement> getPublicNavigationElements();

    List<NavigationElement> getDynamicNavigationElements();

    void refreshPublicNavigationElements() throws IOException;

    void refreshNavigationElements();

}
