/*
 * Maps inflated layout resources to binding objects for the data binding runtime. A static
 * SparseIntArray turns each of 177 R.layout ids into an index from 1 to 177. getDataBinder looks
 * that index up, reads the root view's tag and passes both to one of four switch methods picked by
 * (index - 1) / 50; that method checks the tag and constructs the binding. getLayoutId goes the
 * other way, from a "layout/<name>_0" tag back to an id, using reflection on R.layout. The table
 * is filled once in the static initializer and only read after that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ui.binding.AddContactsBindingImpl;
import app.ui.binding.AlertDialogBinding;
import app.ui.binding.AlertDialogBinding2;
import app.ui.binding.AlertDialogBinding3;
import app.ui.binding.AnswerOptionBinding;
import app.ui.binding.ArchiveDialogBinding;
import app.ui.binding.ArchiveSwipeBinding;
import app.ui.binding.AttachmentMenuBinding;
import app.ui.binding.BabbleRequestSearchBinding;
import app.ui.binding.WeldatroMallBillingBinding;
import app.ui.binding.UserSearchBinding;
import app.ui.binding.BabblersBindingImpl;
import app.ui.binding.BabblersSearchBinding;
import app.ui.binding.BackupBinding;
import app.ui.binding.BackupRestoreBinding;
import app.ui.binding.BlockedUserBinding;
import app.ui.binding.BlockedUsersBindingImpl;
import app.ui.binding.BottomNavigationBinding;
import app.ui.binding.ActionButtonsBinding2;
import app.ui.binding.ActionButtonsBinding3;
import app.ui.binding.CallBinding;
import app.ui.binding.CallHistoryBinding;
import app.ui.binding.CallHistoryBindingImpl;
import app.ui.binding.CallLogItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.CardPaymentBinding;
import app.ui.binding.CardTypeBindingImpl;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ChatFragmentBinding;
import app.ui.binding.ChatImageMessageBinding;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ChatLinkMessageBinding;
import app.ui.binding.ChatListItemBinding;
import app.ui.binding.ChatMessageBinding;
import app.ui.binding.ChatMessageBinding2;
import app.ui.binding.ChatMessageBinding3;
import app.ui.binding.ChatAudioMessageBinding;
import app.ui.binding.ChatListBinding;
import app.ui.binding.ChatOptionsBinding;
import app.ui.binding.ChatSettingsBinding;
import app.ui.binding.ChatSettingsBinding2;
import app.ui.binding.ChatsListBinding;
import app.ui.binding.ChooseLanguageBinding;
import app.ui.binding.CoinsBillingBinding;
import app.ui.binding.CoinsBindingImpl;
import app.ui.binding.CompressionProgressBinding;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.ConfirmDialogBinding3;
import app.ui.binding.ConfirmDialogBinding4;
import app.ui.binding.ConfirmDialogBinding5;
import app.ui.binding.ConfirmDialogBinding6;
import app.ui.binding.CongratulationBinding;
import app.ui.binding.ConnectedSearchBinding;
import app.ui.binding.ConnectedUserItemBinding;
import app.ui.binding.ContactDetailsBinding;
import app.ui.binding.ContactInviteBinding;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.ContactItemBinding2;
import app.ui.binding.ContactItemBinding4;
import app.ui.binding.ContactRequestBinding;
import app.ui.binding.ContactsBinding;
import app.ui.binding.ContactsSyncBinding;
import app.ui.binding.DateAudioBindingImpl;
import app.ui.binding.DeactivateAccountBinding;
import app.ui.binding.DisableFriendBinding;
import app.ui.binding.DocumentMessageBinding;
import app.ui.binding.DocumentMessageBinding2;
import app.ui.binding.FailedMessageBinding;
import app.ui.binding.FollowersSearchBinding;
import app.ui.binding.ForwardMessageItemBinding;
import app.ui.binding.FragmentChatsBinding;
import app.ui.binding.FragmentGroupInfoBinding;
import app.ui.binding.FriendAudioMessageBinding;
import app.ui.binding.FriendImageMessageBinding;
import app.ui.binding.FriendVideoMessageBinding;
import app.ui.binding.GalleryDirectoryBinding;
import app.ui.binding.GiftBillingBinding;
import app.ui.binding.GiftMessageItemBinding;
import app.ui.binding.GroupInfoBinding;
import app.ui.binding.GroupMemberItemBinding;
import app.ui.binding.GroupMemberOptionsBinding;
import app.ui.binding.GroupParticipantsBinding;
import app.ui.binding.GroupParticipantsBinding2;
import app.ui.binding.ImagePickerBinding;
import app.ui.binding.ImageViewerBinding2;
import app.ui.binding.InviteItemBinding;
import app.ui.binding.InviteMemberBinding;
import app.ui.binding.InviteUserBindingImpl;
import app.ui.binding.LanguageItemBinding;
import app.ui.binding.LocationItemBinding;
import app.ui.binding.LocationMessageBindingImpl;
import app.ui.binding.LocationMessageItemBinding;
import app.ui.binding.LocationSearchBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginBinding2;
import app.ui.binding.LoginBinding3;
import app.ui.binding.MallBinding;
import app.ui.binding.MediaPreviewBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.MessageOptionsBinding;
import app.ui.binding.MessageStatusBindingImpl;
import app.ui.binding.MoneyStoreBinding;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.OfferItemBinding;
import app.ui.binding.PendingUserBinding;
import app.ui.binding.PersonCardBinding;
import app.ui.binding.PhoneEntryBinding;
import app.ui.binding.PhoneItemBinding;
import app.ui.binding.PhoneNumberBinding;
import app.ui.binding.PincodeBinding;
import app.ui.binding.PincodeBinding2;
import app.ui.binding.PlanItemBinding;
import app.ui.binding.PremiumBinding;
import app.ui.binding.PrivacyOptionsBinding;
import app.ui.binding.PrivacySettingsBinding;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.ProfileDetailsBinding;
import app.ui.binding.ProfileEditBinding;
import app.ui.binding.ProfileHeaderBinding3;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.ProfileItemBinding2;
import app.ui.binding.ProfileItemBinding3;
import app.ui.binding.PaymentCardsBindingImpl;
import app.ui.binding.RemoveBabblerBinding;
import app.ui.binding.ReportIssueBindingImpl;
import app.ui.binding.RewardItemBinding;
import app.ui.binding.RewardProfileBinding;
import app.ui.binding.RewardsBinding;
import app.ui.binding.SendCoinsBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.SettingsBinding5;
import app.ui.binding.SignUpBinding;
import app.ui.binding.SignUpBinding2;
import app.ui.binding.SignUpOptionsBinding;
import app.ui.binding.SignUpStepperBinding;
import app.ui.binding.SearchTabBinding;
import app.ui.binding.StatusItemBinding;
import app.ui.binding.StickerGridBinding;
import app.ui.binding.StickerListBinding;
import app.ui.binding.StickerListBinding2;
import app.ui.binding.StickerPackBinding;
import app.ui.binding.StickerPackItemBinding;
import app.ui.binding.StoreBinding;
import app.ui.binding.StoreCoinsBindingImpl;
import app.ui.binding.SubscriptionPlanBinding;
import app.ui.binding.SubscriptionPlanBinding2;
import app.ui.binding.SurveyItemBinding;
import app.ui.binding.SyncContactsBindingImpl;
import app.ui.binding.TabPagerBinding2;
import app.ui.binding.TabPagerBinding3;
import app.ui.binding.TabbedViewPagerBinding;
import app.ui.binding.TagListBinding;
import app.ui.binding.TermsBindingImpl;
import app.ui.binding.TickItemBinding;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.ToolbarRecyclerBinding2;
import app.ui.binding.ToolbarTabsBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.TransactionItemBinding2;
import app.ui.binding.TranslateLanguageBinding;
import app.ui.binding.TranslationItemBinding;
import app.ui.binding.UpdateAppBindingImpl;
import app.ui.binding.UserInfoItemBinding;
import app.ui.binding.UserInviteBinding;
import app.ui.binding.UserListBinding;
import app.ui.binding.UserListBinding2;
import app.ui.binding.UserListForwardBinding;
import app.ui.binding.UserPicItemBinding;
import app.ui.binding.VerifyOtpBinding;
import app.ui.binding.VideoCallBinding;
import app.ui.binding.VideoMessageBinding;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.VideoPreviewBindingImpl;
import app.ui.binding.ContactsFragmentBindingImpl;
import app.ui.binding.CustomCameraBinding;
import app.ui.binding.WebViewBinding2;

import com.weldatro.BR;
import com.weldatro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout appears in two places that must agree: a put in the static block that gives it an
 * index, and a case with that index in the group method covering it. Adding a layout means taking
 * the next free index, 178, adding the put, and adding the case in bindFourthGroup, since (178 -
 * 1) / 50 is 3. A put without a matching case makes getDataBinder return null for a tagged view of
 * that layout, while getLayoutId still reports its id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the dense indexes the switches use.
     * SparseIntArray.get returns 0 for a missing key, and no entry stores 0, so 0 from this table
     * means the layout is not handled here. Each of the three methods that read the table treats a
     * value of 0 or below as unknown.
     */
    private static final SparseIntArray layoutIds;

    /**
     * Builds the binding for indexes 1 to 50. Each case accepts only the exact tag
     * "layout/<name>_0" for its own layout and throws IllegalArgumentException on any other tag. A
     * view inflated from a different layout, or carrying a tag set by other code, therefore fails
     * here instead of receiving a binding built for the wrong view tree. The caller has already
     * excluded a null tag.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int index, Object tag) {
        // The switch runs on the dense index rather than on the resource id because the (index -
        // 1) / 50 grouping in getDataBinder relies on consecutive numbers starting at 1.
        switch (index) {
            case 1:
                // The literal is on the left of equals, so the test works for any tag object. A
                // non-String tag, such as an Integer stored with setTag, fails the comparison and
                // falls through to the throw below instead of raising a ClassCastException.
                if ("layout/activity_account_settings_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                // The message names the layout and echoes the tag that was received. For example,
                // a root tagged "layout-land/activity_account_settings_0" ends up here, because
                // only the "layout/" form is listed for index 1.
                throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_add_participant_0".equals(tag)) {
                    return new ContactsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_participant is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_babble_ulock_0".equals(tag)) {
                    // activity_account_settings, activity_babble_ulock and activity_settings
                    // (indexes 1, 3 and 24) each construct a different numbered SettingsBinding
                    // class, so a change to one of these cases leaves the other two screens bound
                    // as before.
                    return new SettingsBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_babble_ulock is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_babblers_connected_0".equals(tag)) {
                    return new TabbedViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_babblers_connected is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_billing_details_0".equals(tag)) {
                    return new ToolbarTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_billing_details is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_blocked_user_0".equals(tag)) {
                    return new BlockedUsersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_blocked_user is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_call_history_0".equals(tag)) {
                    return new CallHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_call_history is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_change_password_0".equals(tag)) {
                    return new ChangePasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_chat_backup_0".equals(tag)) {
                    return new BackupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_backup is invalid. Received: " + tag);
            case 10:
                // activity_contact_list here and fragment_contact_list at index 129 are separate
                // layouts with separate bindings. Their tags differ before the "_0", so a view
                // from one never passes the other's check.
                if ("layout/activity_contact_list_0".equals(tag)) {
                    return new ContactsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_custom_camera_0".equals(tag)) {
                    return new CustomCameraBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_custom_camera is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_dashboard_0".equals(tag)) {
                    return new BottomNavigationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_deactivation_and_deletion_0".equals(tag)) {
                    return new DeactivateAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_deactivation_and_deletion is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_forward_to_0".equals(tag)) {
                    return new UserListForwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forward_to is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_gallery_with_directory_0".equals(tag)) {
                    return new GalleryDirectoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_gallery_with_directory is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_grid_view_0".equals(tag)) {
                    // activity_grid_view and activity_setup_security_question (index 25) use two
                    // distinct toolbar-and-recycler binding classes. The numeric suffix separates
                    // the types, and each case constructs only its own.
                    return new ToolbarRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_grid_view is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_pass_code_0".equals(tag)) {
                    // The activity pass code screen gets PincodeBinding, while fragment_pass_code
                    // at index 148 gets PincodeBinding2. The two layouts are told apart only by
                    // their tags.
                    return new PincodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pass_code is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_payment_0".equals(tag)) {
                    return new PaymentCardsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_payment_support_0".equals(tag)) {
                    return new ReportIssueBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment_support is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_polfish_0".equals(tag)) {
                    return new SurveyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_polfish is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_restore_0".equals(tag)) {
                    // Three restore layouts take three different bindings: activity_restore here,
                    // activity_restore_data at index 22 with LoginBinding2, and fragment_restore
                    // at index 153 with LoginBinding3. The binding type is set by the case, not by
                    // the layout's name.
                    return new BackupRestoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_restore_data_0".equals(tag)) {
                    return new LoginBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_restore_data is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_send_location_0".equals(tag)) {
                    return new LocationSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new SettingsBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_setup_security_question_0".equals(tag)) {
                    return new ToolbarRecyclerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setup_security_question is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_show_image_0".equals(tag)) {
                    return new ImageViewerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_show_image is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_sign_up_0".equals(tag)) {
                    return new SignUpStepperBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            case 28:
                // The binding type for a layout need not echo its name: activity_splash yields
                // SignUpBinding. To learn or change what a screen receives, read or edit this case
                // rather than searching by class name.
                if ("layout/activity_splash_0".equals(tag)) {
                    return new SignUpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_stickers_0".equals(tag)) {
                    // activity_stickers constructs TabPagerBinding3, and fragment_notification at
                    // index 144 constructs TabPagerBinding2. Changing one of these types does not
                    // affect the other layout.
                    return new TabPagerBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_stickers is invalid. Received: " + tag);
            case 30:
                if ("layout/activity_store_0".equals(tag)) {
                    return new StoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
            case 31:
                if ("layout/activity_terms_0".equals(tag)) {
                    return new TermsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_update_app_0".equals(tag)) {
                    return new UpdateAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_update_app is invalid. Received: " + tag);
            case 33:
                if ("layout/adapter_add_group_info_selected_participants_0".equals(tag)) {
                    // The three numbered ProfileItemBinding types belong to three layouts: index
                    // 33 here, index 34 for adapter_add_participant and index 64 for
                    // adapter_search_accounts. Each case constructs only its own type.
                    return new ProfileItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_group_info_selected_participants is invalid. Received: " + tag);
            case 34:
                if ("layout/adapter_add_participant_0".equals(tag)) {
                    return new ProfileItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_add_participant is invalid. Received: " + tag);
            case 35:
                if ("layout/adapter_audio_call_0".equals(tag)) {
                    return new CallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_audio_call is invalid. Received: " + tag);
            case 36:
                if ("layout/adapter_babble_requests_0".equals(tag)) {
                    return new PersonCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_babble_requests is invalid. Received: " + tag);
            case 37:
                if ("layout/adapter_babblers_and_connected_layout_0".equals(tag)) {
                    return new ConnectedUserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_babblers_and_connected_layout is invalid. Received: " + tag);
            case 38:
                // Index 38 is out of name order with its neighbours. That order has no effect:
                // only the match between this case number and the put for the same layout in the
                // static block matters.
                if ("layout/adapter_weldatro_mall_billing_0".equals(tag)) {
                    return new TransactionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_weldatro_mall_billing is invalid. Received: " + tag);
            case 39:
                if ("layout/adapter_billing_details_0".equals(tag)) {
                    return new TransactionItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_billing_details is invalid. Received: " + tag);
            case 40:
                if ("layout/adapter_blocked_user_0".equals(tag)) {
                    return new BlockedUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_blocked_user is invalid. Received: " + tag);
            case 41:
                // adapter_call_history yields ChatItemBinding. activity_call_history (index 7) and
                // swipe_menu_layout_call_history (index 175) yield the two CallHistory binding
                // types, so editing any one of these three cases leaves the other two layouts
                // unchanged.
                if ("layout/adapter_call_history_0".equals(tag)) {
                    return new ChatItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_call_history is invalid. Received: " + tag);
            case 42:
                if ("layout/adapter_call_info_0".equals(tag)) {
                    return new CallLogItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_call_info is invalid. Received: " + tag);
            case 43:
                if ("layout/adapter_card_0".equals(tag)) {
                    return new CardItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_card is invalid. Received: " + tag);
            case 44:
                if ("layout/adapter_card_type_0".equals(tag)) {
                    return new CardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_card_type is invalid. Received: " + tag);
            case 45:
                if ("layout/adapter_chat_date_0".equals(tag)) {
                    // adapter_chat_date is bound with DateAudioBindingImpl. The pairing exists
                    // only in this case, so a different binding class for chat date rows is set
                    // here.
                    return new DateAudioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_chat_date is invalid. Received: " + tag);
            case 46:
                if ("layout/adapter_chat_message_friend_layout_0".equals(tag)) {
                    // Friend and user variants of a chat message are separate layouts with
                    // separate binding types: index 46 builds ChatLinkMessageBinding and index 47
                    // builds ChatMessageBinding2.
                    return new ChatLinkMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_chat_message_friend_layout is invalid. Received: " + tag);
            case 47:
                if ("layout/adapter_chat_message_user_layout_0".equals(tag)) {
                    return new ChatMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_chat_message_user_layout is invalid. Received: " + tag);
            case 48:
                if ("layout/adapter_chats_0".equals(tag)) {
                    return new ChatListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_chats is invalid. Received: " + tag);
            case 49:
                if ("layout/adapter_choose_language_0".equals(tag)) {
                    return new LanguageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_choose_language is invalid. Received: " + tag);
            // Index 50 is the last one routed to this method: (50 - 1) / 50 is 0, while 51 gives 1
            // and goes to bindSecondGroup.
            case 50:
                if ("layout/adapter_contact_send_0".equals(tag)) {
                    return new UserInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_contact_send is invalid. Received: " + tag);
            // Reached only for an index outside 1 to 50. getDataBinder picks this method only when
            // (index - 1) / 50 is 0, so it never passes such an index. The method returns null
            // here rather than throwing.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for indexes 51 to 100, with the same rule as bindFirstGroup. An exact
     * "layout/<name>_0" match constructs the binding, and any other non-null tag throws
     * IllegalArgumentException naming the expected layout.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // Index 51 is the first one handled here, since (51 - 1) / 50 = 1 selects this method
            // in getDataBinder.
            case 51:
                if ("layout/adapter_contact_user_0".equals(tag)) {
                    return new UserPicItemBinding(component, view);
                }
                // Matching is exact, not by prefix. A root tagged
                // "layout/adapter_contact_user_info_0", the layout at index 52, would fail this
                // check if it were looked up under index 51, even though its tag begins with the
                // same text.
                throw new IllegalArgumentException("The tag for adapter_contact_user is invalid. Received: " + tag);
            case 52:
                if ("layout/adapter_contact_user_info_0".equals(tag)) {
                    return new PhoneItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_contact_user_info is invalid. Received: " + tag);
            case 53:
                if ("layout/adapter_gift_billing_0".equals(tag)) {
                    return new RewardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_gift_billing is invalid. Received: " + tag);
            case 54:
                if ("layout/adapter_group_call_selected_members_0".equals(tag)) {
                    return new ContactRequestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_group_call_selected_members is invalid. Received: " + tag);
            case 55:
                if ("layout/adapter_group_info_members_0".equals(tag)) {
                    return new GroupMemberItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_group_info_members is invalid. Received: " + tag);
            case 56:
                if ("layout/adapter_group_members_for_calls_0".equals(tag)) {
                    return new ContactItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_group_members_for_calls is invalid. Received: " + tag);
            case 57:
                if ("layout/adapter_image_preview_0".equals(tag)) {
                    return new VideoPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_image_preview is invalid. Received: " + tag);
            case 58:
                if ("layout/adapter_invite_contacts_0".equals(tag)) {
                    return new InviteUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_invite_contacts is invalid. Received: " + tag);
            case 59:
                if ("layout/adapter_mall_0".equals(tag)) {
                    return new OfferItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_mall is invalid. Received: " + tag);
            case 60:
                if ("layout/adapter_message_read_by_delivered_to_status_0".equals(tag)) {
                    return new StatusItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_message_read_by_delivered_to_status is invalid. Received: " + tag);
            case 61:
                if ("layout/adapter_my_stickers_0".equals(tag)) {
                    return new StickerPackItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_my_stickers is invalid. Received: " + tag);
            case 62:
                if ("layout/adapter_nearby_places_0".equals(tag)) {
                    return new LocationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_nearby_places is invalid. Received: " + tag);
            case 63:
                if ("layout/adapter_notification_list_0".equals(tag)) {
                    // adapter_notification_list constructs GiftMessageItemBinding. Which binding a
                    // notification row gets is decided here alone.
                    return new GiftMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_notification_list is invalid. Received: " + tag);
            case 64:
                if ("layout/adapter_search_accounts_0".equals(tag)) {
                    return new ProfileItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_search_accounts is invalid. Received: " + tag);
            case 65:
                if ("layout/adapter_security_questions_0".equals(tag)) {
                    return new AnswerOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_security_questions is invalid. Received: " + tag);
            case 66:
                if ("layout/adapter_selected_contact_user_0".equals(tag)) {
                    return new PendingUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_selected_contact_user is invalid. Received: " + tag);
            case 67:
                if ("layout/adapter_selected_contacts_to_send_0".equals(tag)) {
                    return new ContactInviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_selected_contacts_to_send is invalid. Received: " + tag);
            case 68:
                if ("layout/adapter_selected_participants_0".equals(tag)) {
                    return new ContactItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_selected_participants is invalid. Received: " + tag);
            case 69:
                if ("layout/adapter_star_chat_subscription_plan_0".equals(tag)) {
                    return new PlanItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_star_chat_subscription_plan is invalid. Received: " + tag);
            case 70:
                if ("layout/adapter_store_money_coins_0".equals(tag)) {
                    return new CoinsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_store_money_coins is invalid. Received: " + tag);
            case 71:
                if ("layout/adapter_store_money_list_0".equals(tag)) {
                    return new StoreCoinsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_store_money_list is invalid. Received: " + tag);
            case 72:
                if ("layout/adapter_translate_languages_0".equals(tag)) {
                    return new TickItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_translate_languages is invalid. Received: " + tag);
            case 73:
                if ("layout/adapter_video_call_0".equals(tag)) {
                    return new VideoCallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_video_call is invalid. Received: " + tag);
            // The chat message layouts from 74 to 87 come in friend and user pairs, and each side
            // has its own binding type. A change to one side of a pair leaves the other side as it
            // is.
            case 74:
                if ("layout/chat_message_audio_friend_layout_0".equals(tag)) {
                    return new FriendAudioMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_audio_friend_layout is invalid. Received: " + tag);
            case 75:
                if ("layout/chat_message_audio_user_layout_0".equals(tag)) {
                    return new ChatAudioMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_audio_user_layout is invalid. Received: " + tag);
            case 76:
                if ("layout/chat_message_contact_friend_layout_0".equals(tag)) {
                    return new ForwardMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_contact_friend_layout is invalid. Received: " + tag);
            case 77:
                if ("layout/chat_message_contact_user_layout_0".equals(tag)) {
                    return new ChatMessageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_contact_user_layout is invalid. Received: " + tag);
            case 78:
                if ("layout/chat_message_document_friend_layout_0".equals(tag)) {
                    return new DocumentMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_document_friend_layout is invalid. Received: " + tag);
            case 79:
                if ("layout/chat_message_document_user_layout_0".equals(tag)) {
                    return new DocumentMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_document_user_layout is invalid. Received: " + tag);
            case 80:
                // Image messages follow the same split: the friend layout at 80 builds
                // FriendImageMessageBinding and the user layout at 81 builds MessageItemBinding.
                if ("layout/chat_message_image_layout_friend_0".equals(tag)) {
                    return new FriendImageMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_image_layout_friend is invalid. Received: " + tag);
            case 81:
                if ("layout/chat_message_image_layout_user_0".equals(tag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_image_layout_user is invalid. Received: " + tag);
            case 82:
                if ("layout/chat_message_location_layout_friend_0".equals(tag)) {
                    return new LocationMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_location_layout_friend is invalid. Received: " + tag);
            case 83:
                if ("layout/chat_message_location_layout_user_0".equals(tag)) {
                    return new LocationMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_location_layout_user is invalid. Received: " + tag);
            case 84:
                if ("layout/chat_message_sticker_layout_friend_0".equals(tag)) {
                    return new ChatMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_sticker_layout_friend is invalid. Received: " + tag);
            case 85:
                if ("layout/chat_message_sticker_layout_user_0".equals(tag)) {
                    return new ChatImageMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_sticker_layout_user is invalid. Received: " + tag);
            case 86:
                if ("layout/chat_message_video_layout_friend_0".equals(tag)) {
                    return new FriendVideoMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_video_layout_friend is invalid. Received: " + tag);
            case 87:
                if ("layout/chat_message_video_layout_user_0".equals(tag)) {
                    return new VideoMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_video_layout_user is invalid. Received: " + tag);
            case 88:
                if ("layout/dialog_add_security_0".equals(tag)) {
                    return new ArchiveDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_security is invalid. Received: " + tag);
            case 89:
                if ("layout/dialog_chat_more_options_0".equals(tag)) {
                    return new ChatOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_more_options is invalid. Received: " + tag);
            case 90:
                if ("layout/dialog_clear_chat_0".equals(tag)) {
                    // The clear chat, delete chat, disable translation, enable translation and
                    // logout dialogs (indexes 90, 93, 94, 96 and 105) each construct a different
                    // ConfirmDialogBinding class. Editing one of these cases does not affect the
                    // other dialogs.
                    return new ConfirmDialogBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_clear_chat is invalid. Received: " + tag);
            case 91:
                if ("layout/dialog_compression_video_0".equals(tag)) {
                    return new CompressionProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_compression_video is invalid. Received: " + tag);
            case 92:
                if ("layout/dialog_create_group_and_new_conversation_0".equals(tag)) {
                    // dialog_create_group_and_new_conversation and dialog_group_image_chooser
                    // (index 98) use two distinct ActionButtons binding classes, chosen case by
                    // case.
                    return new ActionButtonsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_group_and_new_conversation is invalid. Received: " + tag);
            case 93:
                if ("layout/dialog_delete_chat_0".equals(tag)) {
                    return new ConfirmDialogBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete_chat is invalid. Received: " + tag);
            case 94:
                if ("layout/dialog_disable_translation_0".equals(tag)) {
                    return new ConfirmDialogBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_disable_translation is invalid. Received: " + tag);
            case 95:
                if ("layout/dialog_disable_two_step_verification_0".equals(tag)) {
                    return new DisableFriendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_disable_two_step_verification is invalid. Received: " + tag);
            case 96:
                if ("layout/dialog_enable_translation_0".equals(tag)) {
                    return new ConfirmDialogBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_enable_translation is invalid. Received: " + tag);
            case 97:
                if ("layout/dialog_gifting_coins_0".equals(tag)) {
                    return new SendCoinsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gifting_coins is invalid. Received: " + tag);
            case 98:
                if ("layout/dialog_group_image_chooser_0".equals(tag)) {
                    return new ActionButtonsBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_group_image_chooser is invalid. Received: " + tag);
            case 99:
                if ("layout/dialog_group_info_more_option_0".equals(tag)) {
                    return new GroupMemberOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_group_info_more_option is invalid. Received: " + tag);
            // Index 100 still belongs to this method, since (100 - 1) / 50 is 1. Index 101 moves
            // to bindThirdGroup.
            case 100:
                if ("layout/dialog_image_chooser_0".equals(tag)) {
                    return new MessageOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_image_chooser is invalid. Received: " + tag);
            // Reached only for an index outside 51 to 100, which getDataBinder never sends here.
            // The method returns null in that case.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for indexes 101 to 150. It uses the same exact-tag check as the other
     * group methods and throws IllegalArgumentException when a non-null tag differs from the one
     * listed for the index.
     */
    private final ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // (101 - 1) / 50 = 2, so 101 is the first index dispatched to this method.
            case 101:
                if ("layout/dialog_image_picker_0".equals(tag)) {
                    return new ImagePickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
            case 102:
                if ("layout/dialog_last_seen_status_0".equals(tag)) {
                    return new PrivacyOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_last_seen_status is invalid. Received: " + tag);
            case 103:
                if ("layout/dialog_leave_group_0".equals(tag)) {
                    // The leave group, make group admin and remove user group dialogs (indexes
                    // 103, 106 and 109) build three distinct AlertDialogBinding classes. Each one
                    // is chosen only by its own case.
                    return new AlertDialogBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_leave_group is invalid. Received: " + tag);
            case 104:
                if ("layout/dialog_login_account_change_options_0".equals(tag)) {
                    return new SignUpOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login_account_change_options is invalid. Received: " + tag);
            case 105:
                if ("layout/dialog_logout_0".equals(tag)) {
                    return new ConfirmDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
            case 106:
                if ("layout/dialog_make_group_admin_0".equals(tag)) {
                    return new AlertDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_make_group_admin is invalid. Received: " + tag);
            case 107:
                if ("layout/dialog_media_attachment_options_0".equals(tag)) {
                    return new AttachmentMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_media_attachment_options is invalid. Received: " + tag);
            case 108:
                if ("layout/dialog_remove_babbler_0".equals(tag)) {
                    return new RemoveBabblerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_remove_babbler is invalid. Received: " + tag);
            case 109:
                if ("layout/dialog_remove_user_group_0".equals(tag)) {
                    return new AlertDialogBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_remove_user_group is invalid. Received: " + tag);
            case 110:
                if ("layout/dialog_resend_message_0".equals(tag)) {
                    return new FailedMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_resend_message is invalid. Received: " + tag);
            case 111:
                if ("layout/dialog_show_all_stickers_0".equals(tag)) {
                    return new StickerPackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_show_all_stickers is invalid. Received: " + tag);
            case 112:
                if ("layout/dialog_show_translated_message_0".equals(tag)) {
                    return new TranslationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_show_translated_message is invalid. Received: " + tag);
            case 113:
                if ("layout/dialog_speech_to_speech_translated_message_0".equals(tag)) {
                    return new ContactItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_speech_to_speech_translated_message is invalid. Received: " + tag);
            case 114:
                if ("layout/dialog_star_chat_subscription_0".equals(tag)) {
                    // dialog_star_chat_subscription builds SubscriptionPlanBinding, and
                    // fragment_star_subscription at index 166 builds SubscriptionPlanBinding2.
                    return new SubscriptionPlanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_star_chat_subscription is invalid. Received: " + tag);
            case 115:
                if ("layout/dialog_unfollow_0".equals(tag)) {
                    return new ProfileHeaderBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_unfollow is invalid. Received: " + tag);
            case 116:
                if ("layout/fragment_account_privacy_0".equals(tag)) {
                    return new PrivacySettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_privacy is invalid. Received: " + tag);
            case 117:
                if ("layout/fragment_add_card_0".equals(tag)) {
                    return new CardPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
            case 118:
                if ("layout/fragment_add_group_description_0".equals(tag)) {
                    return new PhoneEntryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_group_description is invalid. Received: " + tag);
            case 119:
                if ("layout/fragment_add_group_info_0".equals(tag)) {
                    return new GroupInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_group_info is invalid. Received: " + tag);
            case 120:
                if ("layout/fragment_all_stickers_0".equals(tag)) {
                    // fragment_all_stickers and fragment_my_stickers (index 143) construct
                    // StickerListBinding and StickerListBinding2 respectively.
                    return new StickerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_stickers is invalid. Received: " + tag);
            case 121:
                // The spelling fragment_ba_bble_requests must be kept exactly as it stands. The
                // tag here, the R.layout field name and the table entry all use it, and
                // getLayoutId depends on the field name equalling the text between "layout/" and
                // "_0".
                if ("layout/fragment_ba_bble_requests_0".equals(tag)) {
                    return new BabbleRequestSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ba_bble_requests is invalid. Received: " + tag);
            case 122:
                if ("layout/fragment_babblers_0".equals(tag)) {
                    return new BabblersSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_babblers is invalid. Received: " + tag);
            case 123:
                if ("layout/fragment_weldatro_mall_billing_0".equals(tag)) {
                    return new WeldatroMallBillingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_weldatro_mall_billing is invalid. Received: " + tag);
            case 124:
                if ("layout/fragment_chats_0".equals(tag)) {
                    return new FragmentChatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chats is invalid. Received: " + tag);
            case 125:
                if ("layout/fragment_choose_language_0".equals(tag)) {
                    return new ChooseLanguageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_language is invalid. Received: " + tag);
            case 126:
                if ("layout/fragment_coins_billing_0".equals(tag)) {
                    return new CoinsBillingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coins_billing is invalid. Received: " + tag);
            case 127:
                if ("layout/fragment_connected_0".equals(tag)) {
                    return new ConnectedSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connected is invalid. Received: " + tag);
            case 128:
                if ("layout/fragment_contact_info_0".equals(tag)) {
                    return new ContactDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
            case 129:
                if ("layout/fragment_contact_list_0".equals(tag)) {
                    return new AddContactsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
            case 130:
                if ("layout/fragment_contact_send_0".equals(tag)) {
                    // fragment_contact_send and fragment_contact_view (index 131) build
                    // UserListBinding2 and UserListBinding. The numbered names do not follow index
                    // order.
                    return new UserListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_send is invalid. Received: " + tag);
            case 131:
                if ("layout/fragment_contact_view_0".equals(tag)) {
                    return new UserListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_view is invalid. Received: " + tag);
            case 132:
                if ("layout/fragment_dynamic_sticker_0".equals(tag)) {
                    return new StickerGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dynamic_sticker is invalid. Received: " + tag);
            case 133:
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                    return new ProfileEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            case 134:
                if ("layout/fragment_gift_billing_0".equals(tag)) {
                    return new GiftBillingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_billing is invalid. Received: " + tag);
            case 135:
                if ("layout/fragment_gift_congratulations_0".equals(tag)) {
                    return new CongratulationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_congratulations is invalid. Received: " + tag);
            case 136:
                if ("layout/fragment_gifting_coins_0".equals(tag)) {
                    return new FollowersSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gifting_coins is invalid. Received: " + tag);
            case 137:
                if ("layout/fragment_group_info_0".equals(tag)) {
                    return new FragmentGroupInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_info is invalid. Received: " + tag);
            case 138:
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case 139:
                if ("layout/fragment_make_group_admin_0".equals(tag)) {
                    // fragment_make_group_admin builds GroupParticipantsBinding2, while
                    // fragment_select_babblers_for_group_call at index 160 builds
                    // GroupParticipantsBinding.
                    return new GroupParticipantsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_make_group_admin is invalid. Received: " + tag);
            case 140:
                if ("layout/fragment_mall_0".equals(tag)) {
                    return new MallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
            case 141:
                if ("layout/fragment_media_preview_0".equals(tag)) {
                    return new MediaPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_media_preview is invalid. Received: " + tag);
            case 142:
                if ("layout/fragment_message_read_by_and_delivered_to_0".equals(tag)) {
                    return new MessageStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_read_by_and_delivered_to is invalid. Received: " + tag);
            case 143:
                if ("layout/fragment_my_stickers_0".equals(tag)) {
                    return new StickerListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_stickers is invalid. Received: " + tag);
            case 144:
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new TabPagerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            case 145:
                if ("layout/fragment_notification_settings_0".equals(tag)) {
                    // fragment_notification_settings and fragment_privacy_security (index 150)
                    // construct the two ChatSettings binding classes, each picked only by its own
                    // case.
                    return new ChatSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
            case 146:
                if ("layout/fragment_notification_you_0".equals(tag)) {
                    return new NotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_you is invalid. Received: " + tag);
            case 147:
                if ("layout/fragment_one_to_one_chat_0".equals(tag)) {
                    return new ChatFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_one_to_one_chat is invalid. Received: " + tag);
            case 148:
                if ("layout/fragment_pass_code_0".equals(tag)) {
                    return new PincodeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pass_code is invalid. Received: " + tag);
            case 149:
                if ("layout/fragment_play_video_0".equals(tag)) {
                    return new VideoPlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_play_video is invalid. Received: " + tag);
            // Index 150 is the last one here, since (150 - 1) / 50 = 2. Index 151 gives 3.
            case 150:
                if ("layout/fragment_privacy_security_0".equals(tag)) {
                    return new ChatSettingsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_privacy_security is invalid. Received: " + tag);
            // Reached only for an index outside 101 to 150, which getDataBinder never routes here.
            // The method returns null.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for indexes 151 to 177, the last group and the only one not full.
     * getDataBinder would also route indexes 178 to 200 here, so new layouts get their cases in
     * this switch until index 200. A later fifth group would need its own method and dispatch
     * case.
     */
    private final ViewDataBinding bindFourthGroup(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // (151 - 1) / 50 = 3 makes 151 the first index handled by this method.
            case 151:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            case 152:
                if ("layout/fragment_profile_view_pager_0".equals(tag)) {
                    return new PremiumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_view_pager is invalid. Received: " + tag);
            case 153:
                if ("layout/fragment_restore_0".equals(tag)) {
                    // fragment_restore shares the Login binding family with activity_restore_data
                    // at index 22, but constructs its own numbered class, LoginBinding3.
                    return new LoginBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_restore is invalid. Received: " + tag);
            case 154:
                if ("layout/fragment_reward_0".equals(tag)) {
                    return new RewardProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reward is invalid. Received: " + tag);
            case 155:
                if ("layout/fragment_search_0".equals(tag)) {
                    return new SearchTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            case 156:
                if ("layout/fragment_search_accounts_0".equals(tag)) {
                    return new BabblersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_accounts is invalid. Received: " + tag);
            case 157:
                if ("layout/fragment_search_contacts_0".equals(tag)) {
                    return new ContactsSyncBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_contacts is invalid. Received: " + tag);
            case 158:
                if ("layout/fragment_search_message_0".equals(tag)) {
                    return new ChatListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_message is invalid. Received: " + tag);
            case 159:
                if ("layout/fragment_search_screen_0".equals(tag)) {
                    return new UserSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_screen is invalid. Received: " + tag);
            case 160:
                if ("layout/fragment_select_babblers_for_group_call_0".equals(tag)) {
                    return new GroupParticipantsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_babblers_for_group_call is invalid. Received: " + tag);
            case 161:
                if ("layout/fragment_show_document_0".equals(tag)) {
                    return new WebViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_show_document is invalid. Received: " + tag);
            case 162:
                if ("layout/fragment_sign_up_add_profile_photo_0".equals(tag)) {
                    // Sign-up screens are spread over several types: activity_sign_up builds
                    // SignUpStepperBinding at index 27, activity_splash builds SignUpBinding at
                    // index 28, and this layout builds SignUpBinding2.
                    return new SignUpBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_add_profile_photo is invalid. Received: " + tag);
            case 163:
                if ("layout/fragment_sign_up_enter_phone_number_0".equals(tag)) {
                    return new PhoneNumberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_enter_phone_number is invalid. Received: " + tag);
            case 164:
                if ("layout/fragment_sign_up_gender_and_dob_0".equals(tag)) {
                    return new ProfileDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_gender_and_dob is invalid. Received: " + tag);
            case 165:
                if ("layout/fragment_sign_up_verify_mobile_number_0".equals(tag)) {
                    return new VerifyOtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_verify_mobile_number is invalid. Received: " + tag);
            case 166:
                if ("layout/fragment_star_subscription_0".equals(tag)) {
                    return new SubscriptionPlanBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_star_subscription is invalid. Received: " + tag);
            case 167:
                if ("layout/fragment_store_money_0".equals(tag)) {
                    return new MoneyStoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_money is invalid. Received: " + tag);
            case 168:
                if ("layout/fragment_sync_contacts_0".equals(tag)) {
                    return new SyncContactsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sync_contacts is invalid. Received: " + tag);
            case 169:
                if ("layout/fragment_tags_0".equals(tag)) {
                    return new TagListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tags is invalid. Received: " + tag);
            case 170:
                if ("layout/fragment_translation_languages_0".equals(tag)) {
                    return new TranslateLanguageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_translation_languages is invalid. Received: " + tag);
            case 171:
                if ("layout/item_babblers_arround_world_0".equals(tag)) {
                    return new UserInviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_babblers_arround_world is invalid. Received: " + tag);
            case 172:
                if ("layout/item_cards_0".equals(tag)) {
                    return new RewardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cards is invalid. Received: " + tag);
            case 173:
                if ("layout/item_grid_view_0".equals(tag)) {
                    return new InviteMemberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_view is invalid. Received: " + tag);
            case 174:
                if ("layout/item_registered_contacts_0".equals(tag)) {
                    return new InviteItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_registered_contacts is invalid. Received: " + tag);
            case 175:
                if ("layout/swipe_menu_layout_call_history_0".equals(tag)) {
                    return new CallHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swipe_menu_layout_call_history is invalid. Received: " + tag);
            case 176:
                // A root tagged "layout/swipe_menu_layout_chats_items_0" does not pass this check,
                // although the two names share a beginning. That layout is matched only at index
                // 177.
                if ("layout/swipe_menu_layout_chats_0".equals(tag)) {
                    return new ChatsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swipe_menu_layout_chats is invalid. Received: " + tag);
            // 177 is the highest index in the table, and (177 - 1) / 50 = 3 keeps it in this
            // method.
            case 177:
                if ("layout/swipe_menu_layout_chats_items_0".equals(tag)) {
                    return new ArchiveSwipeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swipe_menu_layout_chats_items is invalid. Received: " + tag);
            // Reached only for an index below 151 or above 177. With the current table,
            // getDataBinder sends neither, because no put stores a value above 177.
            default:
                return null;
        }
    }

    static {
        // The initial capacity of 177 equals the number of puts below, so the array never grows
        // while the table is filled. SparseIntArray keeps its keys sorted and finds them by binary
        // search, so the order of the puts does not change lookup results.
        SparseIntArray sparseIntArray = new SparseIntArray(177);
        // The number given to each layout here must equal the case number that builds its binding.
        // Otherwise the tag check in that case compares against another layout's tag and throws
        // IllegalArgumentException for every view of this layout.
        sparseIntArray.put(R.layout.activity_account_settings, 1);
        sparseIntArray.put(R.layout.activity_add_participant, 2);
        sparseIntArray.put(R.layout.activity_babble_ulock, 3);
        sparseIntArray.put(R.layout.activity_babblers_connected, 4);
        sparseIntArray.put(R.layout.activity_billing_details, 5);
        sparseIntArray.put(R.layout.activity_blocked_user, 6);
        sparseIntArray.put(R.layout.activity_call_history, 7);
        sparseIntArray.put(R.layout.activity_change_password, 8);
        sparseIntArray.put(R.layout.activity_chat_backup, 9);
        sparseIntArray.put(R.layout.activity_contact_list, 10);
        sparseIntArray.put(R.layout.activity_custom_camera, 11);
        sparseIntArray.put(R.layout.activity_dashboard, 12);
        sparseIntArray.put(R.layout.activity_deactivation_and_deletion, 13);
        sparseIntArray.put(R.layout.activity_forward_to, 14);
        sparseIntArray.put(R.layout.activity_gallery_with_directory, 15);
        sparseIntArray.put(R.layout.activity_grid_view, 16);
        sparseIntArray.put(R.layout.activity_pass_code, 17);
        sparseIntArray.put(R.layout.activity_payment, 18);
        sparseIntArray.put(R.layout.activity_payment_support, 19);
        sparseIntArray.put(R.layout.activity_polfish, 20);
        sparseIntArray.put(R.layout.activity_restore, 21);
        sparseIntArray.put(R.layout.activity_restore_data, 22);
        sparseIntArray.put(R.layout.activity_send_location, 23);
        sparseIntArray.put(R.layout.activity_settings, 24);
        sparseIntArray.put(R.layout.activity_setup_security_question, 25);
        sparseIntArray.put(R.layout.activity_show_image, 26);
        sparseIntArray.put(R.layout.activity_sign_up, 27);
        sparseIntArray.put(R.layout.activity_splash, 28);
        sparseIntArray.put(R.layout.activity_stickers, 29);
        sparseIntArray.put(R.layout.activity_store, 30);
        sparseIntArray.put(R.layout.activity_terms, 31);
        sparseIntArray.put(R.layout.activity_update_app, 32);
        sparseIntArray.put(R.layout.adapter_add_group_info_selected_participants, 33);
        sparseIntArray.put(R.layout.adapter_add_participant, 34);
        sparseIntArray.put(R.layout.adapter_audio_call, 35);
        sparseIntArray.put(R.layout.adapter_babble_requests, 36);
        sparseIntArray.put(R.layout.adapter_babblers_and_connected_layout, 37);
        sparseIntArray.put(R.layout.adapter_weldatro_mall_billing, 38);
        sparseIntArray.put(R.layout.adapter_billing_details, 39);
        sparseIntArray.put(R.layout.adapter_blocked_user, 40);
        sparseIntArray.put(R.layout.adapter_call_history, 41);
        sparseIntArray.put(R.layout.adapter_call_info, 42);
        sparseIntArray.put(R.layout.adapter_card, 43);
        sparseIntArray.put(R.layout.adapter_card_type, 44);
        sparseIntArray.put(R.layout.adapter_chat_date, 45);
        sparseIntArray.put(R.layout.adapter_chat_message_friend_layout, 46);
        sparseIntArray.put(R.layout.adapter_chat_message_user_layout, 47);
        sparseIntArray.put(R.layout.adapter_chats, 48);
        sparseIntArray.put(R.layout.adapter_choose_language, 49);
        // 50 closes the first group. Layouts numbered 1 through 50 are bound by bindFirstGroup.
        sparseIntArray.put(R.layout.adapter_contact_send, 50);
        // 51 opens the second group. Layouts from here to 100 are bound by bindSecondGroup.
        sparseIntArray.put(R.layout.adapter_contact_user, 51);
        sparseIntArray.put(R.layout.adapter_contact_user_info, 52);
        sparseIntArray.put(R.layout.adapter_gift_billing, 53);
        sparseIntArray.put(R.layout.adapter_group_call_selected_members, 54);
        sparseIntArray.put(R.layout.adapter_group_info_members, 55);
        sparseIntArray.put(R.layout.adapter_group_members_for_calls, 56);
        sparseIntArray.put(R.layout.adapter_image_preview, 57);
        sparseIntArray.put(R.layout.adapter_invite_contacts, 58);
        sparseIntArray.put(R.layout.adapter_mall, 59);
        sparseIntArray.put(R.layout.adapter_message_read_by_delivered_to_status, 60);
        sparseIntArray.put(R.layout.adapter_my_stickers, 61);
        sparseIntArray.put(R.layout.adapter_nearby_places, 62);
        sparseIntArray.put(R.layout.adapter_notification_list, 63);
        sparseIntArray.put(R.layout.adapter_search_accounts, 64);
        sparseIntArray.put(R.layout.adapter_security_questions, 65);
        sparseIntArray.put(R.layout.adapter_selected_contact_user, 66);
        sparseIntArray.put(R.layout.adapter_selected_contacts_to_send, 67);
        sparseIntArray.put(R.layout.adapter_selected_participants, 68);
        sparseIntArray.put(R.layout.adapter_star_chat_subscription_plan, 69);
        sparseIntArray.put(R.layout.adapter_store_money_coins, 70);
        sparseIntArray.put(R.layout.adapter_store_money_list, 71);
        sparseIntArray.put(R.layout.adapter_translate_languages, 72);
        sparseIntArray.put(R.layout.adapter_video_call, 73);
        sparseIntArray.put(R.layout.chat_message_audio_friend_layout, 74);
        sparseIntArray.put(R.layout.chat_message_audio_user_layout, 75);
        sparseIntArray.put(R.layout.chat_message_contact_friend_layout, 76);
        sparseIntArray.put(R.layout.chat_message_contact_user_layout, 77);
        sparseIntArray.put(R.layout.chat_message_document_friend_layout, 78);
        sparseIntArray.put(R.layout.chat_message_document_user_layout, 79);
        sparseIntArray.put(R.layout.chat_message_image_layout_friend, 80);
        sparseIntArray.put(R.layout.chat_message_image_layout_user, 81);
        sparseIntArray.put(R.layout.chat_message_location_layout_friend, 82);
        sparseIntArray.put(R.layout.chat_message_location_layout_user, 83);
        sparseIntArray.put(R.layout.chat_message_sticker_layout_friend, 84);
        sparseIntArray.put(R.layout.chat_message_sticker_layout_user, 85);
        sparseIntArray.put(R.layout.chat_message_video_layout_friend, 86);
        sparseIntArray.put(R.layout.chat_message_video_layout_user, 87);
        sparseIntArray.put(R.layout.dialog_add_security, 88);
        sparseIntArray.put(R.layout.dialog_chat_more_options, 89);
        sparseIntArray.put(R.layout.dialog_clear_chat, 90);
        sparseIntArray.put(R.layout.dialog_compression_video, 91);
        sparseIntArray.put(R.layout.dialog_create_group_and_new_conversation, 92);
        sparseIntArray.put(R.layout.dialog_delete_chat, 93);
        sparseIntArray.put(R.layout.dialog_disable_translation, 94);
        sparseIntArray.put(R.layout.dialog_disable_two_step_verification, 95);
        sparseIntArray.put(R.layout.dialog_enable_translation, 96);
        sparseIntArray.put(R.layout.dialog_gifting_coins, 97);
        sparseIntArray.put(R.layout.dialog_group_image_chooser, 98);
        sparseIntArray.put(R.layout.dialog_group_info_more_option, 99);
        // 100 closes the second group, since (100 - 1) / 50 is still 1.
        sparseIntArray.put(R.layout.dialog_image_chooser, 100);
        // 101 opens the third group. Layouts from here to 150 are bound by bindThirdGroup.
        sparseIntArray.put(R.layout.dialog_image_picker, 101);
        sparseIntArray.put(R.layout.dialog_last_seen_status, 102);
        sparseIntArray.put(R.layout.dialog_leave_group, 103);
        sparseIntArray.put(R.layout.dialog_login_account_change_options, 104);
        sparseIntArray.put(R.layout.dialog_logout, 105);
        sparseIntArray.put(R.layout.dialog_make_group_admin, 106);
        sparseIntArray.put(R.layout.dialog_media_attachment_options, 107);
        sparseIntArray.put(R.layout.dialog_remove_babbler, 108);
        sparseIntArray.put(R.layout.dialog_remove_user_group, 109);
        sparseIntArray.put(R.layout.dialog_resend_message, 110);
        sparseIntArray.put(R.layout.dialog_show_all_stickers, 111);
        sparseIntArray.put(R.layout.dialog_show_translated_message, 112);
        sparseIntArray.put(R.layout.dialog_speech_to_speech_translated_message, 113);
        sparseIntArray.put(R.layout.dialog_star_chat_subscription, 114);
        sparseIntArray.put(R.layout.dialog_unfollow, 115);
        sparseIntArray.put(R.layout.fragment_account_privacy, 116);
        sparseIntArray.put(R.layout.fragment_add_card, 117);
        sparseIntArray.put(R.layout.fragment_add_group_description, 118);
        sparseIntArray.put(R.layout.fragment_add_group_info, 119);
        sparseIntArray.put(R.layout.fragment_all_stickers, 120);
        sparseIntArray.put(R.layout.fragment_ba_bble_requests, 121);
        sparseIntArray.put(R.layout.fragment_babblers, 122);
        sparseIntArray.put(R.layout.fragment_weldatro_mall_billing, 123);
        sparseIntArray.put(R.layout.fragment_chats, 124);
        sparseIntArray.put(R.layout.fragment_choose_language, 125);
        sparseIntArray.put(R.layout.fragment_coins_billing, 126);
        sparseIntArray.put(R.layout.fragment_connected, 127);
        sparseIntArray.put(R.layout.fragment_contact_info, 128);
        sparseIntArray.put(R.layout.fragment_contact_list, 129);
        sparseIntArray.put(R.layout.fragment_contact_send, 130);
        sparseIntArray.put(R.layout.fragment_contact_view, 131);
        sparseIntArray.put(R.layout.fragment_dynamic_sticker, 132);
        sparseIntArray.put(R.layout.fragment_edit_profile, 133);
        sparseIntArray.put(R.layout.fragment_gift_billing, 134);
        sparseIntArray.put(R.layout.fragment_gift_congratulations, 135);
        sparseIntArray.put(R.layout.fragment_gifting_coins, 136);
        sparseIntArray.put(R.layout.fragment_group_info, 137);
        sparseIntArray.put(R.layout.fragment_login, 138);
        sparseIntArray.put(R.layout.fragment_make_group_admin, 139);
        sparseIntArray.put(R.layout.fragment_mall, 140);
        sparseIntArray.put(R.layout.fragment_media_preview, 141);
        sparseIntArray.put(R.layout.fragment_message_read_by_and_delivered_to, 142);
        sparseIntArray.put(R.layout.fragment_my_stickers, 143);
        sparseIntArray.put(R.layout.fragment_notification, 144);
        sparseIntArray.put(R.layout.fragment_notification_settings, 145);
        sparseIntArray.put(R.layout.fragment_notification_you, 146);
        sparseIntArray.put(R.layout.fragment_one_to_one_chat, 147);
        sparseIntArray.put(R.layout.fragment_pass_code, 148);
        sparseIntArray.put(R.layout.fragment_play_video, 149);
        // 150 closes the third group, since (150 - 1) / 50 is 2.
        sparseIntArray.put(R.layout.fragment_privacy_security, 150);
        // 151 opens the fourth group. Layouts from here to 177 are bound by bindFourthGroup.
        sparseIntArray.put(R.layout.fragment_profile, 151);
        sparseIntArray.put(R.layout.fragment_profile_view_pager, 152);
        sparseIntArray.put(R.layout.fragment_restore, 153);
        sparseIntArray.put(R.layout.fragment_reward, 154);
        sparseIntArray.put(R.layout.fragment_search, 155);
        sparseIntArray.put(R.layout.fragment_search_accounts, 156);
        sparseIntArray.put(R.layout.fragment_search_contacts, 157);
        sparseIntArray.put(R.layout.fragment_search_message, 158);
        sparseIntArray.put(R.layout.fragment_search_screen, 159);
        sparseIntArray.put(R.layout.fragment_select_babblers_for_group_call, 160);
        sparseIntArray.put(R.layout.fragment_show_document, 161);
        sparseIntArray.put(R.layout.fragment_sign_up_add_profile_photo, 162);
        sparseIntArray.put(R.layout.fragment_sign_up_enter_phone_number, 163);
        sparseIntArray.put(R.layout.fragment_sign_up_gender_and_dob, 164);
        sparseIntArray.put(R.layout.fragment_sign_up_verify_mobile_number, 165);
        sparseIntArray.put(R.layout.fragment_star_subscription, 166);
        sparseIntArray.put(R.layout.fragment_store_money, 167);
        sparseIntArray.put(R.layout.fragment_sync_contacts, 168);
        sparseIntArray.put(R.layout.fragment_tags, 169);
        sparseIntArray.put(R.layout.fragment_translation_languages, 170);
        sparseIntArray.put(R.layout.item_babblers_arround_world, 171);
        sparseIntArray.put(R.layout.item_cards, 172);
        sparseIntArray.put(R.layout.item_grid_view, 173);
        sparseIntArray.put(R.layout.item_registered_contacts, 174);
        sparseIntArray.put(R.layout.swipe_menu_layout_call_history, 175);
        sparseIntArray.put(R.layout.swipe_menu_layout_chats, 176);
        // The last index in use. A new layout takes 178 and needs a matching case in
        // bindFourthGroup, and the initial capacity above would no longer equal the number of
        // entries.
        sparseIntArray.put(R.layout.swipe_menu_layout_chats_items, 177);
        // The field is assigned only after every put has run, so it never refers to a half-filled
        // table. Class initialization completes before any instance method here can read it.
        layoutIds = sparseIntArray;
    }

    /**
     * Returns a new one-element list on each call, holding a new mapper from the androidx base
     * adapters library. The data binding runtime can consult that mapper as well as this one.
     * Nothing here caches the list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Resolves the binding for a layout that has one root view. Returns null when the layout id is
     * not in the table, throws RuntimeException when the root view has no tag, and otherwise
     * returns what the group method yields, which throws IllegalArgumentException on an unexpected
     * tag. Example: the id mapped to 120 with tag "layout/fragment_all_stickers_0" goes, by (120 -
     * 1) / 50 = 2, to bindThirdGroup and returns a StickerListBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put in the table yields 0 from SparseIntArray.get.
        int index = layoutIds.get(layoutId);
        // Unknown layouts give null rather than an exception, so this mapper can be asked about
        // layouts it does not handle.
        if (index <= 0) {
            return null;
        }
        // The tag is read only after the table check, so an unknown layout returns null even when
        // its root has no tag.
        Object tag = view.getTag();
        if (tag != null) {
            // Layouts are split into groups of 50 per binding method.
            switch ((index - 1) / 50) {
                // Indexes 1 to 50 give 0 here. For example, index 28 gives 27 / 50 = 0.
                case 0:
                    return bindFirstGroup(component, view, index, tag);
                case 1:
                    return bindSecondGroup(component, view, index, tag);
                case 2:
                    return bindThirdGroup(component, view, index, tag);
                case 3:
                    return bindFourthGroup(component, view, index, tag);
                // Would apply only to an index above 200. No table entry reaches that, so this
                // branch returns null unless the table grows past four groups without a fifth
                // method.
                default:
                    return null;
            }
        } else {
            // A known layout whose root has no tag is rejected with a RuntimeException rather than
            // null, because the group methods need the tag to confirm which layout the view came
            // from.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * Handles a layout inflated with several root views. It never constructs a binding. It returns
     * null when the array is null or empty, when the layout is not in the table, or when the first
     * view has a tag. It throws RuntimeException when the layout is known and the first view's tag
     * is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The || chain is evaluated left to right, so views.length is read only for a non-null
        // array and views[0] only for a non-empty one. Only the first view's tag is checked; the
        // rest of the array is not read.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the array is non-empty, the layout is in the table and the first view
        // has no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Returns the layout id for a root tag "layout/<name>_0" of a layout in the table, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects anything not shaped like a root tag before reflection is used. "layout/" and
        // "_0" cannot overlap, so a tag that passes both tests has at least nine characters, and
        // the substring below always has valid bounds. A null tag returns 0 rather than throwing.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Drops the seven characters of "layout/" and the two of "_0", then reads the static
            // int field of that name from R.layout; a static field needs no instance, so null is
            // passed. For example, "layout/fragment_chats_0" becomes "fragment_chats", and the
            // result is R.layout.fragment_chats.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but has no entry in the table still returns 0. This
            // method therefore reports only layouts this mapper can bind, matching the null that
            // getDataBinder returns for the same ids.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Turns a BR id into its name. Only BR._all and BR.viewModel are known, and any other id gives
     * null, so callers must handle a null name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
