/*
 * Keeps the profile-edit views in step with an EditProfileViewModel through a bit mask of pending
 * work. Each of fifteen observable view-model fields owns one bit in mDirtyFlags, bit 15 marks a
 * newly set view model and bit 16 marks a full invalidation. When an observable changes,
 * onFieldChange routes it by registration slot to a handler that sets that field's bit. The rebind
 * that follows runs executeBindings, which takes and clears the bits under the object lock,
 * rereads only the flagged fields and writes text, colors, backgrounds, visibility and click
 * listeners to the views. Clicks go through eleven small listener classes, each holding the view
 * model and forwarding to one of its methods.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.EditProfileViewModel;
import com.weldatro.BR;

/**
 * Fills the view fields of FormBinding from the bindings array and adds three root-level views of
 * its own, plus the listener cache and the dirty mask that this class manages.
 */
public class ProfileEditBinding extends FormBinding {
  /**
   * Null means the layout has no included sub-layouts for mapBindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  /**
   * Maps a view's resource ID to its slot in the bindings array, so mapBindings can place views
   * that are found by ID rather than by binding tag.
   */
  private static final SparseIntArray sViewsWithIds =
      new SparseIntArray();

  static {
    // ID-mapped views take slots 15 to 32, after slots 0 to 14 used by the views whose tags the
    // constructor clears; the public constructor asks for 33 slots to cover all of them.
    sViewsWithIds.put(R.id.rlToolbar, 15);
    sViewsWithIds.put(R.id.loaderView, 16);
    sViewsWithIds.put(R.id.view, 17);
    sViewsWithIds.put(R.id.layoutImage, 18);
    sViewsWithIds.put(R.id.profilePhoto, 19);
    sViewsWithIds.put(R.id.tilFullname, 20);
    sViewsWithIds.put(R.id.viewFullName, 21);
    sViewsWithIds.put(R.id.tilUsername, 22);
    sViewsWithIds.put(R.id.viewUsername, 23);
    sViewsWithIds.put(R.id.tilBio, 24);
    sViewsWithIds.put(R.id.viewBio, 25);
    sViewsWithIds.put(R.id.tilEmail, 26);
    sViewsWithIds.put(R.id.viewEmail, 27);
    sViewsWithIds.put(R.id.tilMobileNo, 28);
    sViewsWithIds.put(R.id.viewMobileNo, 29);
    sViewsWithIds.put(R.id.tilDOB, 30);
    sViewsWithIds.put(R.id.viewDOB, 31);
    sViewsWithIds.put(R.id.tvGender, 32);
  }

  // views
  private final RelativeLayout mRelativeLayout;

  /**
   * Slot 1 of the bindings array; executeBindings gives it the back-click listener.
   */
  private final ImageButton mImageButtonOne;

  /**
   * Slot 2 of the bindings array; it receives the save-click listener and its visibility follows
   * the view model's progressVisibility.
   */
  private final ImageButton mImageButtonTwo;

  /**
   * The eleven listener fields start null and are created the first time executeBindings runs with
   * a non-null view model; later binds reuse the same object and only point it at the current view
   * model.
   */
  private OtherSelectedListener mOtherSelectedListener;

  private FemaleSelectedListener mFemaleSelectedListener;

  private DateOfBirthClickListener mDateOfBirthClickListener;

  private SaveClickListener mSaveClickListener;

  private MobileClickListener mMobileClickListener;

  private BioClickListener mBioClickListener;

  private ImagePickClickListener mImagePickClickListener;

  private MaleSelectedListener mMaleSelectedListener;

  private BackClickListener mBackClickListener;

  private EmailClickListener mEmailClickListener;

  private SuggestionsClickListener mSuggestionsClickListener;

  /**
   * Pending-work bits, read and written only inside synchronized(this). The initial -1 sets every
   * bit, but the constructor's invalidateAll replaces it with just bit 16 before any bind runs.
   */
  private long mDirtyFlags = -1;

  /**
   * Builds the bindings array of 33 slots from the root view, then hands it to the private
   * constructor that casts each slot to its view type.
   */
  public ProfileEditBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  /**
   * Slot numbers used below must agree with sViewsWithIds and with the binding tags in the layout;
   * a mismatch gives a ClassCastException or a null view at one of the casts.
   */
  private ProfileEditBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 15 matches the registration slots 0 to 14 that updateRegistration uses and onFieldChange
    // switches on.
    super(bindingComponent, root, 15
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[14]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[10]
        , (android.widget.RelativeLayout) bindings[18]
        , (com.airbnb.lottie.LottieAnimationView) bindings[16]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
        , (android.widget.RelativeLayout) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[24]
        , (com.google.android.material.textfield.TextInputLayout) bindings[30]
        , (com.google.android.material.textfield.TextInputLayout) bindings[26]
        , (com.google.android.material.textfield.TextInputLayout) bindings[20]
        , (com.google.android.material.textfield.TextInputLayout) bindings[28]
        , (com.google.android.material.textfield.TextInputLayout) bindings[22]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[27]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[23]
        );
    // Clears the tag of each view taken from slots 0 to 14, since those tags served only to locate
    // the views and are not read again here.
    this.buttonSave.setTag(null);
    this.buttonCancel.setTag(null);
    this.buttonEdit.setTag(null);
    this.buttonConfirm.setTag(null);
    this.animationLoading.setTag(null);
    this.editName.setTag(null);
    this.editEmail.setTag(null);
    this.editPhone.setTag(null);
    this.editPassword.setTag(null);
    this.editConfirm.setTag(null);
    this.editAddress.setTag(null);
    // Slot 0 is the root RelativeLayout of the layout.
    this.mRelativeLayout = (android.widget.RelativeLayout) bindings[0];
    this.mRelativeLayout.setTag(null);
    this.mImageButtonOne = (android.widget.ImageButton) bindings[1];
    this.mImageButtonOne.setTag(null);
    this.mImageButtonTwo = (android.widget.ImageButton) bindings[2];
    this.mImageButtonTwo.setTag(null);
    this.textHint.setTag(null);
    // Marks the root so this binding can be found again from its view.
    setRootTag(root);
    // Sets bit 16 and requests the first bind, so every section of executeBindings runs once even
    // before a view model is set.
    invalidateAll();
  }

  /**
   * Sets flag 2, which makes the next bind reread avatarPlaceholderVisibility and apply it to
   * textHint's visibility.
   */
  private boolean onChangeViewModelAvatarPlaceholderVisibility(final ObservableInt observable, final int fieldId) {
    // Only fieldId 0 sets the bit; any other id returns false, leaves the mask untouched and
    // reports that nothing needs rebinding.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 11 (0x800); the next bind rereads bio and writes it into editEmail.
   */
  private boolean onChangeViewModelBio(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 1 (0x2); the next bind rereads progressVisibility and applies it to mImageButtonTwo.
   */
  private boolean onChangeViewModelProgressVisibility(final ObservableInt observable, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 12 (0x1000); the next bind rereads birthDateText and writes it into editPhone.
   */
  private boolean onChangeViewModelBirthDateText(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 14 (0x4000); the next bind rereads femaleTextColor and applies it to buttonCancel's
   * text.
   */
  private boolean onChangeViewModelFemaleTextColor(final ObservableInt observable, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 0 (0x1); the next bind rereads email and writes it into editPassword.
   */
  private boolean onChangeViewModelEmail(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 7 (0x80); the next bind rereads maleTextColor and applies it to buttonEdit's text.
   */
  private boolean onChangeViewModelMaleTextColor(final ObservableInt observable, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 10 (0x400); the next bind rereads femaleBackground and sets it as buttonCancel's
   * background.
   */
  private boolean onChangeViewModelFemaleBackground(final ObservableField<Drawable> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 8 (0x100); the next bind rereads otherTextColor and applies it to buttonConfirm's
   * text.
   */
  private boolean onChangeViewModelOtherTextColor(final ObservableInt observable, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 4 (0x10); the next bind rereads fullName and writes it into editConfirm.
   */
  private boolean onChangeViewModelFullName(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 5 (0x20); the next bind rereads maleBackground and sets it as buttonEdit's
   * background.
   */
  private boolean onChangeViewModelMaleBackground(final ObservableField<Drawable> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 6 (0x40); the next bind rereads phone and writes it into editAddress.
   */
  private boolean onChangeViewModelPhone(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 3 (0x8); the next bind rereads otherBackground and sets it as buttonConfirm's
   * background.
   */
  private boolean onChangeViewModelOtherBackground(final ObservableField<Drawable> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 9 (0x200); the next bind rereads initialLetter and writes it into textHint.
   */
  private boolean onChangeViewModelInitialLetter(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets flag 13 (0x2000); the next bind rereads userName and writes it into editName.
   */
  private boolean onChangeViewModelUserName(final ObservableField<String> Observable,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the view model, then sets flag 15; because 0x8000 is part of every section mask in
   * executeBindings, the next bind re-registers all fifteen observables, rebuilds the listeners
   * and rewrites every view. Passing null makes that bind write null text and listeners and zero
   * colors and visibility.
   */
  @Override
  public void setViewModel(final EditProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * Accepts only BR.viewModel and returns false for any other id so the caller knows the variable
   * is not used here; a value of the wrong type fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((EditProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * localFieldId is the slot given to updateRegistration in executeBindings, so case 0 is email,
   * case 1 progressVisibility, and so on to case 14 femaleTextColor; a slot outside 0 to 14
   * returns false.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelAvatarPlaceholderVisibility((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelOtherBackground((ObservableField<Drawable>) object, fieldId);
      case 4 :
        return onChangeViewModelFullName((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelMaleBackground((ObservableField<Drawable>) object, fieldId);
      case 6 :
        return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeViewModelMaleTextColor((ObservableInt) object, fieldId);
      case 8 :
        return onChangeViewModelOtherTextColor((ObservableInt) object, fieldId);
      case 9 :
        return onChangeViewModelInitialLetter((ObservableField<String>) object, fieldId);
      case 10 :
        return onChangeViewModelFemaleBackground((ObservableField<Drawable>) object, fieldId);
      case 11 :
        return onChangeViewModelBio((ObservableField<String>) object, fieldId);
      case 12 :
        return onChangeViewModelBirthDateText((ObservableField<String>) object, fieldId);
      case 13 :
        return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
      case 14 :
        return onChangeViewModelFemaleTextColor((ObservableInt) object, fieldId);
    }
    return false;
  }

  /**
   * Runs the pending work in two passes: first it reads the view-model values that the flagged
   * bits need, then it writes them to the views, so each view is touched only when its own field,
   * the view model or the whole binding changed.
   */
  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock, so a change that arrives while the views are
    // being written sets a fresh bit and is handled by the next bind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what a view receives when its section runs with a null view model or a
    // null observable: null for text, drawables and listeners, and 0 for colors and visibility.
    java.lang.String viewModelBioGet = null;
    java.lang.String viewModelUserNameGet = null;
    java.lang.String viewModelInitialLetterGet = null;
    java.lang.String viewModelBirthDateTextGet = null;
    java.lang.String viewModelEmailGet = null;
    java.lang.String viewModelPhoneGet = null;
    java.lang.String viewModelFullNameGet = null;
    android.graphics.drawable.Drawable viewModelFemaleBackgroundGet = null;
    android.graphics.drawable.Drawable viewModelMaleBackgroundGet = null;
    android.graphics.drawable.Drawable viewModelOtherBackgroundGet = null;
    int viewModelAvatarPlaceholderVisibilityGet = 0;
    int viewModelOtherTextColorGet = 0;
    int viewModelProgressVisibilityGet = 0;
    int viewModelFemaleTextColorGet = 0;
    int viewModelMaleTextColorGet = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelFullName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelInitialLetter = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelBirthDateText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelBio = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelMaleBackground = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelOtherBackground = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelFemaleBackground = null;
    ObservableInt viewModelAvatarPlaceholderVisibility = null;
    ObservableInt viewModelFemaleTextColor = null;
    ObservableInt viewModelMaleTextColor = null;
    ObservableInt viewModelProgressVisibility = null;
    ObservableInt viewModelOtherTextColor = null;
    SaveClickListener viewModelOnSaveClickedAndroidViewView = null;
    BackClickListener viewModelOnBackClickedAndroidViewView = null;
    MobileClickListener viewModelOnMobileClickedAndroidViewView = null;
    FemaleSelectedListener viewModelOnFemaleSelectedAndroidViewView = null;
    OtherSelectedListener viewModelOnOtherSelectedAndroidViewView = null;
    SuggestionsClickListener viewModelOnSuggestionsClickedAndroidViewView = null;
    ImagePickClickListener viewModelOnImagePickClickedAndroidViewView = null;
    BioClickListener viewModelOnBioClickedAndroidViewView = null;
    DateOfBirthClickListener viewModelOnDateOfBirthClickedAndroidViewView = null;
    MaleSelectedListener viewModelOnMaleSelectedAndroidViewView = null;
    EmailClickListener viewModelOnEmailClickedAndroidViewView = null;

    // 0x1ffff covers bits 0 to 16, so the read pass is skipped only when nothing is pending.
    if ((dirtyFlags & 0x1ffffL) != 0) {

            // read viewModel
            EditProfileViewModel viewModel = this.viewModel;

        // 0x18000 is flag 15 or flag 16, so listeners are rebuilt only for a new view model or a
        // full invalidation, never for a plain field change.
        if ((dirtyFlags & 0x18000L) != 0) {


                // With a null view model every listener local stays null and the write pass clears
                // each click handler; a non-null one yields the cached listener retargeted at it.
                if (viewModel != null) {
                    // read (viewModel::onOtherSelected)::viewModel
                    viewModelOnOtherSelectedAndroidViewView = (((mOtherSelectedListener == null) ? (mOtherSelectedListener = new OtherSelectedListener()) : mOtherSelectedListener).setViewModel(viewModel));
                    // read (viewModel::onFemaleSelected)::viewModel
                    viewModelOnFemaleSelectedAndroidViewView = (((mFemaleSelectedListener == null) ? (mFemaleSelectedListener = new FemaleSelectedListener()) : mFemaleSelectedListener).setViewModel(viewModel));
                    // read (viewModel::onDateOfBirthClicked)::viewModel
                    viewModelOnDateOfBirthClickedAndroidViewView = (((mDateOfBirthClickListener == null) ? (mDateOfBirthClickListener = new DateOfBirthClickListener()) : mDateOfBirthClickListener).setViewModel(viewModel));
                    // read (viewModel::onSaveClicked)::viewModel
                    viewModelOnSaveClickedAndroidViewView = (((mSaveClickListener == null) ? (mSaveClickListener = new SaveClickListener()) : mSaveClickListener).setViewModel(viewModel));
                    // read (viewModel::onMobileClicked)::viewModel
                    viewModelOnMobileClickedAndroidViewView = (((mMobileClickListener == null) ? (mMobileClickListener = new MobileClickListener()) : mMobileClickListener).setViewModel(viewModel));
                    // read (viewModel::onBioClicked)::viewModel
                    viewModelOnBioClickedAndroidViewView = (((mBioClickListener == null) ? (mBioClickListener = new BioClickListener()) : mBioClickListener).setViewModel(viewModel));
                    // read (viewModel::onImagePickClicked)::viewModel
                    viewModelOnImagePickClickedAndroidViewView = (((mImagePickClickListener == null) ? (mImagePickClickListener = new ImagePickClickListener()) : mImagePickClickListener).setViewModel(viewModel));
                    // read (viewModel::onMaleSelected)::viewModel
                    viewModelOnMaleSelectedAndroidViewView = (((mMaleSelectedListener == null) ? (mMaleSelectedListener = new MaleSelectedListener()) : mMaleSelectedListener).setViewModel(viewModel));
                    // read (viewModel::onBackClicked)::viewModel
                    viewModelOnBackClickedAndroidViewView = (((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).setViewModel(viewModel));
                    // read (viewModel::onEmailClicked)::viewModel
                    viewModelOnEmailClickedAndroidViewView = (((mEmailClickListener == null) ? (mEmailClickListener = new EmailClickListener()) : mEmailClickListener).setViewModel(viewModel));
                    // read (viewModel::onSuggestionsClicked)::viewModel
                    viewModelOnSuggestionsClickedAndroidViewView = (((mSuggestionsClickListener == null) ? (mSuggestionsClickListener = new SuggestionsClickListener()) : mSuggestionsClickListener).setViewModel(viewModel));
                }
        }
        // Each read section tests its own bit together with 0x18000. For example, an email change
        // sets 0x1, and 0x18001 & 0x1 is nonzero, so only this section and its write in the second
        // pass run.
        if ((dirtyFlags & 0x18001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Keeps slot 0 pointing at the current email observable, the slot that
                // onFieldChange case 0 routes to onChangeViewModelEmail; with a null view model
                // the slot is given null.
                updateRegistration(0, viewModelEmail);


                // A null observable leaves the default null text in place rather than failing on
                // get().
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // Mask 0x18002 is flag 1 plus the view-model and full-refresh bits.
        if ((dirtyFlags & 0x18002L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.progressVisibility;
                }
                // Slot 1 must match case 1 of onFieldChange, or progress changes would set the
                // wrong bit.
                updateRegistration(1, viewModelProgressVisibility);


                if (viewModelProgressVisibility != null) {
                    // read viewModel.progressVisibility.get()
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }
        }
        // Mask 0x18004 is flag 2; the value feeds textHint's visibility.
        if ((dirtyFlags & 0x18004L) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatarPlaceholderVisibility
                    viewModelAvatarPlaceholderVisibility = viewModel.avatarPlaceholderVisibility;
                }
                updateRegistration(2, viewModelAvatarPlaceholderVisibility);


                if (viewModelAvatarPlaceholderVisibility != null) {
                    // read viewModel.avatarPlaceholderVisibility.get()
                    viewModelAvatarPlaceholderVisibilityGet = viewModelAvatarPlaceholderVisibility.get();
                }
        }
        // Mask 0x18008 is flag 3; the drawable feeds buttonConfirm's background.
        if ((dirtyFlags & 0x18008L) != 0) {


                if (viewModel != null) {
                    // read viewModel.otherBackground
                    viewModelOtherBackground = viewModel.otherBackground;
                }
                updateRegistration(3, viewModelOtherBackground);


                if (viewModelOtherBackground != null) {
                    // read viewModel.otherBackground.get()
                    viewModelOtherBackgroundGet = viewModelOtherBackground.get();
                }
        }
        // Mask 0x18010 is flag 4; the text feeds editConfirm.
        if ((dirtyFlags & 0x18010L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.fullName;
                }
                updateRegistration(4, viewModelFullName);


                if (viewModelFullName != null) {
                    // read viewModel.fullName.get()
                    viewModelFullNameGet = viewModelFullName.get();
                }
        }
        // Mask 0x18020 is flag 5; the drawable feeds buttonEdit's background.
        if ((dirtyFlags & 0x18020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.maleBackground
                    viewModelMaleBackground = viewModel.maleBackground;
                }
                updateRegistration(5, viewModelMaleBackground);


                if (viewModelMaleBackground != null) {
                    // read viewModel.maleBackground.get()
                    viewModelMaleBackgroundGet = viewModelMaleBackground.get();
                }
        }
        // Mask 0x18040 is flag 6; the text feeds editAddress.
        if ((dirtyFlags & 0x18040L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(6, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        // Mask 0x18080 is flag 7; the color feeds buttonEdit's text.
        if ((dirtyFlags & 0x18080L) != 0) {


                if (viewModel != null) {
                    // read viewModel.maleTextColor
                    viewModelMaleTextColor = viewModel.maleTextColor;
                }
                updateRegistration(7, viewModelMaleTextColor);


                if (viewModelMaleTextColor != null) {
                    // read viewModel.maleTextColor.get()
                    viewModelMaleTextColorGet = viewModelMaleTextColor.get();
                }
        }
        // Mask 0x18100 is flag 8; the color feeds buttonConfirm's text.
        if ((dirtyFlags & 0x18100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.otherTextColor
                    viewModelOtherTextColor = viewModel.otherTextColor;
                }
                updateRegistration(8, viewModelOtherTextColor);


                if (viewModelOtherTextColor != null) {
                    // read viewModel.otherTextColor.get()
                    viewModelOtherTextColorGet = viewModelOtherTextColor.get();
                }
        }
        // Mask 0x18200 is flag 9; the text feeds textHint.
        if ((dirtyFlags & 0x18200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.initialLetter
                    viewModelInitialLetter = viewModel.initialLetter;
                }
                updateRegistration(9, viewModelInitialLetter);


                if (viewModelInitialLetter != null) {
                    // read viewModel.initialLetter.get()
                    viewModelInitialLetterGet = viewModelInitialLetter.get();
                }
        }
        // Mask 0x18400 is flag 10; the drawable feeds buttonCancel's background.
        if ((dirtyFlags & 0x18400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.femaleBackground
                    viewModelFemaleBackground = viewModel.femaleBackground;
                }
                updateRegistration(10, viewModelFemaleBackground);


                if (viewModelFemaleBackground != null) {
                    // read viewModel.femaleBackground.get()
                    viewModelFemaleBackgroundGet = viewModelFemaleBackground.get();
                }
        }
        // Mask 0x18800 is flag 11; the text feeds editEmail.
        if ((dirtyFlags & 0x18800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bio
                    viewModelBio = viewModel.bio;
                }
                updateRegistration(11, viewModelBio);


                if (viewModelBio != null) {
                    // read viewModel.bio.get()
                    viewModelBioGet = viewModelBio.get();
                }
        }
        // Mask 0x19000 is 0x1000 (flag 12) with 0x18000; the text feeds editPhone.
        if ((dirtyFlags & 0x19000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.birthDateText
                    viewModelBirthDateText = viewModel.birthDateText;
                }
                updateRegistration(12, viewModelBirthDateText);


                if (viewModelBirthDateText != null) {
                    // read viewModel.birthDateText.get()
                    viewModelBirthDateTextGet = viewModelBirthDateText.get();
                }
        }
        // Mask 0x1a000 is 0x2000 (flag 13) with 0x18000; the text feeds editName.
        if ((dirtyFlags & 0x1a000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(13, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        // Mask 0x1c000 is 0x4000 (flag 14) with 0x18000; the color feeds buttonCancel's text.
        if ((dirtyFlags & 0x1c000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.femaleTextColor
                    viewModelFemaleTextColor = viewModel.femaleTextColor;
                }
                updateRegistration(14, viewModelFemaleTextColor);


                if (viewModelFemaleTextColor != null) {
                    // read viewModel.femaleTextColor.get()
                    viewModelFemaleTextColorGet = viewModelFemaleTextColor.get();
                }
        }
    }
    // Wires clicks as follows: buttonSave to image pick, buttonCancel to female, buttonEdit to
    // male, buttonConfirm to other, animationLoading to suggestions, editEmail to bio, editPhone
    // to date of birth, editPassword to email, editAddress to mobile, mImageButtonOne to back and
    // mImageButtonTwo to save. editName and editConfirm get no listener here.
    if ((dirtyFlags & 0x18000L) != 0) {

        this.buttonSave.setOnClickListener(viewModelOnImagePickClickedAndroidViewView);
        this.buttonCancel.setOnClickListener(viewModelOnFemaleSelectedAndroidViewView);
        this.buttonEdit.setOnClickListener(viewModelOnMaleSelectedAndroidViewView);
        this.buttonConfirm.setOnClickListener(viewModelOnOtherSelectedAndroidViewView);
        this.animationLoading.setOnClickListener(viewModelOnSuggestionsClickedAndroidViewView);
        this.editEmail.setOnClickListener(viewModelOnBioClickedAndroidViewView);
        this.editPhone.setOnClickListener(viewModelOnDateOfBirthClickedAndroidViewView);
        this.editPassword.setOnClickListener(viewModelOnEmailClickedAndroidViewView);
        this.editAddress.setOnClickListener(viewModelOnMobileClickedAndroidViewView);
        this.mImageButtonOne.setOnClickListener(viewModelOnBackClickedAndroidViewView);
        this.mImageButtonTwo.setOnClickListener(viewModelOnSaveClickedAndroidViewView);
    }
    // Each write uses the same mask as its read section, so a value is applied only in a bind that
    // actually read it.
    if ((dirtyFlags & 0x1c000L) != 0) {

        this.buttonCancel.setTextColor(viewModelFemaleTextColorGet);
    }
    // The background goes through the data-binding adapter rather than a direct setter; with a
    // null view model the drawable passed is null.
    if ((dirtyFlags & 0x18400L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonCancel, viewModelFemaleBackgroundGet);
    }
    if ((dirtyFlags & 0x18080L) != 0) {

        this.buttonEdit.setTextColor(viewModelMaleTextColorGet);
    }
    if ((dirtyFlags & 0x18020L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonEdit, viewModelMaleBackgroundGet);
    }
    if ((dirtyFlags & 0x18100L) != 0) {

        this.buttonConfirm.setTextColor(viewModelOtherTextColorGet);
    }
    if ((dirtyFlags & 0x18008L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonConfirm, viewModelOtherBackgroundGet);
    }
    // editName shows userName, not fullName; fullName goes to editConfirm further down.
    if ((dirtyFlags & 0x1a000L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelUserNameGet);
    }
    if ((dirtyFlags & 0x18800L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, viewModelBioGet);
    }
    if ((dirtyFlags & 0x19000L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, viewModelBirthDateTextGet);
    }
    if ((dirtyFlags & 0x18001L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, viewModelEmailGet);
    }
    if ((dirtyFlags & 0x18010L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editConfirm, viewModelFullNameGet);
    }
    if ((dirtyFlags & 0x18040L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress, viewModelPhoneGet);
    }
    // The save button's visibility follows progressVisibility, so the view model can hide it while
    // work is in progress.
    if ((dirtyFlags & 0x18002L) != 0) {

        this.mImageButtonTwo.setVisibility(viewModelProgressVisibilityGet);
    }
    if ((dirtyFlags & 0x18200L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, viewModelInitialLetterGet);
    }
    // textHint takes both its text (initialLetter) and its visibility
    // (avatarPlaceholderVisibility), each under its own bit.
    if ((dirtyFlags & 0x18004L) != 0) {

        this.textHint.setVisibility(viewModelAvatarPlaceholderVisibilityGet);
    }
  }

  /**
   * Reports true while any bit is set, including the bit 16 left by the constructor until the
   * first bind runs.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Assigns 0x10000 rather than OR-ing it, which drops any other pending bits; nothing is lost,
   * because bit 16 is in every section mask and the next bind rereads every field.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.progressVisibility
        flag 2 (0x4L): viewModel.avatarPlaceholderVisibility
        flag 3 (0x8L): viewModel.otherBackground
        flag 4 (0x10L): viewModel.fullName
        flag 5 (0x20L): viewModel.maleBackground
        flag 6 (0x40L): viewModel.phone
        flag 7 (0x80L): viewModel.maleTextColor
        flag 8 (0x100L): viewModel.otherTextColor
        flag 9 (0x200L): viewModel.initialLetter
        flag 10 (0x400L): viewModel.femaleBackground
        flag 11 (0x800L): viewModel.bio
        flag 12 (0x1000L): viewModel.birthDateText
        flag 13 (0x2000L): viewModel.userName
        flag 14 (0x4000L): viewModel.femaleTextColor
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/



    public static class SuggestionsClickListener implements android.view.View.OnClickListener {
        /**
         * The view model this listener forwards to, replaced on each full rebind.
         */
        private EditProfileViewModel mViewModel;

        /**
         * Returns null for a null view model so the binding can pass the result straight to
         * setOnClickListener and clear the handler; the field is still overwritten with null.
         */
        public SuggestionsClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards the clicked view to onSuggestionsClicked; the binding attaches this listener
         * only while mViewModel is non-null.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onSuggestionsClicked(arg0);
        }
    }

    public static class FemaleSelectedListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        /**
         * Same contract as the other listeners: returns this for a non-null view model and null
         * otherwise.
         */
        public FemaleSelectedListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards the clicked view to onFemaleSelected; attached to buttonCancel.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onFemaleSelected(arg0);
        }
    }

    public static class DateOfBirthClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public DateOfBirthClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onDateOfBirthClicked; attached to editPhone.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onDateOfBirthClicked(arg0);
        }
    }

    public static class SaveClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public SaveClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onSaveClicked; attached to mImageButtonTwo.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onSaveClicked(arg0);
        }
    }

    public static class MobileClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public MobileClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onMobileClicked; attached to editAddress.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onMobileClicked(arg0);
        }
    }

    public static class BioClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public BioClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onBioClicked; attached to editEmail.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onBioClicked(arg0);
        }
    }

    public static class ImagePickClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public ImagePickClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onImagePickClicked; attached to buttonSave.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onImagePickClicked(arg0);
        }
    }

    public static class MaleSelectedListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public MaleSelectedListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onMaleSelected; attached to buttonEdit.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onMaleSelected(arg0);
        }
    }

    public static class BackClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public BackClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onBackClicked; attached to mImageButtonOne.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onBackClicked(arg0);
        }
    }

    public static class EmailClickListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public EmailClickListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onEmailClicked; attached to editPassword.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onEmailClicked(arg0);
        }
    }

    public static class OtherSelectedListener implements android.view.View.OnClickListener {
        private EditProfileViewModel mViewModel;

        public OtherSelectedListener setViewModel(EditProfileViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards to onOtherSelected; attached to buttonConfirm.
         */
        @Override
        public void onClick(android.view.View arg0) {

            this.mViewModel.onOtherSelected(arg0);
        }
    }
}
