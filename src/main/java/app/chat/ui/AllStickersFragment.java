/*
 * Lists sticker packs and lets other code reach the visible instance through static listener
 * fields. onResults merges the locally stored download flags into packs received from elsewhere,
 * and onValue clears a pack's downloaded flag. Because the listeners and the permission helper are
 * static, each newly created view overwrites them, and the most recently created instance receives
 * all callbacks.
 */
package app.chat.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RecyclerListBinding;
import app.ui.adapter.StickerPackAdapter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.StickerPack;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.StickerSelectionListener;
import com.weldatro.utils.StickersLoadListener;

import java.util.ArrayList;
import java.util.List;

public class AllStickersFragment extends Fragment implements StickerSelectionListener, StickersLoadListener {
  /**
   * Both are assigned in initViews and stay set after this fragment's view is gone.
   */
  public static StickerSelectionListener stickerListener;
  public static StickersLoadListener permissionListener;
  private RealmDataStore realm;
  private RecyclerListBinding binding;
  private StickerPackAdapter adapter;
  /**
   * Created in initViews, so requestStoragePermission depends on a view having been created first.
   * Permission results reach it through onRequestPermissionsResult.
   */
  private static PermissionHelper permissionHelper;
  private List<StickerPack> stickers = new ArrayList<>();

  public static boolean requestStoragePermission() {
    // The callback writes into a one-element array because an anonymous class can only capture
    // effectively final locals.
    final boolean[] permissionStatus = new boolean[1];
    permissionHelper.requestPermissions(
        new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
        new PermissionHelper.PermissionCallback() {
      @Override
      public void onDenied() {
        permissionStatus[0] = false;
      }
      @Override
      public void onGranted() {
        permissionStatus[0] = true;
      }
    });
    return permissionStatus[0];
  }

  private void initViews() {
    stickerListener = this;
    permissionListener = this;
    binding.executePendingBindings();
    permissionHelper = new PermissionHelper(getActivity());
    realm = RealmDataStore.getInstance();
    binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new StickerPackAdapter(getActivity(), getString(R.string.all_stickers),
        stickers);
    binding.recyclerList.setAdapter(adapter);
  }

  /**
   * Remove sticker
   * @param pack_id id of the removed pack
   */
  @Override
  public void onValue(int pack_id) {
    // Clears the download flag on the first pack whose id matches, then redraws. If no id matches,
    // it redraws with the list unchanged.
    for (int i=0; i<stickers.size(); i++) {
      if (stickers.get(i).getId()==pack_id) {
        stickers.get(i).setDownload(0);
        break;
      }
    }
    adapter.updateStickers(stickers, getString(R.string.all_stickers));
  }

  @Override
  public void onResults(List<StickerPack> stickerPacks) {
    // A null or empty result is ignored, so the adapter keeps showing the previous packs.
    if (stickerPacks != null && stickerPacks.size() != 0) {
      stickers = stickerPacks;
      for (int i=0; i<stickerPacks.size(); i++) {
        // Copies only a stored download flag of 1. A stored 0 never overwrites what the incoming
        // pack already says.
        StickerPack pack = realm.findEntryById(stickerPacks.get(i).getId());
        if (pack != null) {
          if (pack.getDownload()==1) {
            stickerPacks.get(i).setDownload(pack.getDownload());
          }
        }
      }
      adapter.updateStickers(stickerPacks, getString(R.string.all_stickers));
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_stickers, container, false);
    View v = binding.getRoot();
    initViews();
    return v;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Forwards the permission result so the helper can run the onGranted or onDenied callback.
    if (permissionHelper != null) {
      permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
