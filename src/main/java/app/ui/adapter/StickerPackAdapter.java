/*
 * Lists sticker packs with name, size and the first five sticker previews, plus a corner button
 * whose icon depends on the filter. In the all-stickers list the button shows download or
 * downloaded; in any other list it shows delete. Tapping the preview area opens a dialog with the
 * whole pack in a grid and a download or delete action. Both that action and the corner button
 * lead to downloadAllStickers or showDeleteDialog. Deleting removes the pack from Realm and then,
 * depending on the filter, either resets its download flag or drops the row. The latest pack
 * dialog is kept in a field so the delete confirmation can close it as well.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.AllStickersFragment;
import app.common.AppConfig;
import app.ui.binding.GridLoaderBinding;
import app.ui.binding.MyStickersAdapterBinding;
import app.ui.binding.TwoButtonPanelBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.StickerPack;
import com.weldatro.model.Conversation;
import com.weldatro.utils.StickerDownloadTask;
import com.weldatro.utils.customKeyboard.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerViewHolder> {
    /**
     * Replaced by the constructor's list. Removals in showDeleteDialog act on that same list
     * object.
     */
    private List<StickerPack> stickerPacks = new ArrayList<>();
    private Context context;
    private RealmDataStore realm;
    /**
     * Compared with the all_stickers string resource to choose between download mode and delete
     * mode.
     */
    private String filter;
    /**
     * Latest dialog from showStickerDialog; showDeleteDialog cancels it when the delete started
     * from that dialog.
     */
    private Dialog dialog;


    public StickerPackAdapter(Context context, String filter, List<StickerPack> paramList) {
        this.context = context;
        this.filter = filter;
        this.stickerPacks = paramList;
        realm = RealmDataStore.getInstance();
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    @Override
    public StickerPackAdapter.StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyStickersAdapterBinding binding = MyStickersAdapterBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        return new StickerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int i) {
        final StickerPack stickerPack = stickerPacks.get(i);
        final int index = i;
        stickerViewHolder.binding.tvPrice.setText(stickerPack.getPackName());
        stickerViewHolder.binding.tvSubtitle.setText(stickerPack.getSize());

        // Indexes 0 to 4 are read directly, so each pack must hold at least five stickers or get
        // throws.
        stickerViewHolder.binding.imageOne.setImageURI(stickerPack.getStickers().get(0).getStickerLink());
        stickerViewHolder.binding.imageTwo.setImageURI(stickerPack.getStickers().get(1).getStickerLink());
        stickerViewHolder.binding.imageThree.setImageURI(stickerPack.getStickers().get(2).getStickerLink());
        stickerViewHolder.binding.imageFour.setImageURI(stickerPack.getStickers().get(3).getStickerLink());
        stickerViewHolder.binding.imageFive.setImageURI(stickerPack.getStickers().get(4).getStickerLink());


        if (filter.equals(context.getString(R.string.all_stickers))) {
            // In the all-stickers list a download value of 0 offers download and any other value
            // shows the tick; outside that list every row offers delete.
            if (stickerPack.getDownload() == 0) {
                stickerViewHolder.binding.btnClose.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_download_sticker));
                stickerViewHolder.binding.btnClose.setContentDescription(context.getString(R.string.download));
            } else {
                stickerViewHolder.binding.btnClose.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_sticker));
                stickerViewHolder.binding.btnClose.setContentDescription(context.getString(R.string.downloaded));
            }

        } else {
            stickerViewHolder.binding.btnClose.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete_sticker));
            stickerViewHolder.binding.btnClose.setContentDescription(context.getString(R.string.delete));

        }


        stickerViewHolder.binding.layoutLoading.setOnClickListener((v) -> {

            showStickerDialog(stickerViewHolder, stickerPack, index);

        });


        stickerViewHolder.binding.btnClose
                .setOnClickListener(v -> {
                    // The action is chosen by comparing the shown drawable's constant state with
                    // freshly loaded resources. The tick icon matches neither branch, so a click
                    // on it does nothing.
                    if (stickerViewHolder.binding.btnClose.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.ic_delete_sticker).getConstantState())
                        showDeleteDialog(stickerPack.getId(), stickerPack.getPackName(), false, index);
                    else if (stickerViewHolder.binding.btnClose.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.ic_download_sticker).getConstantState())
                        downloadAllStickers(stickerViewHolder, stickerPack);
                });
    }

    private void downloadAllStickers(StickerViewHolder stickerViewHolder, StickerPack stickerPack) {
        // Nothing starts unless AllStickersFragment.requestStoragePermission returns true.
        if (AllStickersFragment.requestStoragePermission()) {

            // The progress bar replaces the button while downloading; showStickerDialog reads its
            // visibility to disable the dialog's action.
            stickerViewHolder.binding.progressBar.setVisibility(View.VISIBLE);
            stickerViewHolder.binding.btnClose.setVisibility(View.GONE);

            // Each sticker is passed both to downloadSticker and to a StickerDownloadTask on the
            // shared thread pool, with the same link, name, id and index arguments.
            for (int z = 0; z < stickerPack.getStickers().size(); z++) {
                downloadSticker(stickerPack.getStickers().get(z).getStickerLink(), stickerPack.getStickers().get(z).getName(), String.valueOf(stickerPack.getStickers().get(z).getId()), String.valueOf(z));
                new StickerDownloadTask(stickerPack, stickerViewHolder.binding,context, z).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{stickerPack.getStickers().get(z).getStickerLink(), stickerPack.getStickers().get(z).getName(), String.valueOf(stickerPack.getStickers().get(z).getId()),String.valueOf(z)});
            }
        }

    }

    /**
     * Builds a dialog for one pack with its title, description, a five-column grid of all its
     * stickers and a download or delete action. The dialog is kept in the dialog field.
     */
    private void showStickerDialog(StickerViewHolder holder, StickerPack stickerPack, int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLoaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_show_all_stickers, null, false);

        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);


        binding.titleText.setText(stickerPack.getPackName());
        binding.subtitleText.setText(stickerPack.getDescription());


        // A visible progress bar on the row means a download is under way, so the action is
        // disabled and dimmed to half opacity.
        if (holder.binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.loadingAnimation.setVisibility(View.VISIBLE);
            binding.actionButton.setEnabled(false);
            binding.actionButton.setAlpha(.5f);
        } else {
            binding.loadingAnimation.setVisibility(View.GONE);
            binding.actionButton.setEnabled(true);
            binding.actionButton.setAlpha(1f);
        }

        // A download value of 1 offers delete; any other value offers download. The label is the
        // action word, a space, then the pack size.
        if (stickerPack.getDownload() == 1) {
            binding.actionButton.setText(context.getString(R.string.delete) + " " + stickerPack.getSize());
            binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_gradiant));
        } else {
            binding.actionButton.setText(context.getString(R.string.download) + " " + stickerPack.getSize());
            binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_download_button));
        }



        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // One fifth of the screen width minus 4 px per cell. For example, 1080 px gives 216 - 4 =
        // 212.
        int width = Math.round(metrics.widthPixels) / 5 - 4;

        binding.gridView.setAdapter(new StickerAdapter(width, ((Activity) context), stickerPack.getStickers(), false, new Conversation()));


        binding.backButton.setOnClickListener((v) -> {
            dialog.cancel();
        });


        binding.actionButton
                .setOnClickListener(v -> {
                    dialog.cancel();
                    // The branch is picked from the button text: text containing the download
                    // string starts the download, otherwise the delete dialog opens with
                    // allDownloads true so it also closes the pack dialog.
                    if (binding.actionButton.getText().toString().contains(context.getString(R.string.download)))
                        downloadAllStickers(holder, stickerPack);
                    else
                        showDeleteDialog(stickerPack.getId(), stickerPack.getPackName(), true, position);

                });


        // Set before show: custom animation, full width with content height, and a transparent
        // window so the layout's own background shape shows.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Asks for confirmation, then deletes the pack with id stickerId from Realm. allDownloads
     * tells whether the pack dialog is open and should also close.
     */
    private void showDeleteDialog(int stickerId, String text, Boolean allDownloads, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);


        String title = context.getString(R.string.delete);
        String message = context.getString(R.string.are_you_sure_to_delete_this) ;

        binding.messageText.setText(title);
        binding.titleText.setText(message);

        // In this dialog the positive button only dismisses; the delete runs from the negative
        // button.
        binding.positiveButton
                .setOnClickListener(v -> dialog.cancel());

        binding.negativeButton
                .setOnClickListener(v -> {
                    dialog.cancel();
                    if (allDownloads)
                        this.dialog.cancel();


                    // The list and keyboard change only when Realm reports that the delete
                    // succeeded.
                    if (realm.deleteTopicById(stickerId)) {
                        if (filter.equals(context.getString(R.string.all_stickers))) {
                            // In the all-stickers list the row stays and flips back to the
                            // download icon.
                            stickerPacks.get(position).setDownload(0);
                            notifyItemChanged(position);
                        } else {
                            stickerPacks.remove(position);
                            notifyItemRemoved(position);
                            // Rows after the removed one are rebound, because their click
                            // listeners captured an index that has now shifted by one.
                            notifyItemRangeChanged(position, stickerPacks.size());
                            // Tells AllStickersFragment which pack id was removed.
                            AllStickersFragment.permissionListener.onValue(stickerId);

                        }


                        // Refreshes the custom keyboard when an instance of it exists.
                        if (KeyboardHelper.sharedInstance != null)
                            KeyboardHelper.sharedInstance.perform();
                    }


                });


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }





    /**
     * Swaps both the list and the filter, then redraws every row, since the filter changes each
     * row's button.
     */
    public void updateStickers(List<StickerPack> stickerPacks, String filter) {
        this.stickerPacks = stickerPacks;
        this.filter = filter;
        notifyDataSetChanged();
    }

    /**
     * args holds link, name, id and index in that order; the link, name, id and the root directory
     * are used for the request.
     */
    public void downloadSticker(String... args) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(args[0]));
        // Overridden by the later setDestinationInExternalFilesDir call; only the last destination
        // set on a request is used.
        request.setDestinationInExternalFilesDir(context, "directory", "fileName");

        // For example, name "smile" and id "12" give "BU_smile_12.webp".
        String dest = "BU_" + args[1] + "_" + args[2] + ".webp";
        // The directory comes from AppConfig.rootDir; the file name built above goes under it.
        String dir = AppConfig.rootDir;

        request.setDestinationInExternalFilesDir(context, dir, "/User/Stickers/" + dest);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system service downloads in the background; the id returned by enqueue is not kept.
        dm.enqueue(request);
    }



    /**
     * Holds the inflated binding so onBindViewHolder reaches each view without lookups.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        private  MyStickersAdapterBinding binding;


        public StickerViewHolder(@NonNull MyStickersAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
