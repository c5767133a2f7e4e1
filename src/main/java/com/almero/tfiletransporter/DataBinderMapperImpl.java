/*
 * Turns an inflated root view into its typed ViewDataBinding for this module's 29 layouts. It
 * first translates a layout resource id to a small index, then checks the view's tag. A static
 * block fills INTERNAL_LAYOUT_ID_LOOKUP once, when the class loads, pairing each R.layout id with
 * one LAYOUT_ constant. b() reads that map and requires a non-null tag. It then switches on the
 * index and builds the matching binding only when the tag equals the expected string exactly.
 * collectDependencies() returns the base-adapters, rxutils and tadapter mappers. c() shares the
 * lookup and the null-tag check but builds nothing.
 */
package com.almero.tfiletransporter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.AppItemLayoutBinding;
import databinding.BaseDialogLayoutBinding;
import databinding.BaseMediaFragmentLayoutBinding;
import databinding.BroadcastReceiverDialogLayoutBinding;
import databinding.BroadcastSenderDialogLayoutBinding;
import databinding.ConnectionActivityBinding;
import databinding.FileItemLayoutBinding;
import databinding.FileTransportActivityBinding;
import databinding.FileTreeLayoutBinding;
import databinding.FolderItemLayoutBinding;
import databinding.FolderSelectActivityBinding;
import databinding.ImageItemLayoutBinding;
import databinding.LoadingDialogLayoutBinding;
import databinding.LocalAddressItemLayoutBinding;
import databinding.LocalNetworkConnectionFragmentBinding;
import databinding.MessageFragmentBinding;
import databinding.MessageItemLayoutBinding;
import databinding.MyAppsFragmentLayoutBinding;
import databinding.MyDirFragmentBinding;
import databinding.QrCodeServerDialogBinding;
import databinding.ReadingWritingFilesDialogLayoutBinding;
import databinding.RemoteDirFragmentBinding;
import databinding.RemoteServerEmptyItemLayoutBinding;
import databinding.RemoteServerItemLayoutBinding;
import databinding.ScanQrcodeActivityBinding;
import databinding.SettingsDialogBinding;
import databinding.TextInputDialogBinding;
import databinding.VideoAudioItemLayoutBinding;
import databinding.WifiP2pConnectionFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static map, so any instance behaves the
 * same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, so b() and
   * c() treat 0 as "not one of this module's layouts". Each constant must stay distinct and have
   * its own case in b()'s switch.
   */
  private static final int LAYOUT_APPITEMLAYOUT = 1;

  private static final int LAYOUT_BASEDIALOGLAYOUT = 2;

  private static final int LAYOUT_BASEMEDIAFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_BROADCASTRECEIVERDIALOGLAYOUT = 4;

  private static final int LAYOUT_BROADCASTSENDERDIALOGLAYOUT = 5;

  private static final int LAYOUT_CONNECTIONACTIVITY = 6;

  private static final int LAYOUT_FILEITEMLAYOUT = 7;

  private static final int LAYOUT_FILETRANSPORTACTIVITY = 8;

  private static final int LAYOUT_FILETREELAYOUT = 9;

  private static final int LAYOUT_FOLDERITEMLAYOUT = 10;

  private static final int LAYOUT_FOLDERSELECTACTIVITY = 11;

  private static final int LAYOUT_IMAGEITEMLAYOUT = 12;

  private static final int LAYOUT_LOADINGDIALOGLAYOUT = 13;

  private static final int LAYOUT_LOCALADDRESSITEMLAYOUT = 14;

  private static final int LAYOUT_LOCALNETWORKCONNECTIONFRAGMENT = 15;

  private static final int LAYOUT_MESSAGEFRAGMENT = 16;

  private static final int LAYOUT_MESSAGEITEMLAYOUT = 17;

  private static final int LAYOUT_MYAPPSFRAGMENTLAYOUT = 18;

  private static final int LAYOUT_MYDIRFRAGMENT = 19;

  private static final int LAYOUT_QRCODESERVERDIALOG = 20;

  private static final int LAYOUT_READINGWRITINGFILESDIALOGLAYOUT = 21;

  private static final int LAYOUT_REMOTEDIRFRAGMENT = 22;

  private static final int LAYOUT_REMOTESERVEREMPTYITEMLAYOUT = 23;

  private static final int LAYOUT_REMOTESERVERITEMLAYOUT = 24;

  private static final int LAYOUT_SCANQRCODEACTIVITY = 25;

  private static final int LAYOUT_SETTINGSDIALOG = 26;

  private static final int LAYOUT_TEXTINPUTDIALOG = 27;

  private static final int LAYOUT_VIDEOAUDIOITEMLAYOUT = 28;

  /**
   * The highest index is 29, which equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   * Adding a layout needs three changes together: a new constant, a put in the static block and a
   * case in b().
   */
  private static final int LAYOUT_WIFIP2PCONNECTIONFRAGMENT = 29;

  // Maps layout resource ids to the internal indices used by the switch in b().
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs one layout resource with one index. A layout put here without a matching case
    // in b() would pass the null-tag check, fall out of the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_layout, LAYOUT_APPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_layout, LAYOUT_BASEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_media_fragment_layout, LAYOUT_BASEMEDIAFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadcast_receiver_dialog_layout, LAYOUT_BROADCASTRECEIVERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadcast_sender_dialog_layout, LAYOUT_BROADCASTSENDERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_activity, LAYOUT_CONNECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_item_layout, LAYOUT_FILEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_transport_activity, LAYOUT_FILETRANSPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_tree_layout, LAYOUT_FILETREELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_item_layout, LAYOUT_FOLDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_select_activity, LAYOUT_FOLDERSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item_layout, LAYOUT_IMAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog_layout, LAYOUT_LOADINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_address_item_layout, LAYOUT_LOCALADDRESSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_network_connection_fragment, LAYOUT_LOCALNETWORKCONNECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_layout, LAYOUT_MESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_apps_fragment_layout, LAYOUT_MYAPPSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dir_fragment, LAYOUT_MYDIRFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_server_dialog, LAYOUT_QRCODESERVERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reading_writing_files_dialog_layout, LAYOUT_READINGWRITINGFILESDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_dir_fragment, LAYOUT_REMOTEDIRFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_server_empty_item_layout, LAYOUT_REMOTESERVEREMPTYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_server_item_layout, LAYOUT_REMOTESERVERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_qrcode_activity, LAYOUT_SCANQRCODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_dialog, LAYOUT_SETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_input_dialog, LAYOUT_TEXTINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_audio_item_layout, LAYOUT_VIDEOAUDIOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_p2p_connection_fragment, LAYOUT_WIFIP2PCONNECTIONFRAGMENT);
  }

  /**
   * Builds a fresh list with new mapper instances on each call, in this order: base adapters,
   * rxutils, tadapter.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The rxutils and tadapter mappers get no entries in their own layoutIds tables within their
    // files, so as shown they return null for any layout id.
    result.add(new com.almero.rxutils.DataBinderMapperImpl());
    result.add(new com.almero.tadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes the root view of an inflated layout and the layout resource id it came from. It returns
   * null for ids this mapper does not know. For known layouts, it throws when the root's tag is
   * missing or wrong.
   */
  @Override
  public final ViewDataBinding b(View view, int layoutId) {
      // Any id not put in the static block gives 0 here, so the method skips straight to the final
      // return null without reading the view at all.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
          // The tag is read only for recognised layouts. A mapped layout whose root view has no
          // tag fails with a RuntimeException rather than returning null.
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Every index placed in the static block has a case below, so for a mapped id each
          // branch either returns a binding or throws.
          switch(localizedLayoutId) {
            case  LAYOUT_APPITEMLAYOUT: {
              // Calling equals on the literal works for any tag type. A non-String tag compares
              // false and leads to the IllegalArgumentException, not a ClassCastException.
              if("layout/app_item_layout_0".equals(tag)) {
                // Example: R.layout.app_item_layout looks up index 1 and lands in this case. With
                // tag "layout/app_item_layout_0", the binding is built from the given view.
                return new AppItemLayoutBinding(view);
              }
              // A tag that is present but different, such as one belonging to another layout, is
              // reported along with the received value, which shows which view was passed.
              throw new IllegalArgumentException("The tag for app_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BASEDIALOGLAYOUT: {
              if("layout/base_dialog_layout_0".equals(tag)) {
                return new BaseDialogLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for base_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BASEMEDIAFRAGMENTLAYOUT: {
              if("layout/base_media_fragment_layout_0".equals(tag)) {
                return new BaseMediaFragmentLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for base_media_fragment_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BROADCASTRECEIVERDIALOGLAYOUT: {
              if("layout/broadcast_receiver_dialog_layout_0".equals(tag)) {
                return new BroadcastReceiverDialogLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for broadcast_receiver_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_BROADCASTSENDERDIALOGLAYOUT: {
              if("layout/broadcast_sender_dialog_layout_0".equals(tag)) {
                return new BroadcastSenderDialogLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for broadcast_sender_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_CONNECTIONACTIVITY: {
              if("layout/connection_activity_0".equals(tag)) {
                return new ConnectionActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for connection_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_FILEITEMLAYOUT: {
              if("layout/file_item_layout_0".equals(tag)) {
                return new FileItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for file_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FILETRANSPORTACTIVITY: {
              if("layout/file_transport_activity_0".equals(tag)) {
                return new FileTransportActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for file_transport_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_FILETREELAYOUT: {
              if("layout/file_tree_layout_0".equals(tag)) {
                return new FileTreeLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for file_tree_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FOLDERITEMLAYOUT: {
              if("layout/folder_item_layout_0".equals(tag)) {
                return new FolderItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for folder_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FOLDERSELECTACTIVITY: {
              if("layout/folder_select_activity_0".equals(tag)) {
                return new FolderSelectActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for folder_select_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_IMAGEITEMLAYOUT: {
              if("layout/image_item_layout_0".equals(tag)) {
                return new ImageItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for image_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LOADINGDIALOGLAYOUT: {
              if("layout/loading_dialog_layout_0".equals(tag)) {
                return new LoadingDialogLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for loading_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCALADDRESSITEMLAYOUT: {
              if("layout/local_address_item_layout_0".equals(tag)) {
                return new LocalAddressItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for local_address_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCALNETWORKCONNECTIONFRAGMENT: {
              if("layout/local_network_connection_fragment_0".equals(tag)) {
                return new LocalNetworkConnectionFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for local_network_connection_fragment is invalid. Received: " + tag);
            }
            // Example: R.layout.message_fragment maps to 16, so a root view tagged
            // "layout/message_fragment_0" yields a MessageFragmentBinding. The same view passed
            // with R.layout.message_item_layout (index 17) would throw, because tag matching is
            // exact.
            case  LAYOUT_MESSAGEFRAGMENT: {
              if("layout/message_fragment_0".equals(tag)) {
                return new MessageFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MESSAGEITEMLAYOUT: {
              if("layout/message_item_layout_0".equals(tag)) {
                return new MessageItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MYAPPSFRAGMENTLAYOUT: {
              if("layout/my_apps_fragment_layout_0".equals(tag)) {
                return new MyAppsFragmentLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for my_apps_fragment_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MYDIRFRAGMENT: {
              if("layout/my_dir_fragment_0".equals(tag)) {
                return new MyDirFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for my_dir_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_QRCODESERVERDIALOG: {
              if("layout/qr_code_server_dialog_0".equals(tag)) {
                return new QrCodeServerDialogBinding(view);
              }
              throw new IllegalArgumentException("The tag for qr_code_server_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_READINGWRITINGFILESDIALOGLAYOUT: {
              if("layout/reading_writing_files_dialog_layout_0".equals(tag)) {
                return new ReadingWritingFilesDialogLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for reading_writing_files_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTEDIRFRAGMENT: {
              if("layout/remote_dir_fragment_0".equals(tag)) {
                return new RemoteDirFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for remote_dir_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTESERVEREMPTYITEMLAYOUT: {
              if("layout/remote_server_empty_item_layout_0".equals(tag)) {
                return new RemoteServerEmptyItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for remote_server_empty_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTESERVERITEMLAYOUT: {
              if("layout/remote_server_item_layout_0".equals(tag)) {
                return new RemoteServerItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for remote_server_item_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SCANQRCODEACTIVITY: {
              if("layout/scan_qrcode_activity_0".equals(tag)) {
                return new ScanQrcodeActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for scan_qrcode_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSDIALOG: {
              if("layout/settings_dialog_0".equals(tag)) {
                return new SettingsDialogBinding(view);
              }
              throw new IllegalArgumentException("The tag for settings_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTINPUTDIALOG: {
              if("layout/text_input_dialog_0".equals(tag)) {
                return new TextInputDialogBinding(view);
              }
              throw new IllegalArgumentException("The tag for text_input_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOAUDIOITEMLAYOUT: {
              if("layout/video_audio_item_layout_0".equals(tag)) {
                return new VideoAudioItemLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_audio_item_layout is invalid. Received: " + tag);
            }
            // The last case, index 29, follows the same pattern as the others: an exact tag match
            // constructs the binding, and anything else throws IllegalArgumentException.
            case  LAYOUT_WIFIP2PCONNECTIONFRAGMENT: {
              if("layout/wifi_p2p_connection_fragment_0".equals(tag)) {
                return new WifiP2pConnectionFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for wifi_p2p_connection_fragment is invalid. Received: " + tag);
            }
          }
      }
      // Reached only when the lookup gave 0, or gave a value with no case. The result is then
      // null, not an exception.
      return null;
  }

  /**
   * Handles layouts given as an array of root views. It applies the same lookup and null-tag check
   * to the first view, then returns null.
   */
  @Override
  public final ViewDataBinding c(View[] view, int layoutId) {
      // Checked before view[0] is read, so an empty array returns null instead of throwing
      // ArrayIndexOutOfBoundsException. A null array is not checked and throws
      // NullPointerException on length.
      if(view.length == 0) {
          return null;
      }
      // Uses the same table as b(), so a layout id is recognised here exactly when b() recognises
      // it.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
          // Only the first view's tag is checked; the other array elements are never read.
          final Object tag = view[0].getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
      }
      // Any input that gets past the checks above returns null, including a recognised layout
      // whose first view is tagged. No binding is built from several root views.
      return null;
  }
}
