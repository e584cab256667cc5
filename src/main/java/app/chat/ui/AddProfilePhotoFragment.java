/*
 * Runs the profile step of sign-up. It collects a full name, username, email, password and an
 * optional photo, checks them, and passes them to the ImageChooserListener view model, which does
 * the network work. The view model and the chooser dialog call back into this fragment through
 * ChooserCallback, so most methods here are callbacks. A photo comes from the camera (request 0)
 * or the gallery (request 1). On Android M and later a permission request comes first, and
 * onActivityResult treats request code 100 as its outcome before opening the chosen picker. The
 * picked path is compressed by ImageCompressTask and comes back in onImageSaved, and the resulting
 * photoFile decides which sign-up call validateAndSignUp makes.
 */
package app.chat.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.StickerPackDialogBinding;
import app.ui.binding.ProfileEditBinding2;

import com.weldatro.R;
import com.weldatro.model.UserNamesResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ImageCompressTask;
import com.weldatro.utils.LinkTouchListener;
import com.weldatro.view.activity.SignUpActivity;
import com.sachinvarma.easypermission.EasyPermissionInit;

import app.common.AppConfig;
import app.viewmodel.ImageChooserListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class AddProfilePhotoFragment extends Fragment implements ImageChooserListener.ChooserCallback,
        ImageCompressTask.ImageCompressCallback, TextView.OnEditorActionListener, PopupMenu.OnMenuItemClickListener {

    public static boolean isTermsAccepted = false;
    public static boolean isPhotoRequired = false;
    /**
     * Static, so it is set from outside before this screen validates. While it is false,
     * validateAndSignUp only shows a snackbar and never calls a sign-up method.
     */
    public static boolean isSocialSignUp = false;
    private ProfileEditBinding2 binding;
    /**
     * onActivityResult first sets this to the raw picked or captured file. onImageSaved then
     * replaces it with the compressed file. When it is non-null, validateAndSignUp uses
     * signUpWithPhoto.
     */
    private File photoFile;
    private Dialog imageChooserDialog;
    private String language, languageCode;
    /**
     * Kept across the permission round trip so that the code-100 result knows which picker to
     * open. It also decides how later picker results are handled, because that branch tests this
     * flag, not the request code.
     */
    private boolean pickFromGallery = false;
    /**
     * Starts empty. It is set to null when creating the capture file throws, and the camera result
     * is then ignored.
     */
    private String photoPath = "";
    /**
     * onSuggestionsLoaded replaces the whole list with the server's list, which may be empty.
     */
    private List<String> usernameSuggestions = new ArrayList<>();

    /**
     * Builds a new dialog on each call and keeps it in the field so that the camera, gallery and
     * cancel callbacks can close it.
     */
    private void showImageChooserDialog() {
        imageChooserDialog = new Dialog(getActivity());
        imageChooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StickerPackDialogBinding imageChooserBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_image_chooser, null, false);
        imageChooserBinding.setStickerPack(new ImageChooserListener(this));
        imageChooserDialog.setContentView(imageChooserBinding.getRoot());
        // Touching outside does not close the dialog, so it closes only through its own callbacks.
        imageChooserDialog.setCanceledOnTouchOutside(false);
        imageChooserDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        imageChooserDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        imageChooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageChooserDialog.show();
    }

    /**
     * Needs binding to be inflated already, so it is called only from onCreateView after
     * DataBindingUtil.inflate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        binding.setViewModel(new ImageChooserListener(getActivity(), this));
        binding.executePendingBindings();

        // Arguments are optional. Without them, language and languageCode stay null and are passed
        // to the sign-up calls as null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            language = bundle.getString("language");
            languageCode = bundle.getString("language_code");
        }
        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.etFullName.setOnEditorActionListener(this);
        binding.etBabbleUsername.setOnEditorActionListener(this);
        binding.etEmail.setOnEditorActionListener(this);

        binding.etPassword.setOnTouchListener(new LinkTouchListener(getActivity(), getString(R.string.sign_up)));
        // The view model supplies the input filter, so it decides which characters the username
        // field accepts.
        binding.etBabbleUsername.setFilters(new InputFilter[]{binding.getViewModel().getUsernameFilter()});
        // Gives the view model the binding so that it can read and update these fields directly.
        binding.getViewModel().setBinding(binding);

        AppUtils.clearErrorOnTextChange(binding.etFullName, binding.tilFullName);
        AppUtils.clearErrorOnTextChange(binding.etBabbleUsername, binding.tilUsername);
        AppUtils.clearErrorOnTextChange(binding.etEmail, binding.tilEmail);
        AppUtils.clearErrorOnTextChange(binding.etPassword, binding.tilPassword);

        // Returns false so the touch still reaches the EditText for focus and cursor placement.
        // The listener runs for every motion event, so one tap can fetch suggestions more than
        // once.
        binding.etBabbleUsername.setOnTouchListener((view, motionEvent) -> {
            if (!TextUtils.isEmpty(binding.etFullName.getText().toString())) {
                binding.getViewModel().fetchUsernameSuggestions();
            }
            return false;
        });
        // Hides the suggestion indicator once a username is present and the user moves on to the
        // email field.
        binding.etEmail.setOnTouchListener((view, motionEvent) -> {
            if (!TextUtils.isEmpty(binding.etBabbleUsername.getText().toString())) {
                binding.suggestionAnimation.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Anchors the popup to the suggestion animation view. It recolors the title of the suggestion
     * item from the menu resource, then appends one plain item per suggestion. Item clicks go to
     * onMenuItemClick.
     */
    private void showSuggestionsMenu() {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, binding.suggestionAnimation);
        popupMenu.getMenuInflater().inflate(R.menu.menu_items, popupMenu.getMenu());
        popupMenu.setGravity(Gravity.END);

        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.suggestion);
        SpannableString s = new SpannableString(menuItem.getTitle());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // The span covers the whole title, from 0 to its length, so the full heading is drawn in
        // the primary color.
        s.setSpan(foregroundColorSpan, 0, s.length(), 0);
        menuItem.setTitle(s);

        for (int i = 0; i < usernameSuggestions.size(); i++) {
            // Items are added by title only, so onMenuItemClick copies the item's text into the
            // field.
            popupMenu.getMenu().add(usernameSuggestions.get(i));
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public void dismissDialog() {
        imageChooserDialog.cancel();
    }

    @Override
    public void onSuggestionsLoaded(UserNamesResponse userNamesResponse) {
        // Replaces the list the popup menu reads, so the next showSuggestionsMenu call shows these
        // names.
        usernameSuggestions = userNamesResponse.getUserNames();
        if (usernameSuggestions != null && usernameSuggestions.size() != 0) {

            // Clears the username field's compound drawables so nothing is drawn beside the
            // suggestion animation.
            binding.etBabbleUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            binding.suggestionAnimation.setVisibility(View.VISIBLE);
            binding.suggestionAnimation.setAnimation("suggestion.json");
            // The animation loops until the view is hidden, either here or by the username and
            // email handlers.
            binding.suggestionAnimation.setRepeatCount(ValueAnimator.INFINITE);
            binding.suggestionAnimation.playAnimation();
        } else {
            binding.suggestionAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageSaved(File photoFile) {
        // Receives the compressed output of ImageCompressTask and overwrites the uncompressed file
        // set in onActivityResult.
        this.photoFile = photoFile;
        binding.ivProfilePhoto.setImageURI(Uri.fromFile(photoFile));
    }

    @Override
    public void checkUsername(String username) {
        // The username argument is not read. signUp takes its current values from the binding.
        binding.getViewModel().signUp(binding, language, languageCode, this);
    }

    @Override
    public void navigateToGenderDob() {
        // The keyboard is toggled before moving to the next screen.
        AppUtils.toggleKeyboard(Objects.requireNonNull(getActivity()));
        if (getFragmentManager() != null) {
            // popBackStack is queued, and the replace committed below runs after it. This removes
            // the current fragment without removing the new one.
            getFragmentManager().popBackStack();
        }

        SignUpActivity.isProfileStep = false;
        // Reaches the step indicator through SignUpActivity's static binding, so the host activity
        // must have set it.
        SignUpActivity.binding.getState().animateStepOne(getActivity());

        // The replace goes onto the back stack, so pressing Back from the gender/DOB screen
        // returns to the previous entry.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayoutSignUp, new GenderDobFragment(), "gender_dob");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCameraClicked() {
        // On M and later this only records the choice and asks for permissions. The camera itself
        // is opened later, from the code-100 branch of onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pickFromGallery = false;
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            List<String> permission_list = new ArrayList<>();
            permission_list.addAll(Arrays.asList(permissions));
            if (permission_list.size() > 0) {
                new EasyPermissionInit(getActivity(), permission_list);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The capture intent writes into this file and returns no data. That is why its
                // path is stored in photoPath for the result handler.
                final File file = AppUtils.createImageFile();
                if (file != null) {
                    photoPath = file.getAbsolutePath();
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.weldatro.provider", file));
            } catch (IOException e) {
                e.printStackTrace();
                photoPath = null;
            }
            // Request code 0. The result is handled in the non-100 branch of onActivityResult.
            startActivityForResult(cameraIntent, 0);
        }
        // The dialog is cancelled on both branches, right after the permission request or the
        // picker is started.
        imageChooserDialog.cancel();
    }

    @Override
    public void onChooserCancelled() {
        imageChooserDialog.cancel();
    }

    @Override
    public void showPasswordKeyboard() {
        AppUtils.toggleKeyboard(getActivity());
    }

    @Override
    public void onGalleryClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Set before the permission request so that the code-100 result opens the gallery and
            // not the camera.
            pickFromGallery = true;
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> permission_list = new ArrayList<>();
            permission_list.addAll(Arrays.asList(permissions));
            if (permission_list.size() > 0) {
                new EasyPermissionInit(getActivity(), permission_list);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1. The picked image arrives as a content URI in data.getData().
            startActivityForResult(intent, 1);
        }
        imageChooserDialog.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 with data is treated as the permission outcome. Every other result, including a
        // code-100 result with null data, goes to the picker branch below.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("DENIED_PERMISSION_LIST") && data.getSerializableExtra("DENIED_PERMISSION_LIST") != null) {
                List<String> permissionsDenied = new ArrayList<>(); // Denied Permission are listed here.
                // Unchecked cast: the extra is assumed to hold a Collection of permission strings.
                permissionsDenied.addAll((Collection<String>) data.getSerializableExtra("DENIED_PERMISSION_LIST"));
                if (permissionsDenied.size() > 0) {
                    // Shows one toast for each denied permission, in list order. For example, if
                    // CAMERA and WRITE_EXTERNAL_STORAGE are both denied, two toasts appear, the
                    // camera message first. Unknown permissions are skipped.
                    for (int i = 0; i < permissionsDenied.size(); i++) {
                        switch (Objects.requireNonNull(permissionsDenied.get(i))) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                Toast.makeText(getActivity(), getString(R.string.storage_write_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                Toast.makeText(getActivity(), getString(R.string.storage_read_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                            case Manifest.permission.CAMERA:
                                Toast.makeText(getActivity(), getString(R.string.camera_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // If no denied list came back, the permissions are taken as granted, and the
                // picker remembered in pickFromGallery is opened.
                if (pickFromGallery) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        final File file = AppUtils.createImageFile();
                        if (file != null) {
                            photoPath = file.getAbsolutePath();
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.weldatro.provider", file));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photoPath = null;
                    }
                    startActivityForResult(cameraIntent, 0);
                }
            }
        } else {
            // Camera and gallery results are told apart only by pickFromGallery. A cancelled
            // result (not RESULT_OK) returns early and keeps the previous photo.
            if (!pickFromGallery) {
                if (resultCode != Activity.RESULT_OK || photoPath == null) {
                    return;
                }
                // photoPath was stored when the capture intent was built, because
                // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to that file and returns no data;
                // if file creation threw, photoPath is null and the result was ignored above.
                photoFile = new File(photoPath);
                try {
                    // Compresses into AppConfig.photosDir. Completion comes back through
                    // onImageSaved on this callback. Exceptions from starting the task are only
                    // logged, so photoFile keeps the uncompressed file.
                    new ImageCompressTask(this).execute(photoPath, AppConfig.photosDir, String.valueOf(true), String.valueOf(512));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pickFromGallery) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Resolves the returned content URI to a file path. If it cannot be resolved, the
                // result is dropped and the earlier photo stays.
                photoPath = AppUtils.getPickedImagePath(getActivity(), data.getData());
                if (photoPath == null)
                    return;
                photoFile = new File(photoPath);
                try {
                    new ImageCompressTask(this).execute(photoPath, AppConfig.photosDir, String.valueOf(true), String.valueOf(512));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initializes Fresco before the layout is inflated. This runs each time the view is
        // created.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_add_profile_photo, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false in every case so the keyboard's default action, such as moving focus to
        // the next field, still runs.
        switch (v.getId()) {
            case R.id.etFullName:
                // Pressing Next in the full-name field requests suggestions, the same as touching
                // the username field. An empty name does nothing.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!TextUtils.isEmpty(binding.etFullName.getText().toString())) {
                        binding.getViewModel().fetchUsernameSuggestions();
                    }
                }
                break;

            case R.id.etBabbleUsername:
                // Pressing Next on a non-empty username hides the suggestion indicator and asks
                // the view model to check that name.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!TextUtils.isEmpty(binding.etBabbleUsername.getText().toString())) {
                        binding.suggestionAnimation.setVisibility(View.GONE);
                        binding.getViewModel().verifyUsername(binding);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        binding.etBabbleUsername.setText(item.getTitle());
        // Puts the cursor after the inserted suggestion so the user can keep typing at the end.
        binding.etBabbleUsername.setSelection(binding.etBabbleUsername.getText().length());
        return false;
    }

    @Override
    public void onAddPhotoClicked() {
        showImageChooserDialog();
    }

    @Override
    public void onSuggestionsClicked() {
        showSuggestionsMenu();
    }

    /**
     * Checks the fields in order and stops at the first failure, setting an error only on that
     * field. For example, with an empty name and a bad email, only the name error appears. The
     * errors are cleared by the text watchers set up in setupViews.
     */
    @Override
    public void validateAndSignUp() {
        if (TextUtils.isEmpty(binding.etFullName.getText().toString().trim())) {
            binding.tilFullName.setErrorEnabled(true);
            binding.tilFullName.setError(getString(R.string.please_enter_fullname));
            return;
        }
        if (TextUtils.isEmpty(binding.etBabbleUsername.getText().toString().trim())) {
            binding.tilUsername.setErrorEnabled(true);
            binding.tilUsername.setError(getString(R.string.please_enter_username));
            return;
        }
        if (TextUtils.isEmpty(binding.etEmail.getText().toString().trim())) {
            binding.tilEmail.setErrorEnabled(true);
            binding.tilEmail.setError(getString(R.string.please_enter_email));
            return;
        }
        if (!AppUtils.isValidEmail(binding.etEmail.getText().toString().trim())) {
            binding.tilEmail.setErrorEnabled(true);
            binding.tilEmail.setError(getString(R.string.please_enter_valid_email));
            return;
        }
        // The emptiness and format checks use the trimmed password. The 15-character limit below
        // counts the untrimmed text, so a password of 14 characters plus two spaces fails on
        // length.
        if (TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
            binding.tilPassword.setErrorEnabled(true);
            binding.tilPassword.setError(getString(R.string.please_enter_password));
            return;
        }
        if (!AppUtils.isValidPassword(binding.etPassword.getText().toString().trim())) {
            binding.tilPassword.setErrorEnabled(true);
            binding.tilPassword.setError(getString(R.string.password_should_contains_atleast_one_character_anr_one_digit));
            return;
        }
        // Example: a 16-character password that passes isValidPassword is still rejected here,
        // because 16 > 15.
        if (binding.etPassword.getText().length() > 15) {
            binding.tilPassword.setErrorEnabled(true);
            binding.tilPassword.setError(getString(R.string.password_should_not_be_more_than_15_character));
            return;
        }

        if (!isSocialSignUp) {
            // A connected device shows the already-exists message, and an offline one is asked to
            // check its connection. Neither case submits anything.
            if (AppUtils.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                AppUtils.showSnackbarMessage(getActivity(), getString(R.string.user_already_exists));
            } else {
                AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_check_internet_connection));
            }
        } else {
            if (photoFile != null) {
                binding.getViewModel().signUpWithPhoto(photoFile, binding, language, languageCode);
            } else {
                // Assumes the host is SignUpActivity. A null or empty referral code blocks a
                // sign-up without a photo.
                String referralCode = ((SignUpActivity) getActivity()).preferences.getReferralCode();
                if (referralCode != null && !referralCode.equals("")) {
                    // The button is disabled before the request so a second tap cannot submit
                    // twice.
                    binding.btnSignUp.setEnabled(false);
                    binding.getViewModel().signUp(binding, language, languageCode, this);
                } else {
                    ((SignUpActivity) getActivity()).refreshReferralCode();
                    AppUtils.showSnackbarMessage(getActivity(), getString(R.string.slow_internet_connection_please_switch_to_other_network_or_try_again));
                }
            }
        }

    }
}
