/*
 * Resolves a view's layout tag to the generated binding for that layout, and turns
 * bindable-property ids back into their names. getDataBinder reads the root view's tag and uses
 * getLayoutId to check that the tag names the requested layout. It then builds the matching
 * binding, whose constructor finds the child views and schedules the first rebind.
 * convertBrIdToString does the reverse lookup against BR by reflection.
 */
package androidx.databinding;

import android.view.View;

import com.elririx.feedvideo.BR;
import com.elririx.feedvideo.R;
import com.elririx.feedvideo.databinding.*;

// Maps the app's binding layouts to their binding classes; DataBindingUtil loads it by name.
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view with no tag cannot be matched to any layout, so the lookup fails before any binding
    // is built.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For example, the tag "layout/activity_main_0" maps to R.layout.activity_main. If the caller
    // asked for any other layout, or the tag is unknown and maps to 0, the ids differ and the call
    // throws.
    if (getLayoutId(tag.toString()) != layoutId) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    // Each branch hands the tagged view to that layout's binding. A layout id that is not listed
    // returns null.
    switch (layoutId) {
      case R.layout.activity_about_us: return new ActivityAboutUsBindingImpl(component, view);
      case R.layout.activity_debug: return new ActivityDebugBindingImpl(component, view);
      case R.layout.activity_main: return new ActivityMainBindingImpl(component, view);
      case R.layout.activity_rating_dialog: return new ActivityRatingDialogBindingImpl(component, view);
      case R.layout.activity_upgrade: return new ActivityUpgradeBindingImpl(component, view);
      case R.layout.fragment_dopam_recycleview: return new FragmentDopamRecycleviewBindingImpl(component, view);
      case R.layout.item_dopam_video: return new ItemDopamVideoBindingImpl(component, view);
      case R.layout.pop_operate: return new PopOperateBindingImpl(component, view);
      case R.layout.pop_share: return new PopShareBindingImpl(component, view);
      case R.layout.widget_refresh_header: return new WidgetRefreshHeaderBindingImpl(component, view);
      case R.layout.widget_smart_tab_bar_item: return new WidgetSmartTabBarItemBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags have the form layout/<name>_0. Any other string, such as a _1 suffix, gives 0, and
    // getDataBinder then rejects it.
    switch (tag) {
      case "layout/activity_about_us_0": return R.layout.activity_about_us;
      case "layout/activity_debug_0": return R.layout.activity_debug;
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_rating_dialog_0": return R.layout.activity_rating_dialog;
      case "layout/activity_upgrade_0": return R.layout.activity_upgrade;
      case "layout/fragment_dopam_recycleview_0": return R.layout.fragment_dopam_recycleview;
      case "layout/item_dopam_video_0": return R.layout.item_dopam_video;
      case "layout/pop_operate_0": return R.layout.pop_operate;
      case "layout/pop_share_0": return R.layout.pop_share;
      case "layout/widget_refresh_header_0": return R.layout.widget_refresh_header;
      case "layout/widget_smart_tab_bar_item_0": return R.layout.widget_smart_tab_bar_item;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Walks the public fields of BR and returns the name of the one whose value equals the id, so
    // 39 gives "viewModel". An id with no field, such as 35, gives null. BR's fields are static,
    // so the null receiver is allowed.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // No further mapper is added, so only the layouts listed above are resolved.
    return new java.util.ArrayList<>();
  }
}
