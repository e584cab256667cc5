/*
 * Drives a language picker. It loads the list of translatable languages and hands a non-empty list
 * to the listener. When the user picks one, it sends the new "name,code" app language to the login
 * API. On HTTP 200 it emits a "switch_language" socket event, stores the language locally, posts
 * it on EventBus and shows a confirmation dialog. chatId, otherUserId and requestPayload are
 * filled by changeLanguage before the request and read later in its response callback, so they
 * hold the values of the latest call.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.ChooseLanguageFragment;
import app.common.ApiClient;
import app.ui.binding.TwoButtonPanelBinding;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.LanguageItem;
import com.weldatro.model.LanguagesResponse;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.StringPair;
import com.weldatro.view.activity.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageChangeViewModel {
    private LanguageChangeListener listener;
    private FragmentManager fragmentCallback;
    /**
     * Every update in this class sets loadingVisibility and contentVisibility to opposite values
     * (VISIBLE/GONE), so the layout shows either the loader or the content, never both.
     */
    public ObservableInt loadingVisibility;
    public ObservableInt contentVisibility;
    private Context context;
    private Socket socketClient;
    private RealmDataStore realmHelper;
    private PojoLoginData loginData;
    /**
     * chatId, otherUserId and requestPayload are only assigned when at least one stored
     * conversation exists; otherwise they keep null or the values from an earlier call and are
     * still passed to the socket emit.
     */
    private String chatId;
    private String otherUserId;
    private String requestPayload;

    /**
     * The current user is read once here, and changeLanguage relies on this cached loginData for
     * the user id, token and old language.
     */
    public LanguageChangeViewModel(FragmentActivity context, ChooseLanguageFragment listener,
                                   FragmentManager callback){
        this.listener=listener;
        this.context=context;
        this.fragmentCallback=callback;
        realmHelper= RealmDataStore.getInstance();
        loginData=realmHelper.getCurrentUserData();

        loadingVisibility=new ObservableInt(View.GONE);
        contentVisibility=new ObservableInt(View.VISIBLE);
    }

    /**
     * showLanguages is only called with a non-empty list; onRetry and onDismiss are only reached
     * through hideEmptyState and showEmptyState.
     */
    public interface LanguageChangeListener {
        void showLanguages(List<LanguageItem> languages);

        void onDismiss();

        void onRetry();
    }

    /**
     * Serialises a language-change action (action "11", media type "6") for conversation chatId
     * into requestPayload, so chatId and otherUserId must be set first, as changeLanguage does.
     */
    private void buildPayload(String appLanguage){
        PojoLoginData loginData=realmHelper.getCurrentUserData();
        String unixTime = AppUtils.getCurrentUtcTimestamp();
        ChatMessage2 message=new ChatMessage2();
        message.setConversationId(chatId);
        message.setUserId(String.valueOf(loginData.getUserId()));
        message.setFriendId(otherUserId);
        message.setFullName(AppUtils.escapeText(loginData.getFullName()));
        // Gson leaves out null fields by default, so an empty string keeps profile_pic present in
        // the JSON.
        if(loginData.getProfilePic()!=null){
            message.setProfilePic(loginData.getProfilePic());
        }else{
            message.setProfilePic("");
        }
        message.setConversationImage("");
        message.setConversationName("");
        message.setDescription("");
        try{
            // Takes the name part of the stored "name,code" pair, e.g. "English,en" gives
            // "English"; a null stored language throws inside the try, and the language stays
            // unset.
            message.setLanguage(loginData.getAppLanguage().split(",")[0]);

        }catch (Exception e){
            e.printStackTrace();
        }
        message.setMessage("");
        message.setIsTranslated("0");
        message.setMessageTime(unixTime);
        message.setIsForwarded("0");
        message.setMediaType("6");
        message.setActionDoneBy(loginData.getUserId().toString());
        // Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        message.setTempId(Long.valueOf(System.currentTimeMillis()/ 1000).toString());
        message.setIsGroup("0");
        // chatLanguage carries the new full pair, while language above still holds the name of the
        // old one.
        message.setChatLanguage(appLanguage);
        message.setActionDoneOn(otherUserId);
        message.setAction("11");
        message.setExitedBy("");
        message.setSubAdmins("");
        message.setDeletedBy("");
        message.setAdminId("");

        ConversationMessage2 conversationMessage=new ConversationMessage2();
        conversationMessage.setMessage(message);
        Gson gson=new GsonBuilder().create();
        // Only the inner message is serialised into the payload.
        requestPayload=gson.toJson(message);
    }

    /**
     * Resets the loader, then reuses the dialog_clear_chat layout with only the negative button
     * showing, as OK. OK pops the fragment back stack when a FragmentManager was given, then
     * closes the dialog. A tap outside does not close it.
     */
    private void showSuccessDialog(){
        loadingVisibility.set(View.GONE);
        contentVisibility.set(View.VISIBLE);
        Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding dialogBinding =DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat,null,false);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialogBinding.messageText.setText(context.getString(R.string.success));
        dialogBinding.titleText.setText(context.getString(R.string.app_language_updated_successfully));
        dialogBinding.positiveButton.setVisibility(View.GONE);
        dialogBinding.negativeButton.setText(context.getString(R.string.ef_ok));
        dialogBinding.negativeButton.setOnClickListener(v -> {
            if(fragmentCallback!=null){
                fragmentCallback.popBackStack();
            }
            dialog.cancel();
        });

        // A transparent window background lets the inflated layout's own shape and background
        // show.
        dialog.getWindow().
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Requests language names in English. Both callbacks restore the content view, but a null body
     * or an empty list never reaches the listener, so the screen keeps whatever it showed before.
     */
    public void loadLanguages(){
        loadingVisibility.set(View.VISIBLE);
        contentVisibility.set(View.GONE);
        Call<LanguagesResponse> call=ApiClient.getTranslateService().fetchLanguages("en",
                "YOUR_GOOGLE_API_KEY");
        call.enqueue(new Callback<LanguagesResponse>() {
            @Override
            public void onResponse(Call<LanguagesResponse> call,
                                   Response<LanguagesResponse> response) {
                loadingVisibility.set(View.GONE);
                contentVisibility.set(View.VISIBLE);
                if(response.body()!=null){
                    if(response.body().getData().getLanguages().size()!=0){
                        listener.showLanguages(response.body().getData().getLanguages());
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguagesResponse> call, Throwable t) {
                loadingVisibility.set(View.GONE);
                contentVisibility.set(View.VISIBLE);
            }
        });

    }
    /**
     * Joins the two arguments into the stored format, e.g. ("Spanish","es") gives "Spanish,es".
     * The socket is read from DashboardActivity at call time, not in the constructor.
     */
    public void changeLanguage(String language, String languageCode){
        String appLanguage=language+","+languageCode;
        socketClient= DashboardActivity.socket;
        List<Conversation> chatList=new ArrayList<>();
        chatList.addAll(realmHelper.listConversations());
        if(chatList.size()!=0){
            chatId=String.valueOf(chatList.get(0).getConversationId());
            // In a one-to-one chat (isGroup "0") where the stored friendId is the current user,
            // the other party is the conversation's userId. Otherwise it is friendId. Example:
            // user 5, userId 9, friendId "5" gives "9".
            otherUserId=(chatList.get(0).getIsGroup().equals("0")&&
                    chatList.get(0).getFriendId().equals(loginData.getUserId().toString()))?
                    String.valueOf(chatList.get(0).getUserId()):chatList.get(0).getFriendId();

            buildPayload(appLanguage);
        }
        // A null stored language becomes "", and splitting that gives [""], so index 0 always
        // exists. "language" carries the old name, while "app_language" carries the new pair.
        String[] splitUserLanguage= (loginData.getAppLanguage()!=null?
                loginData.getAppLanguage():"").split(",");
        Map<String,String> changeLanguageMap=new HashMap<>();
        changeLanguageMap.put("language",splitUserLanguage[0]);
        changeLanguageMap.put("phone_verification_required","0");
        changeLanguageMap.put("app_language",appLanguage);
        AppUtils.cachedValue=loginData.getAccessToken();
        loadingVisibility.set(View.VISIBLE);
        contentVisibility.set(View.GONE);
        Call<LoginResponse> call= ApiClient.getLoggingApiService().updateLanguage(changeLanguageMap);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Success depends only on the HTTP code. The loader stays up until
                // showSuccessDialog resets it, and the socket emit waits 500 ms on a Handler tied
                // to the calling thread's looper.
                if(response.code()==200){
                    new Handler().postDelayed(()->{
                        socketClient.emit("switch_language",chatId,
                                loginData.getUserId().toString(),otherUserId,appLanguage,requestPayload);
                    },500);

                    realmHelper.updateFirstText(loginData.getUserId().intValue(),appLanguage);
                    // The pair is posted with the code first and the name second.
                    EventBus.getDefault().post(new StringPair(languageCode,language));
                    showSuccessDialog();
                }else{
                    loadingVisibility.set(View.GONE);
                    contentVisibility.set(View.VISIBLE);
                    // The cast holds because the constructor only accepts a FragmentActivity as
                    // context.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loadingVisibility.set(View.GONE);
                contentVisibility.set(View.VISIBLE);
            }
        });
    }

    public void hideEmptyState() {
        listener.onRetry();
    }

    public void showEmptyState() {
        listener.onDismiss();
    }
}
