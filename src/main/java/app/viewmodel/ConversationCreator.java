/*
 * Drives the create-group screen: it keeps the typed conversation name, can upload a picked image
 * to the server on a background thread, and then posts a create-conversation request. The imageUrl
 * field links the two steps, so the image upload has to finish before createConversation is called
 * if the image is to be sent. While either request runs, the loader is shown, user interaction is
 * disabled and the submit button is hidden. Button clicks and successful results are passed to the
 * Navigator, which is the hosting fragment.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.AddGroupInfoFragment;
import app.common.ApiClient;
import app.ui.binding.ContactSearchBinding;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.ContactModel;
import com.weldatro.model.ConversationData;
import com.weldatro.model.MediaAttachment;
import com.weldatro.model.PendingMessage;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.WrappedResponse;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationCreator {

    /**
     * The hosting activity, cast to Activity whenever user interaction is disabled or re-enabled.
     */
    private Context context;
    /**
     * Holds only the name from setConversationName. Call setConversationName before
     * createConversation, because createConversation trims that name.
     */
    private ContactModel conversationModel;
    private Navigator navigator;
    /**
     * Read once in the constructor. It supplies the user id, the app language and the access token
     * to createConversation.
     */
    private PojoLoginData loginData;
    private RealmDataStore realm;

    public void close(){
        navigator.onClose();
    }

    /**
     * The animation repeats without end. hideLoader only sets the view to GONE and does not stop
     * the animation.
     */
    private void showLoader(final ContactSearchBinding binding) {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("loader.json");
        binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnimation.playAnimation();
    }

    public void hideLoader(final ContactSearchBinding binding) {

        binding.loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * An empty string means no image has been uploaded yet, and createConversation then leaves
     * conversation_image out of the request.
     */
    private String imageUrl = "";


    public ConversationCreator(AddGroupInfoFragment fragment, FragmentActivity activity){

        imageUrl = "";
        this.context =activity;
        this.navigator = fragment;
        conversationModel = new ContactModel();
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();

    }

    public void uploadMedia(File media, String mediaType, final ContactSearchBinding binding) {
        String file_extension = "";
        String mime_type = "";

        if (media != null && media.exists() && !media.equals("")) {
            Uri originalFile = Uri.fromFile(media);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            file_extension = MimeTypeMap.getFileExtensionFromUrl(originalFile.toString()).toLowerCase();
            if (file_extension.contains(".")) {
                file_extension = file_extension.substring(file_extension.lastIndexOf("."));
            }
            mime_type = myMime.getMimeTypeFromExtension(file_extension);
            if (mime_type == null) {
                mime_type = "*/*";
            }
        }

        // The loader and fullscreen flag are shown, and the submit button hidden, for the whole
        // upload. On success onPostExecute clears only the fullscreen flag, so the loader and
        // button stay as they are afterwards; otherwise it also hides the loader and shows the button.
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity)context);
        binding.submitButton.setVisibility(View.GONE);
        MediaAttachment media_attachment = new MediaAttachment();
        media_attachment.setExtension(file_extension);
        // Media type "0" is sent in both the media-type and type headers.
        media_attachment.setMediaType("0");
        media_attachment.setMimeType(mime_type);
        media_attachment.setFile(media);
        media_attachment.setThumbnailRefLink("");
        media_attachment.setAdditionalInfo((PendingMessage) null);
        AsyncTask<MediaAttachment, Integer, WrappedResponse> imgResponseAsyncTask = null;
        // The thread-pool executor lets this upload run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        imgResponseAsyncTask = new UploadTask(binding);
        imgResponseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, media_attachment);
    }

    // Uploads the selected file and hands the resulting URL to the navigator.
    class UploadTask extends AsyncTask<MediaAttachment, Integer, WrappedResponse> {
        private final ContactSearchBinding binding;

        UploadTask(ContactSearchBinding binding) {
            this.binding = binding;
        }

        @Override
        protected WrappedResponse doInBackground(MediaAttachment... strings) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                String endpointURL = ApiClient.getServer() + "/util/upload_media";
                HttpPost httpPost = new HttpPost(endpointURL);
                httpPost.setHeader("file-extension", strings[0].getExtension());
                httpPost.setHeader("media-type", strings[0].getMediaType());
                httpPost.setHeader("mime-type", strings[0].getMimeType());
                httpPost.setHeader("type", strings[0].getMediaType());
                AbstractHttpEntity reqEntity = new InputStreamEntity(new FileInputStream(strings[0].getFile()), -1);
                reqEntity.setContentType("binary/octet-stream");
                reqEntity.setChunked(true);
                httpPost.setEntity(reqEntity);
                HttpResponse response = httpClient.execute(httpPost);
                String imageRegistrationPostResponse = EntityUtils.toString(response.getEntity());
                com.google.gson.Gson gson = new Gson();
                return gson.fromJson(imageRegistrationPostResponse, WrappedResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(WrappedResponse result) {
            super.onPostExecute(result);
            AppUtils.enableUserInteraction((Activity)context);
            if (result != null && result.getStatus() == 200) {
                // The uploaded image's URL is kept in imageUrl so createConversation can send it.
                imageUrl = result.getData().getUrl();
                navigator.onImageUploaded(imageUrl);
            } else {
                hideLoader(binding);
                binding.submitButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setConversationName(CharSequence conversationName){
        conversationModel.setName(conversationName.toString());
    }


    /**
     * participants is a comma-separated id list, and the current user is added at the end. For
     * example, "12,15" with user 7 becomes "12,15,7". The language is the first entry of the
     * stored list, so "en,fr" gives "en".
     */
    public void createConversation(String participants, final ContactSearchBinding binding) {

        Integer loggedUser = loginData.getUserId();
        String updatedFriends = participants+","+loggedUser;
        String appLang = loginData.getAppLanguage();
        String[] lang = appLang.split(",");

        Map<String, String> body = new HashMap<>();
        body.put("user_id", loggedUser.toString());
        body.put("friend_id", updatedFriends);
        body.put("conversation_name", AppUtils.escapeText(conversationModel.getName().trim()));
        body.put("is_group", "1");
        body.put("language", (lang[0] != null ? lang[0] : AppUtils.languageCode));
        if(!imageUrl.equals("")){
            body.put("conversation_image", imageUrl);
        }
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity)context);
        binding.submitButton.setVisibility(View.GONE);
        Call<ConversationResponse> userConversationCall = ApiClient.getLoggingApiService().createConversation(body);
        userConversationCall.enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {

                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);
                binding.submitButton.setVisibility(View.VISIBLE);

                if (response.code() == 200) {
                    // On success the submit button is disabled after being made visible again, so
                    // the same group can't be submitted twice.
                    binding.submitButton.setEnabled(false);
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    realm.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                    navigator.onConversationCreated(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);
                binding.submitButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Implemented by the hosting fragment. The click handlers below each forward to exactly one of
     * these callbacks.
     */
    public interface Navigator {


        void onCancel();

        void onClose();

        void onAddImage();

        void onDone();

        void onConversationCreated(ConversationData conversationData);

        void onSelectFriends();

        void onImageUploaded(String imageUrl);

        void onCreateGroup();

        void onPhotoSelected();
    }

    public void onCancelClicked() {
        navigator.onCancel();
    }

    public void onAddImageClicked() {
        navigator.onAddImage();
    }

    public void onSelectFriendsClicked() {
        navigator.onSelectFriends();
    }

    public void onPhotoClicked() {

        navigator.onPhotoSelected();
    }

    public void onDoneClicked() {
        navigator.onDone();
    }

    /**
     * Only notifies the navigator. The request itself starts when createConversation is called
     * with the participants and the binding.
     */
    public void onCreateClicked() {
        navigator.onCreateGroup();
    }

}
