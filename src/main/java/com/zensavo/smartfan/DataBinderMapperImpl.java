/*
 * Maps inflated layouts to their data-binding classes. A static table turns each of 23 app layout
 * resource ids into a local number from 1 to 23. getDataBinder switches on that number, checks the
 * root view's tag, and builds the matching binding object. getLayoutId goes the other way, from a
 * root tag back to a resource id, by reflection on R.layout. Layouts absent from the table yield
 * null, and collectDependencies adds the data-binding library's base-adapter mapper as a further
 * mapper.
 */
package com.zensavo.smartfan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonBinding;
import app.databinding.DeviceListBinding;
import app.databinding.FanItemBinding;
import app.databinding.FanOverviewBinding;
import app.databinding.FanSpeedBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.FragmentFanBinding;
import app.databinding.FragmentRegisterBinding;
import app.databinding.HeaderBinding;
import app.databinding.HelixItemBinding;
import app.databinding.ListItemFanBinding;
import app.databinding.LoginBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.ProfileFormBindingImpl;
import app.databinding.ProgramsBinding;
import app.databinding.ProgressIndicatorBindingImpl;
import app.databinding.RadarBinding;
import app.databinding.RoutineStepsBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SplashBinding;
import app.databinding.StepItemBindingImpl;
import app.databinding.StepListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no state of their own; every lookup goes through the static layoutIds table and
 * the tag strings inside getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These local numbers only label the cases of getDataBinder's switch, so they must stay distinct
   * and above zero.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTASSISTENCIA = 2;

  private static final int LAYOUT_FRAGMENTCONNECT = 3;

  private static final int LAYOUT_FRAGMENTFAN = 4;

  private static final int LAYOUT_FRAGMENTFANLIST = 5;

  private static final int LAYOUT_FRAGMENTLOGIN = 6;

  private static final int LAYOUT_FRAGMENTMAPVIEW = 7;

  private static final int LAYOUT_FRAGMENTNAMEDEVICE = 8;

  private static final int LAYOUT_FRAGMENTNEWROUTINE = 9;

  private static final int LAYOUT_FRAGMENTNEWSTEP = 10;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 11;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 12;

  private static final int LAYOUT_FRAGMENTREGISTER = 13;

  private static final int LAYOUT_FRAGMENTROUTINES = 14;

  private static final int LAYOUT_FRAGMENTSCANNEWDEVICES = 15;

  private static final int LAYOUT_FRAGMENTSIGNIN = 16;

  private static final int LAYOUT_FRAGMENTTERMOS = 17;

  private static final int LAYOUT_LISTITEMDEVICE = 18;

  private static final int LAYOUT_LISTITEMFAN = 19;

  private static final int LAYOUT_LISTITEMFANPROGRAM = 20;

  private static final int LAYOUT_LISTITEMNEWSTEP = 21;

  private static final int LAYOUT_LISTITEMPROGRAM = 22;

  private static final int LAYOUT_LISTITEMSTEP = 23;

  /**
   * Keyed by R.layout resource id and valued by the local constant, sized for its 23 entries and
   * filled once in the static block below. SparseIntArray.get answers 0 for a missing key, which
   * is why the local constants start at 1 and why getDataBinder treats 0 as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // Each put pairs one layout with its case constant. Adding a layout needs a constant above, a
    // put here and a case in getDataBinder; without all three, getDataBinder returns null or never
    // reaches the case.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.fragment_assistencia, LAYOUT_FRAGMENTASSISTENCIA);
    layoutIds.put(R.layout.fragment_connect, LAYOUT_FRAGMENTCONNECT);
    layoutIds.put(R.layout.fragment_fan, LAYOUT_FRAGMENTFAN);
    layoutIds.put(R.layout.fragment_fan_list, LAYOUT_FRAGMENTFANLIST);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_map_view, LAYOUT_FRAGMENTMAPVIEW);
    layoutIds.put(R.layout.fragment_name_device, LAYOUT_FRAGMENTNAMEDEVICE);
    layoutIds.put(R.layout.fragment_new_routine, LAYOUT_FRAGMENTNEWROUTINE);
    layoutIds.put(R.layout.fragment_new_step, LAYOUT_FRAGMENTNEWSTEP);
    layoutIds.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    layoutIds.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    layoutIds.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIds.put(R.layout.fragment_routines, LAYOUT_FRAGMENTROUTINES);
    layoutIds.put(R.layout.fragment_scan_new_devices, LAYOUT_FRAGMENTSCANNEWDEVICES);
    layoutIds.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    layoutIds.put(R.layout.fragment_termos, LAYOUT_FRAGMENTTERMOS);
    layoutIds.put(R.layout.list_item_device, LAYOUT_LISTITEMDEVICE);
    layoutIds.put(R.layout.list_item_fan, LAYOUT_LISTITEMFAN);
    layoutIds.put(R.layout.list_item_fan_program, LAYOUT_LISTITEMFANPROGRAM);
    layoutIds.put(R.layout.list_item_new_step, LAYOUT_LISTITEMNEWSTEP);
    layoutIds.put(R.layout.list_item_program, LAYOUT_LISTITEMPROGRAM);
    layoutIds.put(R.layout.list_item_step, LAYOUT_LISTITEMSTEP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data-binding library's base-adapter mapper is handed back so it can answer alongside
    // this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Resource ids missing from the table come back as 0 and fall through to the null return.
    // Example: R.layout.fragment_fan gives 4, which selects the fragment_fan case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view carries no tag fails here with a RuntimeException, before
      // any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0". A tag that is not a String, or
      // any other string, throws IllegalArgumentException naming the layout and the tag received.
      // The binding class built for a layout does not follow the layout's name, so the pairing
      // must be read from these cases and not from the class names.
      switch(localizedLayoutId) {
        // Example: a root tagged "layout/activity_main_0" yields a MainDrawerBinding, while a root
        // tagged "layout/activity_main_1" makes this case throw.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTENCIA: {
          if ("layout/fragment_assistencia_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistencia is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECT: {
          if ("layout/fragment_connect_0".equals(tag)) {
            return new DeviceListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAN: {
          if ("layout/fragment_fan_0".equals(tag)) {
            return new FragmentFanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANLIST: {
          if ("layout/fragment_fan_list_0".equals(tag)) {
            return new FanOverviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPVIEW: {
          if ("layout/fragment_map_view_0".equals(tag)) {
            return new SimpleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAMEDEVICE: {
          if ("layout/fragment_name_device_0".equals(tag)) {
            return new ForgotPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_name_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWROUTINE: {
          if ("layout/fragment_new_routine_0".equals(tag)) {
            return new RoutineStepsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_routine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSTEP: {
          if ("layout/fragment_new_step_0".equals(tag)) {
            // This case and three later ones (fragment_onboarding_page, fragment_personal_info,
            // list_item_step) construct classes ending in Impl; the other cases construct their
            // binding class by its plain name.
            return new StepListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new ProgressIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new ProfileFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTINES: {
          if ("layout/fragment_routines_0".equals(tag)) {
            return new ProgramsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_routines is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNEWDEVICES: {
          if ("layout/fragment_scan_new_devices_0".equals(tag)) {
            return new RadarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_new_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMOS: {
          if ("layout/fragment_termos_0".equals(tag)) {
            return new HeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_termos is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEVICE: {
          if ("layout/list_item_device_0".equals(tag)) {
            return new HelixItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAN: {
          if ("layout/list_item_fan_0".equals(tag)) {
            return new ListItemFanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFANPROGRAM: {
          if ("layout/list_item_fan_program_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_fan_program is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSTEP: {
          if ("layout/list_item_new_step_0".equals(tag)) {
            return new FanSpeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_new_step is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROGRAM: {
          if ("layout/list_item_program_0".equals(tag)) {
            return new FanItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_program is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTEP: {
          if ("layout/list_item_step_0".equals(tag)) {
            return new StepItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_step is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from layoutIds, because every known id either returns
    // a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is examined, and a null tag throws. Whatever
    // the tag, the method then returns null, since no case here builds a binding from several root
    // views.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag such as "layout/fragment_fan_0" back into its layout id, 0 when the tag names
   * no layout of this app.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags lacking the "layout/" prefix or the "_0" suffix answer 0 without any
    // reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Cuts the 7-character prefix and the 2-character suffix, then reads the static int field of
      // that name on R.layout. Example: "layout/list_item_fan_0" becomes "list_item_fan", whose
      // field holds R.layout.list_item_fan.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no such field, or a field that cannot be read, also answers 0.
      return 0;
    }
  }

  /**
   * No layout of this app declares a bindable variable id of its own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
