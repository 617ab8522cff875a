/*
 * Turns an inflated layout's root view into the binding object for that layout, and maps tag
 * strings and binding-variable numbers back to layout ids and property names. A layout resource id
 * is first reduced through a table to a small local number, a switch on that number picks the
 * layout, and the root view's tag string then chooses the concrete binding class. All lookup
 * tables are static, filled once in static initializers and only read afterwards, so every
 * instance shares them. Each layout appears in four places that must agree: a local constant, the
 * forward table, a switch case and the reverse tag table.
 */
package at.mineto.xtranet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.databinding.ActivityActivationBindingImpl;
import at.mineto.xtranet.databinding.ActivityAppTermsBindingImpl;
import at.mineto.xtranet.databinding.ActivityBarcodeScannerBindingImpl;
import at.mineto.xtranet.databinding.ActivityCardBindingImpl;
import at.mineto.xtranet.databinding.ActivityCardTermsBindingImpl;
import at.mineto.xtranet.databinding.ActivityEmployeeIdCardBindingImpl;
import at.mineto.xtranet.databinding.ActivityGroupSelectionBindingImpl;
import at.mineto.xtranet.databinding.ActivityLoginBindingImpl;
import at.mineto.xtranet.databinding.ActivityMainBindingImpl;
import at.mineto.xtranet.databinding.ActivityMainBindingLargeLandImpl;
import at.mineto.xtranet.databinding.ActivityPrivacyBindingImpl;
import at.mineto.xtranet.databinding.ActivityProfileBindingImpl;
import at.mineto.xtranet.databinding.ActivityTermsBindingImpl;
import at.mineto.xtranet.databinding.ActivityWebBindingImpl;
import at.mineto.xtranet.databinding.CellGroupSelectionBindingImpl;
import at.mineto.xtranet.databinding.CellLogoutItemBindingImpl;
import at.mineto.xtranet.databinding.CellMainMenuHeaderBindingImpl;
import at.mineto.xtranet.databinding.CellMainMenuItemBindingImpl;
import at.mineto.xtranet.databinding.CellTextBindingImpl;
import at.mineto.xtranet.databinding.DialogProgressBindingImpl;
import at.mineto.xtranet.databinding.FragmentCardBindingImpl;
import at.mineto.xtranet.databinding.FragmentEmployeeIdCardBindingImpl;
import at.mineto.xtranet.databinding.FragmentLoginBindingImpl;
import at.mineto.xtranet.databinding.FragmentSettingsBindingImpl;
import at.mineto.xtranet.databinding.FragmentWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this package only; layouts from libraries are reached through the
 * mappers returned by collectDependencies.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 24 with no gaps and start at 1, because 0 is what the
   * forward table returns for an unknown layout id and is read as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYACTIVATION = 1;

  private static final int LAYOUT_ACTIVITYAPPTERMS = 2;

  private static final int LAYOUT_ACTIVITYBARCODESCANNER = 3;

  private static final int LAYOUT_ACTIVITYCARD = 4;

  private static final int LAYOUT_ACTIVITYCARDTERMS = 5;

  private static final int LAYOUT_ACTIVITYEMPLOYEEIDCARD = 6;

  private static final int LAYOUT_ACTIVITYGROUPSELECTION = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  /**
   * The only local number with two accepted root tags, a default one and a large-land one, each
   * building its own binding class.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYPRIVACY = 10;

  private static final int LAYOUT_ACTIVITYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYTERMS = 12;

  private static final int LAYOUT_ACTIVITYWEB = 13;

  private static final int LAYOUT_CELLGROUPSELECTION = 14;

  private static final int LAYOUT_CELLLOGOUTITEM = 15;

  private static final int LAYOUT_CELLMAINMENUHEADER = 16;

  private static final int LAYOUT_CELLMAINMENUITEM = 17;

  private static final int LAYOUT_CELLTEXT = 18;

  private static final int LAYOUT_DIALOGPROGRESS = 19;

  private static final int LAYOUT_FRAGMENTCARD = 20;

  private static final int LAYOUT_FRAGMENTEMPLOYEEIDCARD = 21;

  private static final int LAYOUT_FRAGMENTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTSETTINGS = 23;

  /**
   * Highest local number; a new layout needs the next number, 25, plus a table entry, a switch
   * case and a reverse-tag entry.
   */
  private static final int LAYOUT_FRAGMENTWEB = 24;

  /**
   * Forward table from layout resource ids to the local numbers above; sized for its 24 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Resource ids are the keys here, so this table, not the constant order, decides which layout
    // gets which local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_app_terms, LAYOUT_ACTIVITYAPPTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_barcode_scanner, LAYOUT_ACTIVITYBARCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_card_terms, LAYOUT_ACTIVITYCARDTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_employee_id_card, LAYOUT_ACTIVITYEMPLOYEEIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_group_selection, LAYOUT_ACTIVITYGROUPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.cell_group_selection, LAYOUT_CELLGROUPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.cell_logout_item, LAYOUT_CELLLOGOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.cell_main_menu_header, LAYOUT_CELLMAINMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.cell_main_menu_item, LAYOUT_CELLMAINMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.cell_text, LAYOUT_CELLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.fragment_employee_id_card, LAYOUT_FRAGMENTEMPLOYEEIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(at.mineto.xtranet.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
  }

  /**
   * Builds the binding for a layout whose root is a single view. Returns null for a layout id this
   * mapper does not know, and throws when the view has no tag or a tag that does not belong to
   * that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so an unknown layout id ends up as 0 rather
    // than failing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Filters out unknown ids: for example a library layout id is absent from the table, gets 0,
    // skips the whole block and returns null.
    if(localizedLayoutId > 0) {
      // The root tag tells which variant of the layout was inflated; the tag is read before the
      // switch so a missing tag fails for every layout alike.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding class, so this is an
        // error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against fixed strings of the form "layout/<name>_0", which must
      // equal the keys of the reverse tag table below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVATION: {
          // The literal is the receiver of equals, so a tag that is not a String, or a different
          // string, simply fails the test and falls through to the throw.
          if ("layout/activity_activation_0".equals(tag)) {
            return new ActivityActivationBindingImpl(component, view);
          }
          // Reached when the layout is known but the tag belongs to another layout or variant; the
          // message shows the tag actually received.
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPTERMS: {
          if ("layout/activity_app_terms_0".equals(tag)) {
            return new ActivityAppTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBARCODESCANNER: {
          if ("layout/activity_barcode_scanner_0".equals(tag)) {
            return new ActivityBarcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARD: {
          if ("layout/activity_card_0".equals(tag)) {
            return new ActivityCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDTERMS: {
          if ("layout/activity_card_terms_0".equals(tag)) {
            return new ActivityCardTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEIDCARD: {
          if ("layout/activity_employee_id_card_0".equals(tag)) {
            return new ActivityEmployeeIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSELECTION: {
          if ("layout/activity_group_selection_0".equals(tag)) {
            return new ActivityGroupSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Local number 9 accepts two root tags, so both branches must be kept in step with the two
        // activity_main keys of the reverse table.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Checked only after the default tag fails; the same layout id then yields a different
          // binding class, chosen purely by which tag the inflated root carries.
          if ("layout-large-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLGROUPSELECTION: {
          if ("layout/cell_group_selection_0".equals(tag)) {
            return new CellGroupSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_group_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLOGOUTITEM: {
          if ("layout/cell_logout_item_0".equals(tag)) {
            return new CellLogoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_logout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMAINMENUHEADER: {
          if ("layout/cell_main_menu_header_0".equals(tag)) {
            return new CellMainMenuHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_main_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMAINMENUITEM: {
          if ("layout/cell_main_menu_item_0".equals(tag)) {
            return new CellMainMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_main_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTEXT: {
          if ("layout/cell_text_0".equals(tag)) {
            return new CellTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARD: {
          if ("layout/fragment_card_0".equals(tag)) {
            return new FragmentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEIDCARD: {
          if ("layout/fragment_employee_id_card_0".equals(tag)) {
            return new FragmentEmployeeIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, since every case in the switch either returns a
    // binding or throws.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views; it uses the tag of the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same forward lookup and 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views of the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-root case, so the switch is empty and a known layout with a
      // tagged first view still leads to null below.
      switch(localizedLayoutId) {
      }
    }
    // Null here covers unknown layouts and, given the empty switch above, known ones as well.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the layout resource id, returning 0 for a null
   * or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because a null tag can never match a key, and 0 is the agreed "not found"
    // value.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the table is filled
    // on demand rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id; for example "layout-large-land/activity_main_0" returns the same id
    // as "layout/activity_main_0", since both keys hold the activity_main resource.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable number into its property name, giving null for a number outside
   * 0 to 8 because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers for this module's binding library dependencies, in the order they are
   * added; a new instance of each is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the number-to-name table; being a nested static class, it is initialized only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its nine entries, numbered 0 to 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Number 0 maps to "_all"; the remaining names follow in alphabetical order with consecutive
      // numbers, so inserting a name shifts every number after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "employeeId");
      sKeys.put(2, "employeeIdCard");
      sKeys.put(3, "name");
      sKeys.put(4, "permissionDeniedPermanently");
      sKeys.put(5, "profileImage");
      sKeys.put(6, "showEmptyText");
      sKeys.put(7, "showPermissionFallback");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId, loaded lazily on first access like
   * the holder above.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 25 covers 24 layouts plus the extra large-land tag for activity_main.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys must equal, character for character, the tag strings tested in the single-view
      // getDataBinder, or a tag found there would give 0 here.
      sKeys.put("layout/activity_activation_0", at.mineto.xtranet.R.layout.activity_activation);
      sKeys.put("layout/activity_app_terms_0", at.mineto.xtranet.R.layout.activity_app_terms);
      sKeys.put("layout/activity_barcode_scanner_0", at.mineto.xtranet.R.layout.activity_barcode_scanner);
      sKeys.put("layout/activity_card_0", at.mineto.xtranet.R.layout.activity_card);
      sKeys.put("layout/activity_card_terms_0", at.mineto.xtranet.R.layout.activity_card_terms);
      sKeys.put("layout/activity_employee_id_card_0", at.mineto.xtranet.R.layout.activity_employee_id_card);
      sKeys.put("layout/activity_group_selection_0", at.mineto.xtranet.R.layout.activity_group_selection);
      sKeys.put("layout/activity_login_0", at.mineto.xtranet.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", at.mineto.xtranet.R.layout.activity_main);
      // Second key for the same layout id, so both tag variants of activity_main resolve back to
      // one resource id.
      sKeys.put("layout-large-land/activity_main_0", at.mineto.xtranet.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", at.mineto.xtranet.R.layout.activity_privacy);
      sKeys.put("layout/activity_profile_0", at.mineto.xtranet.R.layout.activity_profile);
      sKeys.put("layout/activity_terms_0", at.mineto.xtranet.R.layout.activity_terms);
      sKeys.put("layout/activity_web_0", at.mineto.xtranet.R.layout.activity_web);
      sKeys.put("layout/cell_group_selection_0", at.mineto.xtranet.R.layout.cell_group_selection);
      sKeys.put("layout/cell_logout_item_0", at.mineto.xtranet.R.layout.cell_logout_item);
      sKeys.put("layout/cell_main_menu_header_0", at.mineto.xtranet.R.layout.cell_main_menu_header);
      sKeys.put("layout/cell_main_menu_item_0", at.mineto.xtranet.R.layout.cell_main_menu_item);
      sKeys.put("layout/cell_text_0", at.mineto.xtranet.R.layout.cell_text);
      sKeys.put("layout/dialog_progress_0", at.mineto.xtranet.R.layout.dialog_progress);
      sKeys.put("layout/fragment_card_0", at.mineto.xtranet.R.layout.fragment_card);
      sKeys.put("layout/fragment_employee_id_card_0", at.mineto.xtranet.R.layout.fragment_employee_id_card);
      sKeys.put("layout/fragment_login_0", at.mineto.xtranet.R.layout.fragment_login);
      sKeys.put("layout/fragment_settings_0", at.mineto.xtranet.R.layout.fragment_settings);
      sKeys.put("layout/fragment_web_0", at.mineto.xtranet.R.layout.fragment_web);
    }
  }
}
