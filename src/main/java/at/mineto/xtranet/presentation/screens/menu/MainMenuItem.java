package at.mineto.xtranet.presentation.screens.menu;

import at.mineto.xtranet.R;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.NavigationItemType;

public class MainMenuItem {
  private final NavigationElement navigationElement;
  private final NavigationItemType mType;

  private final int mIconBitmapCount;
  private final String mIconBitmapName;

  private final int mBadgeCount;
  private boolean mShowCount;

  /**
   * Built without a navigation element, so the label, URL and icon names are null and the element
   * id is -1; mShowCount keeps its default of false.
   */
  public MainMenuItem(NavigationItemType type) {
    this.navigationElement = null;
    this.mType = type;
    this.mIconBitmapCount = 0;
    this.mIconBitmapName = null;
    this.mBadgeCount = 0;
  }

  public MainMenuItem(NavigationElement navigationElement) {
    this(navigationElement, 0, false);
  }

  public MainMenuItem(NavigationElement navigationElement, int badgeCount, boolean showCount) {
    this.navigationElement = navigationElement;
    // Throws if navigationElement is null; only the type-only constructor allows a missing
    // element.
    this.mType = navigationElement.getNavItemTypeId();

    // A null icon array means no bitmaps, and every file-name getter then returns null.
    if (navigationElement.getIcon() != null) {
      this.mIconBitmapCount = navigationElement.getIcon().length;
      this.mIconBitmapName = navigationElement.getDescription();
    } else {
      this.mIconBitmapCount = 0;
      this.mIconBitmapName = null;
    }

    this.mBadgeCount = badgeCount;
    this.mShowCount = showCount;
  }

  public String getLabel() {
    return navigationElement != null ? navigationElement.getDescription() : null;
  }

  /**
   * Returns a drawable for the four built-in item types, otherwise -1; callers must check for -1
   * before loading a resource.
   */
  public int getIcon() {
    int iconResource = -1;
    switch (this.mType) {
      case NEWS_STREAM:
        iconResource = R.drawable.menu_news;
        break;
      case EMPLOYEE_CARD:
        iconResource = R.drawable.menu_card;
        break;
      case LIST_OF_EMPLOYEES:
        iconResource = R.drawable.menu_mitarbeiter;
        break;
      case CONTACT:
        iconResource = R.drawable.menu_envelope;
        break;
    }
    return iconResource;
  }

  public String getNavigationUrl() {
    return navigationElement != null ? navigationElement.getUrl() : null;
  }

  public NavigationItemType getType() {
    return mType;
  }

  public int getBadgeCount() {
    return mBadgeCount;
  }

  public boolean shouldShowCount() {
    return mShowCount;
  }

  /**
   * Returns original navigation menu element id
   *
   * @return navigation menu element id if available; otherwise - -1
   */
  public int getNavigationElementId() {
    return navigationElement != null ? navigationElement.getId() : -1;
  }

  /**
   * Returns true if menu item has at least one icon bitmap
   *
   * @return true only if at least one icon image is available
   */
  public boolean hasIconBitmap() {
    return this.mIconBitmapCount > 0;
  }

  /**
   * Returns inactive menu icon bitmap name, which is always the first icon.
   *
   * @return inactive menu icon bitmap name if exists; otherwise - null
   */
  public String getMenuInactiveIconFileName() {
    if (!hasIconBitmap()) {
      return null;
    }

    // Bitmap names are the element description with the icon index appended, so a description
    // "News" gives "News0".
    return mIconBitmapName + "0";
  }

  /**
   * Returns active menu icon bitmap name: the second icon, or the first one
   * if only one icon is available.
   *
   * @return active menu icon bitmap name if exists; otherwise - null
   */
  public String getMenuActiveIconFileName() {
    if (!hasIconBitmap()) {
      return null;
    }

    // A single bitmap serves as both the inactive and the active icon.
    if (this.mIconBitmapCount == 1) {
      return mIconBitmapName + "0";
    }

    return mIconBitmapName + "1";
  }

  /**
   * Returns toolbar header icon bitmap name: the third icon if there are at least
   * three icons, otherwise the first one.
   *
   * @return toolbar header icon bitmap name if exists; otherwise - null
   */
  public String getHeaderIconFileName() {
    if (!hasIconBitmap()) {
      return null;
    }

    // With one or two bitmaps the header falls back to index 0; for example a count of 2 gives the
    // name plus "0", while a count of 3 gives the name plus "2".
    if (this.mIconBitmapCount < 3) {
      return mIconBitmapName + "0";
    }

    return mIconBitmapName + "2";
  }
}
