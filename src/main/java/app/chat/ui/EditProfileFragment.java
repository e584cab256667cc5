/*
 * Edits the signed-in user's profile on a data-bound form backed by an EditProfileViewModel, with
 * the current user read from the Realm store. Editor actions and touches on the name fields ask
 * the view model for a username availability check or name suggestions. For a new avatar on API 23
 * and above, a permission request runs first, and its result under request code 100 relaunches the
 * picker recorded in galleryMode. ImageCompressTask then compresses the chosen image, and its
 * onImageSaved callback shows the file and passes it to the view model. EventBus delivers
 * "update_user_info" events between onStart and onDestroy.
 */
package app.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.common.AppConfig;
import app.ui.binding.FormBinding;
import app.viewmodel.EditProfileViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ImageCompressTask;
import com.weldatro.utils.data.NamedCount;
import com.sachinvarma.easypermission.EasyPermissionInit;
import com.ycuwq.datepicker.date.DatePickerDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileFragment extends DatePickerDialogFragment implements
        ImageCompressTask.ImageCompressCallback, TextView.OnEditorActionListener{

    /**
     * Taken from the "check" argument and handed to the view model's constructor; it stays empty
     * when the fragment has no arguments.
     */
    private String checkValue = "";
    /**
     * Holds the raw camera or gallery file while compression runs, then the compressed file once
     * onImageSaved has been called.
     */
    private File photoFile;
    /**
     * Absolute path of the camera output file or the picked gallery image. It must survive the
     * startActivityForResult round trip, because the camera branch of onActivityResult reads it
     * back. It is null when creating the file failed.
     */
    private String photoPath;

    private FormBinding binding;
    /**
     * Records which picker the user asked for before the permission request, so the
     * request-code-100 result can open the same one once access is granted.
     */
    private boolean galleryMode = false;
    private RealmDataStore realm;
    private PojoLoginData currentUser;

    /**
     * Order matters here: the view model must be set before bindView, the input filters and the
     * listeners call getViewModel(), and currentUser must be loaded before the listeners compare
     * against it.
     */
    private void setupViews(){
        Bundle bundle = getArguments();
        if (bundle != null){
            checkValue = bundle.getString("check");
        }
        binding.setViewModel(new EditProfileViewModel(this,getActivity(),
                getFragmentManager(),checkValue));
        // Applies the new view model to the layout now instead of on the next frame, so bindView
        // works on views that already hold the bound values.
        binding.executePendingBindings();
        realm = RealmDataStore.getInstance();
        currentUser = realm.getCurrentUserData();
        binding.getViewModel().bindView(binding);

        binding.editConfirm.setOnEditorActionListener(this);
        binding.editName.setOnEditorActionListener(this);

        // setFilters replaces the whole filter array, so any filter declared on these fields in
        // the layout no longer applies.
        binding.editConfirm.setFilters(new InputFilter[]{binding.getViewModel().noWhitespaceFilter()});
        binding.editName.setFilters(new InputFilter[]{binding.getViewModel().noWhitespaceFilter()});

        // Touching editName fetches name suggestions only when editConfirm is non-empty and
        // differs from the stored full name. For example, if the stored name is "Ann" and the
        // field holds "Anna", suggestions are fetched; if the field holds "Ann", they are not.
        binding.editName.setOnTouchListener((v, event) -> {
            if (!TextUtils.isEmpty(binding.editConfirm.getText().toString())){
                if (!currentUser.getFullName().equals(binding.editConfirm.getText().toString())){
                    binding.getViewModel().fetchNameSuggestions();
                }
            }
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // places the cursor.
            return false;
        });
    }

    /**
     * On API 23 and above this only requests CAMERA and storage access, and the camera opens later
     * from the request-code-100 result. Below API 23 permissions come with the install, so the
     * camera starts at once.
     */
    public void openCamera(){
        if (Build.VERSION.SDK_INT >= 23){
            galleryMode = false;
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permissionList.size()>0) new EasyPermissionInit(Objects.requireNonNull(getActivity()),permissionList);
        }else {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is given a FileProvider Uri for a fresh file through EXTRA_OUTPUT, so it
            // writes the full-size photo there. photoPath is stored so the result handler can find
            // that file.
            File photoFile = null;
            try {
                photoFile = AppUtils.createImageFile();
                if (photoFile != null) {
                    photoPath = photoFile.getAbsolutePath();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                            Objects.requireNonNull(getActivity()), "com.weldatro.provider", photoFile));
                }

            } catch (IOException ex) {
                // If creating the file fails, photoPath becomes null and the camera still starts
                // without an output Uri; the request-code-0 branch then returns early.
                ex.printStackTrace();
                photoPath = null;
            }
            // Request code 0 marks a camera result in onActivityResult.
            startActivityForResult(cameraIntent, 0);
        }
    }

    /**
     * Only storage access is needed to read from the gallery. galleryMode is set so that a granted
     * request opens the gallery rather than the camera.
     */
    public void openGallery(){
        if (Build.VERSION.SDK_INT >= 23){
            galleryMode = true;
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permissionList.size()>0) new EasyPermissionInit(Objects.requireNonNull(getActivity()),permissionList);
        }else {

            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 marks a gallery result.
            startActivityForResult(galleryIntent, 1);
        }
    }

    /**
     * Called by ImageCompressTask with the compressed file. It swaps the avatar image, hides the
     * placeholder and gives the file to the view model.
     */
    @Override
    public void onImageSaved(File photo) {
        photoFile = photo;
        binding.imageProfile.setImageURI(Uri.fromFile(photoFile));
        binding.getViewModel().avatarPlaceholderVisibility.set(View.GONE);
        binding.getViewModel().setImageFile(photoFile);
    }

    /**
     * Handles three request codes: 100 for the permission helper's result, 0 for the camera and 1
     * for the gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 100, a denied-permission list means at least one request was refused. Without
        // that list, the permissions were granted and the picker chosen earlier is launched.
        if (requestCode==100 && data!=null){
            if (data.hasExtra("DENIED_PERMISSION_LIST") &&
                    data.getSerializableExtra("DENIED_PERMISSION_LIST")!=null){
                List<String> newList = new ArrayList<>();
                newList.addAll((Collection<? extends String>) data.getSerializableExtra("DENIED_PERMISSION_LIST"));
                if (newList.size()>0){
                    for (int i = 0; i < newList.size(); i++) {
                        String permissionName = newList.get(i);
                        // Each denied permission shows its own toast, so refusing both camera and
                        // storage shows two. Permission names other than these two are ignored.
                        switch (permissionName) {
                            case Manifest.permission.CAMERA:
                                Toast.makeText(getActivity(), getString(R.string.camera_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                Toast.makeText(getActivity(), getString(R.string.storage_write_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }else {
                // Example: the user tapped the gallery option, so galleryMode is true, and
                // granting storage access opens ACTION_PICK under request code 1.
                if (galleryMode){
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, 1);
                }else {
                    // Same steps as the below-API-23 branch of openCamera: create the output file,
                    // remember its path, then launch capture under code 0.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = null;
                    try {
                        photoFile = AppUtils.createImageFile();
                        if (photoFile != null) {
                            photoPath = photoFile.getAbsolutePath();
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                    Objects.requireNonNull(getActivity()), "com.weldatro.provider", photoFile));
                        }

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        photoPath = null;
                    }
                    startActivityForResult(cameraIntent, 0);
                }
            }
        }else {
            //Camera
            if (requestCode==0){

                // A cancelled capture returns here and leaves the current avatar unchanged.
                if(resultCode != Objects.requireNonNull(getActivity()).RESULT_OK)
                    return;

                // photoPath is null if file creation failed before the capture, or if it was lost
                // while the camera was open. There is nothing to compress then.
                if (photoPath == null)
                    return;
                // The compressor reads photoPath and writes its output into AppConfig.photosDir.
                // The flag and size arguments travel as strings because execute takes String
                // arguments.
                photoFile = new File(photoPath);
                try {
                    // Only a failure to start the task is caught and logged here; in that case
                    // onImageSaved is not reached through this call.
                    new ImageCompressTask(this).execute(photoPath,AppConfig.photosDir,String.valueOf(true),String.valueOf(512));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }else if (requestCode==1){
                //Gallery
                if(resultCode != Objects.requireNonNull(getActivity()).RESULT_OK)
                    return;

                // The gallery Uri is resolved to a filesystem path through the DATA column.
                photoPath = AppUtils.getPickedImagePath(getActivity(), data.getData());
                // A Uri that could not be resolved to a path ends the flow silently.
                if (photoPath == null)
                    return;
                photoFile = new File(photoPath);
                try {
                    new ImageCompressTask(this).execute(photoPath,AppConfig.photosDir,String.valueOf(true),String.valueOf(512));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and setupViews runs only
        // after the binding exists, because it uses the binding throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container,
                false);
        View view = binding.getRoot();

        setupViews();

        return view;
    }

    /**
     * Pairs with the guarded register call in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always returns false, so the keyboard's default handling of Done and Next still runs after
     * this code.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()){
            case R.id.etBabbleUsername:
                // The availability check runs only on Done, with a non-empty name that differs
                // from the stored user name. The loading animation is hidden before the view model
                // is called.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(binding.editName.getText().toString())&&
                            !currentUser.getUserName().equals(binding.editName.getText().toString())){
                        binding.animationLoading.setVisibility(View.GONE);
                        binding.getViewModel().checkUsernameAvailability(0);
                    }
                }
                break;

            case R.id.etFullName:
                // On Next, suggestions follow the same rule as the touch listener. The cursor then
                // moves to the end of editName; for example, text "abc" puts the selection at 3.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!TextUtils.isEmpty(binding.editConfirm.getText().toString())){
                        if (!currentUser.getFullName().equals(binding.editConfirm.getText().toString())){
                            binding.getViewModel().fetchNameSuggestions();
                        }
                    }
                    if (!TextUtils.isEmpty(binding.editName.getText().toString())){
                        int pos = binding.editName.getText().length();
                        binding.editName.setSelection(pos);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Only the "update_user_info" event is handled. It reloads the user from the store before
     * filling the fields, so the values shown match the latest stored data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount event) {
        if (event.name.equals("update_user_info")){
            currentUser = realm.getCurrentUserData();
            binding.editPassword.setText(currentUser.getEmail());
            if (currentUser.getBio()!=null){
                binding.editEmail.setText(AppUtils.decodeString(currentUser.getBio()));
            }
            if (currentUser.getPhone()!=null){
                if (currentUser.getCountryCode()!=null){
                    // Country code and phone are joined with no separator, so "+1" and "5550100"
                    // give "+15550100". If either value is null, the field keeps its old text.
                    String fullContact = currentUser.getCountryCode()+currentUser.getPhone();
                    binding.editAddress.setText(fullContact);
                }
            }
        }
    }

    /**
     * onStart can run several times in a fragment's life, and EventBus rejects a second
     * registration of the same subscriber, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
