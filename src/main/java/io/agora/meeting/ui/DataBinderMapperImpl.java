/*
 * Routes data-binding requests for this module's 27 layouts to their binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local number 1–27. A switch on
 * that number then checks the root view's tag against the expected "layout/<name>_0" string, and
 * only a match constructs the binding. InnerLayoutIdLookup runs the reverse path from tag to
 * resource id, and InnerBrLookup turns property ids back into names. collectDependencies adds the
 * base adapters mapper as the one dependency. All tables are static and filled once, when their
 * class loads.
 */
package io.agora.meeting.ui;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.agora.meeting.ui.databinding.BoardLayoutBindingImpl;
import io.agora.meeting.ui.databinding.LayoutActionSheetBindingImpl;
import io.agora.meeting.ui.databinding.LayoutActionSheetListItemBindingImpl;
import io.agora.meeting.ui.databinding.MainBottomLayoutBindingImpl;
import io.agora.meeting.ui.databinding.MainNotifyItemBindingImpl;
import io.agora.meeting.ui.databinding.MainNotifyLayoutBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderAudioContainerBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderAudioItemBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderAudioPageBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderLecturerContainerBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderLecturerItemBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderMixContainerBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderStatsLayoutBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderTiledContainerBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderTiledItemBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderTiledVpContainerBindingImpl;
import io.agora.meeting.ui.databinding.MainRenderTiledVpPageBindingImpl;
import io.agora.meeting.ui.databinding.MainTopLayoutBindingImpl;
import io.agora.meeting.ui.databinding.MessageChatItemBindingImpl;
import io.agora.meeting.ui.databinding.MessageChatLayoutBindingImpl;
import io.agora.meeting.ui.databinding.MessageNotifyItemBindingImpl;
import io.agora.meeting.ui.databinding.MessageNotifyLayoutBindingImpl;
import io.agora.meeting.ui.databinding.RootLayoutEmptyBindingImpl;
import io.agora.meeting.ui.databinding.SettingLayoutBindingImpl;
import io.agora.meeting.ui.databinding.UsersListItemBindingImpl;
import io.agora.meeting.ui.databinding.UsersListLayoutBindingImpl;
import io.agora.meeting.ui.databinding.WebSimpleFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both annotations only silence tooling warnings; they change no behavior.
 */
@SuppressWarnings("Convert2Diamond")
@SuppressLint("SyntheticAccessor")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because getDataBinder reads a lookup result of 0 as "not a
   * layout of this module"; a new layout would take the next free number, 28.
   */
  public static final int LAYOUT_BOARDLAYOUT = 1;

  public static final int LAYOUT_LAYOUTACTIONSHEET = 2;

  public static final int LAYOUT_LAYOUTACTIONSHEETLISTITEM = 3;

  public static final int LAYOUT_MAINBOTTOMLAYOUT = 4;

  public static final int LAYOUT_MAINNOTIFYITEM = 5;

  public static final int LAYOUT_MAINNOTIFYLAYOUT = 6;

  /**
   * Numbers follow the alphabetical order of the layout names. The lookup table and the switch
   * refer to these constants, not to literals, so renumbering stays consistent as long as every
   * value is unique and above 0.
   */
  public static final int LAYOUT_MAINRENDERAUDIOCONTAINER = 7;

  public static final int LAYOUT_MAINRENDERAUDIOITEM = 8;

  public static final int LAYOUT_MAINRENDERAUDIOPAGE = 9;

  public static final int LAYOUT_MAINRENDERLECTURERCONTAINER = 10;

  public static final int LAYOUT_MAINRENDERLECTURERITEM = 11;

  public static final int LAYOUT_MAINRENDERMIXCONTAINER = 12;

  public static final int LAYOUT_MAINRENDERSTATSLAYOUT = 13;

  public static final int LAYOUT_MAINRENDERTILEDCONTAINER = 14;

  public static final int LAYOUT_MAINRENDERTILEDITEM = 15;

  public static final int LAYOUT_MAINRENDERTILEDVPCONTAINER = 16;

  public static final int LAYOUT_MAINRENDERTILEDVPPAGE = 17;

  public static final int LAYOUT_MAINTOPLAYOUT = 18;

  public static final int LAYOUT_MESSAGECHATITEM = 19;

  public static final int LAYOUT_MESSAGECHATLAYOUT = 20;

  public static final int LAYOUT_MESSAGENOTIFYITEM = 21;

  public static final int LAYOUT_MESSAGENOTIFYLAYOUT = 22;

  public static final int LAYOUT_ROOTLAYOUTEMPTY = 23;

  public static final int LAYOUT_SETTINGLAYOUT = 24;

  public static final int LAYOUT_USERSLISTITEM = 25;

  public static final int LAYOUT_USERSLISTLAYOUT = 26;

  /**
   * Highest number, equal to the capacity 27 given to both lookup tables; capacities are only
   * initial sizes, so exceeding them still works.
   */
  public static final int LAYOUT_WEBSIMPLEFRAGMENT = 27;

  /**
   * Maps an R.layout resource id to its local number; SparseIntArray.get returns 0 for an id it
   * does not hold, which is how foreign layouts are told apart.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one layout resource with its constant; every constant from 1 to 27 appears
    // exactly once here, and the switch in getDataBinder has a case for each.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.board_layout, LAYOUT_BOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_sheet, LAYOUT_LAYOUTACTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_sheet_list_item, LAYOUT_LAYOUTACTIONSHEETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_bottom_layout, LAYOUT_MAINBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_notify_item, LAYOUT_MAINNOTIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_notify_layout, LAYOUT_MAINNOTIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_audio_container, LAYOUT_MAINRENDERAUDIOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_audio_item, LAYOUT_MAINRENDERAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_audio_page, LAYOUT_MAINRENDERAUDIOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_lecturer_container, LAYOUT_MAINRENDERLECTURERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_lecturer_item, LAYOUT_MAINRENDERLECTURERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_mix_container, LAYOUT_MAINRENDERMIXCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_stats_layout, LAYOUT_MAINRENDERSTATSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_tiled_container, LAYOUT_MAINRENDERTILEDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_tiled_item, LAYOUT_MAINRENDERTILEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_tiled_vp_container, LAYOUT_MAINRENDERTILEDVPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_render_tiled_vp_page, LAYOUT_MAINRENDERTILEDVPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_top_layout, LAYOUT_MAINTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_chat_item, LAYOUT_MESSAGECHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_chat_layout, LAYOUT_MESSAGECHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_notify_item, LAYOUT_MESSAGENOTIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_notify_layout, LAYOUT_MESSAGENOTIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.root_layout_empty, LAYOUT_ROOTLAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_layout, LAYOUT_SETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_item, LAYOUT_USERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_layout, LAYOUT_USERSLISTLAYOUT);
    // Last entry. A layout left out of this block makes getDataBinder return null for it and never
    // reach its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_simple_fragment, LAYOUT_WEBSIMPLEFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view. Example: R.layout.main_top_layout looks up to
   * 18, the tag must equal "layout/main_top_layout_0", and a MainTopLayoutBindingImpl is returned.
   * A resource id not in the table gives 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of the 27 constants, each with its own case, so a known id always
    // returns a binding or throws.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so it must be exactly the expected string; a tag
      // of any other type never matches.
      final Object tag = view.getTag();
      // A missing tag fails with RuntimeException, unlike a wrong tag, which gets the
      // IllegalArgumentException thrown inside each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own layout's "_0" tag; a view tagged
        // "layout/main_top_layout_0" but passed with R.layout.board_layout reaches the throw
        // instead of a mismatched binding.
        case  LAYOUT_BOARDLAYOUT: {
          if("layout/board_layout_0".equals(tag)) {
            return new BoardLayoutBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, separates a wrongly tagged view from an
          // unknown layout; the message carries the received tag.
          throw new IllegalArgumentException("The tag for board_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONSHEET: {
          if("layout/layout_action_sheet_0".equals(tag)) {
            return new LayoutActionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONSHEETLISTITEM: {
          if("layout/layout_action_sheet_list_item_0".equals(tag)) {
            return new LayoutActionSheetListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_sheet_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBOTTOMLAYOUT: {
          if("layout/main_bottom_layout_0".equals(tag)) {
            return new MainBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINNOTIFYITEM: {
          if("layout/main_notify_item_0".equals(tag)) {
            return new MainNotifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_notify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINNOTIFYLAYOUT: {
          if("layout/main_notify_layout_0".equals(tag)) {
            return new MainNotifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_notify_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERAUDIOCONTAINER: {
          if("layout/main_render_audio_container_0".equals(tag)) {
            return new MainRenderAudioContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_audio_container is invalid. Received: " + tag);
        }
        // Local 8. The constructor receives the same component and view that were passed in;
        // nothing else is read by the mapper.
        case  LAYOUT_MAINRENDERAUDIOITEM: {
          if("layout/main_render_audio_item_0".equals(tag)) {
            return new MainRenderAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERAUDIOPAGE: {
          if("layout/main_render_audio_page_0".equals(tag)) {
            return new MainRenderAudioPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_audio_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERLECTURERCONTAINER: {
          if("layout/main_render_lecturer_container_0".equals(tag)) {
            return new MainRenderLecturerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_lecturer_container is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERLECTURERITEM: {
          if("layout/main_render_lecturer_item_0".equals(tag)) {
            return new MainRenderLecturerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_lecturer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERMIXCONTAINER: {
          if("layout/main_render_mix_container_0".equals(tag)) {
            return new MainRenderMixContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_mix_container is invalid. Received: " + tag);
        }
        // The tag tested here is also the key InnerLayoutIdLookup maps back to
        // R.layout.main_render_stats_layout, so both places must spell it identically.
        case  LAYOUT_MAINRENDERSTATSLAYOUT: {
          if("layout/main_render_stats_layout_0".equals(tag)) {
            return new MainRenderStatsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_stats_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERTILEDCONTAINER: {
          if("layout/main_render_tiled_container_0".equals(tag)) {
            return new MainRenderTiledContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_tiled_container is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERTILEDITEM: {
          if("layout/main_render_tiled_item_0".equals(tag)) {
            return new MainRenderTiledItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_tiled_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRENDERTILEDVPCONTAINER: {
          if("layout/main_render_tiled_vp_container_0".equals(tag)) {
            return new MainRenderTiledVpContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_tiled_vp_container is invalid. Received: " + tag);
        }
        // Tiled vp page (17) and tiled vp container (16) have distinct tags; a page view passed
        // with the container's resource id throws rather than binding.
        case  LAYOUT_MAINRENDERTILEDVPPAGE: {
          if("layout/main_render_tiled_vp_page_0".equals(tag)) {
            return new MainRenderTiledVpPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_render_tiled_vp_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOPLAYOUT: {
          if("layout/main_top_layout_0".equals(tag)) {
            return new MainTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECHATITEM: {
          if("layout/message_chat_item_0".equals(tag)) {
            return new MessageChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECHATLAYOUT: {
          if("layout/message_chat_layout_0".equals(tag)) {
            return new MessageChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGENOTIFYITEM: {
          if("layout/message_notify_item_0".equals(tag)) {
            return new MessageNotifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_notify_item is invalid. Received: " + tag);
        }
        // message_notify_layout (22) and main_notify_layout (6) are separate entries, each
        // accepting only its own tag string.
        case  LAYOUT_MESSAGENOTIFYLAYOUT: {
          if("layout/message_notify_layout_0".equals(tag)) {
            return new MessageNotifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_notify_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOTLAYOUTEMPTY: {
          if("layout/root_layout_empty_0".equals(tag)) {
            return new RootLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for root_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGLAYOUT: {
          if("layout/setting_layout_0".equals(tag)) {
            return new SettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSLISTITEM: {
          if("layout/users_list_item_0".equals(tag)) {
            return new UsersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for users_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSLISTLAYOUT: {
          if("layout/users_list_layout_0".equals(tag)) {
            return new UsersListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for users_list_layout is invalid. Received: " + tag);
        }
        // Last case, local 27. There is no default branch; only numbers stored in the lookup pass
        // the check above, and each has a case.
        case  LAYOUT_WEBSIMPLEFRAGMENT: {
          if("layout/web_simple_fragment_0".equals(tag)) {
            return new WebSimpleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_simple_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array returns null at once.
   * For a known layout id it throws when views[0] has no tag; when it does not throw, it returns
   * null for every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: tag string to R.layout id. Example: "layout/setting_layout_0" gives
   * R.layout.setting_layout, while "layout/setting_layout_1", any other unknown tag, or null gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for a missing key; unboxing that into an int directly would throw,
    // hence the null test on the next line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id back into its name, e.g. 6 gives "renderInfo"; an id outside 0–9 gives
   * null, since SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Only the base adapters mapper from the data binding library is listed, as a new instance on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirror of BR: each key 0–9 maps to the name of the BR constant with that value, so a change to
   * BR must be repeated here.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // _all is data binding's id for "every property" rather than one; listing it lets 0 convert
      // to a name like the others.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "info");
      sKeys.put(3, "item");
      sKeys.put(4, "message");
      sKeys.put(5, "notify");
      sKeys.put(6, "renderInfo");
      sKeys.put(7, "speaker");
      sKeys.put(8, "title");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Tag string to resource id, used by getLayoutId; keys have the same "layout/<name>_0" form that
   * getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // One entry per layout, 27 in all, matching INTERNAL_LAYOUT_ID_LOOKUP; a layout missing here
      // would still bind through getDataBinder, but getLayoutId would report 0 for its tag.
      sKeys.put("layout/board_layout_0", R.layout.board_layout);
      sKeys.put("layout/layout_action_sheet_0", R.layout.layout_action_sheet);
      sKeys.put("layout/layout_action_sheet_list_item_0", R.layout.layout_action_sheet_list_item);
      sKeys.put("layout/main_bottom_layout_0", R.layout.main_bottom_layout);
      sKeys.put("layout/main_notify_item_0", R.layout.main_notify_item);
      sKeys.put("layout/main_notify_layout_0", R.layout.main_notify_layout);
      sKeys.put("layout/main_render_audio_container_0", R.layout.main_render_audio_container);
      sKeys.put("layout/main_render_audio_item_0", R.layout.main_render_audio_item);
      sKeys.put("layout/main_render_audio_page_0", R.layout.main_render_audio_page);
      sKeys.put("layout/main_render_lecturer_container_0", R.layout.main_render_lecturer_container);
      sKeys.put("layout/main_render_lecturer_item_0", R.layout.main_render_lecturer_item);
      sKeys.put("layout/main_render_mix_container_0", R.layout.main_render_mix_container);
      sKeys.put("layout/main_render_stats_layout_0", R.layout.main_render_stats_layout);
      sKeys.put("layout/main_render_tiled_container_0", R.layout.main_render_tiled_container);
      sKeys.put("layout/main_render_tiled_item_0", R.layout.main_render_tiled_item);
      sKeys.put("layout/main_render_tiled_vp_container_0", R.layout.main_render_tiled_vp_container);
      sKeys.put("layout/main_render_tiled_vp_page_0", R.layout.main_render_tiled_vp_page);
      sKeys.put("layout/main_top_layout_0", R.layout.main_top_layout);
      sKeys.put("layout/message_chat_item_0", R.layout.message_chat_item);
      sKeys.put("layout/message_chat_layout_0", R.layout.message_chat_layout);
      sKeys.put("layout/message_notify_item_0", R.layout.message_notify_item);
      sKeys.put("layout/message_notify_layout_0", R.layout.message_notify_layout);
      sKeys.put("layout/root_layout_empty_0", R.layout.root_layout_empty);
      sKeys.put("layout/setting_layout_0", R.layout.setting_layout);
      sKeys.put("layout/users_list_item_0", R.layout.users_list_item);
      sKeys.put("layout/users_list_layout_0", R.layout.users_list_layout);
      // Final entry; its key must stay identical to the string tested in the web_simple_fragment
      // case of getDataBinder.
      sKeys.put("layout/web_simple_fragment_0", R.layout.web_simple_fragment);
    }
  }
}
