/*
 * Turns a layout resource id and an inflated view into the matching binding object, and answers
 * the reverse and name lookups asked of a DataBinderMapper. getDataBinder maps the R.layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 21. It then requires the view's tag to
 * equal "layout/<name>_0" for that layout before constructing its binding class. getLayoutId goes
 * the other way, from such a tag to the R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns BR ids back into names, and collectDependencies returns two further
 * mappers. All tables are static, filled once in static initializers and only read afterwards.
 */
package com.renbera.zhuzhu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.databinding.ActivityAboutUsBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityAppManagerBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityAudioConverterBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityContactBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityMainBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityMyPermissBindingImpl;
import com.renbera.zhuzhu.databinding.ActivitySplashAdBindingImpl;
import com.renbera.zhuzhu.databinding.ActivitySplashBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityUnitConverterBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityUpgradeBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityVideoCompressorBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityVideoConverterBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityWallpaperBindingImpl;
import com.renbera.zhuzhu.databinding.ActivityWebviewBindingImpl;
import com.renbera.zhuzhu.databinding.FragmentClassBindingImpl;
import com.renbera.zhuzhu.databinding.FragmentHomepageBindingImpl;
import com.renbera.zhuzhu.databinding.FragmentItemHomeBindingImpl;
import com.renbera.zhuzhu.databinding.FragmentMineBindingImpl;
import com.renbera.zhuzhu.databinding.FragmentToolBindingImpl;
import com.renbera.zhuzhu.databinding.ItemHomeFragmentBindingImpl;
import com.renbera.zhuzhu.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables, so separate instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 21 without gaps and must stay above 0, because 0 is what the
   * SparseIntArray lookup returns for a layout id it does not hold.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAPPMANAGER = 2;

  private static final int LAYOUT_ACTIVITYAUDIOCONVERTER = 3;

  private static final int LAYOUT_ACTIVITYCONTACT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMYPERMISS = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYSPLASHAD = 8;

  private static final int LAYOUT_ACTIVITYUNITCONVERTER = 9;

  private static final int LAYOUT_ACTIVITYUPGRADE = 10;

  private static final int LAYOUT_ACTIVITYVIDEOCOMPRESSOR = 11;

  private static final int LAYOUT_ACTIVITYVIDEOCONVERTER = 12;

  private static final int LAYOUT_ACTIVITYWALLPAPER = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_FRAGMENTCLASS = 15;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 16;

  private static final int LAYOUT_FRAGMENTITEMHOME = 17;

  private static final int LAYOUT_FRAGMENTMINE = 18;

  private static final int LAYOUT_FRAGMENTTOOL = 19;

  private static final int LAYOUT_ITEMHOMEFRAGMENT = 20;

  private static final int LAYOUT_LAYOUTENGINETOOLBAR = 21;

  /**
   * Sized for the 21 entries put below; keyed by R.layout id, valued by the local ids above that
   * the switch in getDataBinder tests.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each entry pairs one layout with its own local id; a layout left out here reads back as 0,
    // so getDataBinder returns null for it even if a binding class for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_converter, LAYOUT_ACTIVITYAUDIOCONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_permiss, LAYOUT_ACTIVITYMYPERMISS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_converter, LAYOUT_ACTIVITYUNITCONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_compressor, LAYOUT_ACTIVITYVIDEOCOMPRESSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_converter, LAYOUT_ACTIVITYVIDEOCONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallpaper, LAYOUT_ACTIVITYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_home, LAYOUT_FRAGMENTITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
  }

  /**
   * Builds a new binding on every call and caches nothing, so two calls on the same view produce
   * two separate binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 5; a layout id with no entry gives 0, which fails
    // the test on the next line and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so an untagged view throws for every known layout
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises RuntimeException, while a wrong tag raises
        // IllegalArgumentException, so a caller catching only the latter will not catch this case.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, so a tag of another type or with other text simply
          // fails the match; any mismatch throws IllegalArgumentException quoting the received tag
          // rather than returning null, and the same rule holds in all 21 cases.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPMANAGER: {
          if ("layout/activity_app_manager_0".equals(tag)) {
            return new ActivityAppManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCONVERTER: {
          if ("layout/activity_audio_converter_0".equals(tag)) {
            return new ActivityAudioConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPERMISS: {
          if ("layout/activity_my_permiss_0".equals(tag)) {
            return new ActivityMyPermissBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_permiss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAD: {
          if ("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTER: {
          if ("layout/activity_unit_converter_0".equals(tag)) {
            return new ActivityUnitConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOMPRESSOR: {
          if ("layout/activity_video_compressor_0".equals(tag)) {
            return new ActivityVideoCompressorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_compressor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCONVERTER: {
          if ("layout/activity_video_converter_0".equals(tag)) {
            return new ActivityVideoConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPER: {
          if ("layout/activity_wallpaper_0".equals(tag)) {
            return new ActivityWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if ("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMHOME: {
          if ("layout/fragment_item_home_0".equals(tag)) {
            return new FragmentItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENGINETOOLBAR: {
          if ("layout/layout_engine_toolbar_0".equals(tag)) {
            return new LayoutEngineToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP; every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout id with a tagged first view the method
      // falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a tag string to its R.layout id, with 0
   * meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; no null key is ever stored in the table, so a lookup could not
    // succeed anyway.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_mine_0" gives R.layout.fragment_mine; an unknown tag gives null,
    // which the ternary turns into 0 before unboxing, so no NullPointerException arises.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a BR id, or null when that id has none.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only 0 and 1 give names: 0 gives "_all"
    // and 1 gives "m", matching the constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the data binding base adapters mapper and the com.drake.brv mapper, each a fresh
   * no-argument instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; a new list is built on every call, so callers may
    // modify it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static initializer runs on first use, which is the first call to
   * convertBrIdToString; its keys must stay in step with the constants declared in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

  /**
   * Initial capacity 21 gives a HashMap table of 32 slots with a resize threshold of 24, so all 21
   * entries fit without rehashing; the table is built on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key is the exact tag string getDataBinder tests for the same layout, so a tag
      // resolved here and a view bound there agree; changing one side alone breaks that pairing.
      sKeys.put("layout/activity_about_us_0", com.renbera.zhuzhu.R.layout.activity_about_us);
      sKeys.put("layout/activity_app_manager_0", com.renbera.zhuzhu.R.layout.activity_app_manager);
      sKeys.put("layout/activity_audio_converter_0", com.renbera.zhuzhu.R.layout.activity_audio_converter);
      sKeys.put("layout/activity_contact_0", com.renbera.zhuzhu.R.layout.activity_contact);
      sKeys.put("layout/activity_main_0", com.renbera.zhuzhu.R.layout.activity_main);
      sKeys.put("layout/activity_my_permiss_0", com.renbera.zhuzhu.R.layout.activity_my_permiss);
      sKeys.put("layout/activity_splash_0", com.renbera.zhuzhu.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_ad_0", com.renbera.zhuzhu.R.layout.activity_splash_ad);
      sKeys.put("layout/activity_unit_converter_0", com.renbera.zhuzhu.R.layout.activity_unit_converter);
      sKeys.put("layout/activity_upgrade_0", com.renbera.zhuzhu.R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_compressor_0", com.renbera.zhuzhu.R.layout.activity_video_compressor);
      sKeys.put("layout/activity_video_converter_0", com.renbera.zhuzhu.R.layout.activity_video_converter);
      sKeys.put("layout/activity_wallpaper_0", com.renbera.zhuzhu.R.layout.activity_wallpaper);
      sKeys.put("layout/activity_webview_0", com.renbera.zhuzhu.R.layout.activity_webview);
      sKeys.put("layout/fragment_class_0", com.renbera.zhuzhu.R.layout.fragment_class);
      sKeys.put("layout/fragment_homepage_0", com.renbera.zhuzhu.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_item_home_0", com.renbera.zhuzhu.R.layout.fragment_item_home);
      sKeys.put("layout/fragment_mine_0", com.renbera.zhuzhu.R.layout.fragment_mine);
      sKeys.put("layout/fragment_tool_0", com.renbera.zhuzhu.R.layout.fragment_tool);
      sKeys.put("layout/item_home_fragment_0", com.renbera.zhuzhu.R.layout.item_home_fragment);
      sKeys.put("layout/layout_engine_toolbar_0", com.renbera.zhuzhu.R.layout.layout_engine_toolbar);
    }
  }
}
