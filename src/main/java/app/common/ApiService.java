/*
 * Declares the server routes as a Retrofit interface: each method names an HTTP verb and path, and
 * Retrofit builds the request from its arguments when one of ApiClient's instances is called. Most
 * methods POST a Map that Gson writes as a flat JSON object, and the reply is parsed into the
 * declared model type. ApiClient instantiates the interface once per base URL, so the host a call
 * reaches depends on the instance it is made on, not on the method. Methods returning Single need
 * the RxJava2 call adapter; the rest return Call for execute or enqueue.
 */
package app.common;

import app.viewmodel.PredictionResponse;

import com.weldatro.model.ApiResponse;
import com.weldatro.model.ListResponse;
import com.weldatro.model.UserInfoResponse;
import com.weldatro.model.FollowersResponse;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.AppVersionResponse;
import com.weldatro.model.TokenResponse;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.DataResponse;
import com.weldatro.model.StatusResponse;
import com.weldatro.model.LoginResponse2;
import com.weldatro.model.AuthResponse;
import com.weldatro.model.WrappedResponse;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.FetchResponse;
import com.weldatro.model.DataWrapper;
import com.weldatro.model.FollowListResponse;
import com.weldatro.model.CallLogResponse;
import com.weldatro.model.ProfileResponse;
import com.weldatro.model.DataResponse2;
import com.weldatro.model.PlacesResponse;
import com.weldatro.model.ApiResponse3;
import com.weldatro.model.LanguagesResponse;
import com.weldatro.model.ItemListResponse;
import com.weldatro.model.SubscriptionResponse;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Many routes appear under several method names; aliases given the same Map send identical
 * requests and differ only in the declared reply type or return wrapper.
 */
public interface ApiService {
    /**
     * The RequestBody is sent as given, without the Gson converter. A Content-Type header argument
     * replaces the body's own media type, and any header argument passed as null is left out of
     * the request.
     */
    @POST("/util/upload_media")
    Call<WrappedResponse> uploadMedia(
            @Body RequestBody body,
            @Header("Content-Type") String contentType,
            @Header("file-extension") String fileExt,
            @Header("media-type") String mediaType,
            @Header("mime-type") String mimeType,
            @Header("type") String type);

    @POST("auth/changePassword")
    Call<ApiResponse2> changePassword(@Body Map<String, String> params);

    @POST("/store/get")
    Call<FetchResponse> getStoreItem(@Body Map<String, String> params);

    @POST("auth/checkForUpdate")
    Call<AppVersionResponse> checkForUpdate(@Body Map<String, String> params);

    @POST("/user/info")
    Call<UserInfoResponse> getUserInfo(@Body Map<String, String> params);

    @POST("/auth/login")
    Call<LoginResponse2> login(@Body Map<String, String> params);

    @POST("/auth/register")
    Call<LoginResponse> register(@Body Map<String, String> params);

    @POST("/auth/logout")
    Call<ApiResponse3> logout(@Body Map<String, String> params);

    @POST("/auth/verifyOtp")
    Call<ApiResponse2> verifyOtp(@Body Map<String, String> params);

    @POST("/auth/resendOtp")
    Call<ApiResponse2> resendOtp(@Body Map<String, String> params);

    @POST("/auth/resendEmail")
    Call<ApiResponse2> resendEmail(@Body Map<String, String> params);

    @POST("/auth/getSecurityQuestions")
    Call<ApiResponse2> getSecurityQuestions(@Body Map<String, String> params);

    @POST("/auth/requestResetOtp")
    Call<ApiResponse2> requestResetOtp(@Body Map<String, String> params);

    @POST("/auth/verifySecurityAnswers")
    Call<ApiResponse2> verifySecurityAnswers(@Body Map<String, String> params);

    @POST("/auth/updateSecurityAnswers")
    Call<ApiResponse2> updateSecurityAnswers(@Body Map<String, String> params);

    @POST("/auth/resetPassword")
    Call<StatusResponse> resetPassword(@Body Map<String, String> params);

    @POST("auth/verifyResetOtp")
    Call<LoginResponse2> verifyResetOtp(@Body Map<String, String> params);

    @POST("/auth/checkUnique")
    Call<ApiResponse3> checkUnique(@Body Map<String, String> params);

    @POST("/auth/loginViaAccessToken")
    Call<LoginResponse2> loginViaAccessToken(@Body Map<String, String> params);

    @POST("/user/block")
    Call<ApiResponse2> blockUser(@Body Map<String, String> params);

    @POST("user/giftCoins")
    Call<ApiResponse2> giftCoins(@Body Map<String, String> params);

    @POST("/user/unfollow")
    Call<ApiResponse2> unfollowUser(@Body Map<String, String> params);

    @POST("/user/follow")
    Call<ApiResponse2> followUser(@Body Map<String, String> params);

    /**
     * Raw Map, so Gson writes each value by its runtime type, such as a nested list, not only
     * strings.
     */
    @POST("user/getContacts")
    Call<ApiResponse2> getContacts(@Body Map params);

    @POST("/user/search")
    Call<ProfileResponse> searchUsers(@Body Map<String, String> params);

    @POST("/user/profile")
    Call<ProfileResponse> getUserProfile(@Body Map<String, String> params);

    @POST("/user/update")
    Call<LoginResponse> updateUser(@Body Map<String, String> params);

    @POST("/user/followRequests")
    Call<FollowListResponse> getFollowRequests(@Body Map<String, String> params);

    @POST("/call/getHistory")
    Call<CallLogResponse> getCallHistory(@Body Map<String, String> params);

    @POST("/user/updateFollowRequest")
    Call<ApiResponse2> updateFollowRequest(@Body Map<String, String> params);

    @POST("/user/getNotifications")
    Call<ApiResponse2> getNotifications(@Body Map<String, String> params);

    @POST("/user/setKey")
    Call<ApiResponse2> setUserKey(@Body Map<String, String> params);

    @POST("user/addContacts")
    Call<ApiResponse2> addContacts(@Body Map<String, String> params);

    /**
     * Returns Single, so it works only on the instance built with the RxJava2 adapter. The request
     * is sent when the Single is subscribed, and each new subscription sends it again.
     */
    @POST("/user/getKey")
    Single<ApiResponse2> getUserKeyObservable(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Single<ConversationResponse> getConversationObservable(@Body Map<String, String> params);

    /**
     * getAllConversationsObservable and fetchConversations post to the same route, and both need
     * the Rx adapter.
     */
    @POST("/chat/getAllConversation")
    Single<AuthResponse> getAllConversationsObservable(@Body Map<String, String> params);

    @POST("/chat/updateConversation")
    Call<ApiResponse2> updateConversation(@Body Map<String, String> params);

    @POST("/user/removeFollower")
    Call<ApiResponse2> removeFollower(@Body Map<String, String> params);

    @POST("/user/addSupportRequest")
    Call<ApiResponse2> addSupportRequest(@Body Map<String, String> params);

    /**
     * Same route and type as getConversationObservable; the Call-returning aliases further down
     * reach this route without the Rx adapter.
     */
    @POST("/chat/getConversation")
    Single<ConversationResponse> getConversation(@Body Map<String, String> params);

    @POST("/chat/getMessageDetails")
    Call<ApiResponse2> getMessageDetails(@Body Map<String, String> params);

    @POST("/chat/makeAdmin")
    Call<ApiResponse2> makeAdmin(@Body Map<String, String> params);

    @POST("/chat/updateSubAdmins")
    Call<ApiResponse2> updateSubAdmins(@Body Map<String, String> params);

    @POST("/chat/updateConversationInfo")
    Call<ApiResponse2> updateConversationInfo(@Body Map<String, String> params);

    @POST("/chat/getReadStatus")
    Call<ItemListResponse> getReadStatus(@Body Map<String, String> params);

    @POST("/store/getItems")
    Call<ApiResponse2> getStoreItems(@Body Map<String, String> params);

    @POST("/store/subscribe")
    Call<ApiResponse2> subscribeStore(@Body Map<String, String> params);

    @POST("store/getStickerPacks")
    Call<ApiResponse2> getStickerPacks(@Body Map<String, String> params);

    @POST("/store/purchaseWithCoins")
    Call<ApiResponse2> purchaseWithCoins(@Body Map<String, String> params);

    @POST("/payment/buyCoins")
    Call<DataWrapper> buyCoins(@Body Map<String, String> params);

    @POST("/payment/getAllCards")
    Call<StatusResponse> getAllCards(@Body Map<String, String> params);

    @POST("/payment/getAllBillings")
    Call<DataResponse> getAllBillings(@Body Map<String, String> params);

    @POST("/payment/addCard")
    Call<TokenResponse> addCard(@Body Map<String, String> params);

    @POST("/payment/deleteCard")
    Call<ApiResponse2> deleteCard(@Body Map<String, String> params);

    /**
     * The only PUT here; the Map still goes out as a JSON body.
     */
    @PUT("/payment/updateDefaultCard")
    Call<ApiResponse2> updateDefaultCard(@Body Map<String, String> params);

    /**
     * Query arguments are appended as target and key; Retrofit drops a null argument, so
     * getLanguages(null, k) sends only key.
     */
    @GET("/language/translate/v2/languages")
    Call<LanguagesResponse> getLanguages(@Query("target") String target, @Query("key") String apiKey);

    /**
     * The path carries a fixed key query parameter and the text goes in the JSON body; Retrofit
     * accepts a query string in a path that has no {} placeholders.
     */
    @POST("/language/translate/v2?key=YOUR_GOOGLE_API_KEY")
    Call<DataResponse2> translateText(@Body Map<String, String> params);

    @POST("settings/get")
    Call<ApiResponse2> getSettings(@Body Map<String, String> params);

    /**
     * Raw HashMap body, so Gson writes each value by its runtime type; the two predict routes
     * below take the same form.
     */
    @POST("/predict_world")
    Call<PredictionResponse> predictWorld(@Body HashMap params);

    @POST("/predict_near")
    Call<PredictionResponse> predictNear(@Body HashMap params);

    @POST("/predict_mutual")
    Call<PredictionResponse> predictMutual(@Body HashMap params);

    @GET("/maps/api/place/nearbysearch/json?key=YOUR_GOOGLE_API_KEY")
    Call<PlacesResponse> searchNearbyPlaces(
            @Query("location") String location,
            @Query("radius") Integer radius,
            @Query("keyword") String keyword,
            @Query("name") String name);

    /**
     * Same path as searchNearbyPlaces, with only location and radius.
     */
    @GET("/maps/api/place/nearbysearch/json?key=YOUR_GOOGLE_API_KEY")
    Call<PlacesResponse> getNearbyPlaces(@Query("location") String location, @Query("radius") Integer radius);

    /**
     * A null limit or rating is omitted from the query, leaving only the fixed api_key parameter.
     */
    @GET("/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY")
    Call<ListResponse> getTrendingGifs(@Query("limit") Integer limit, @Query("rating") String rating);

    @POST("/chat/findFollowers")
    Call<FollowersResponse> findFollowers(@Body Map<String, String> params);

    @POST("/live/getTags")
    Call<ApiResponse> getLiveTags(@Body Map<String, String> params);

    @POST("/live/updateInterest")
    Call<ApiResponse> updateLiveInterest(@Body Map<String, String> params);

    @POST("/live/addTag")
    Call<ApiResponse> addLiveTag(@Body Map<String, String> params);

    // The names the callers call these routes by.

    @POST("/user/block")
    Call<ApiResponse2> updateBlockStatus(@Body Map<String, String> params);

    /**
     * Five methods post to /store/subscribe. subscribeStarChat parses the reply as
     * SubscriptionResponse and the others as ApiResponse2, so Gson fills whichever fields each
     * model declares from the same JSON and skips the rest.
     */
    @POST("/store/subscribe")
    Call<ApiResponse2> updateSubscription(@Body Map<String, String> params);

    @POST("/store/subscribe")
    Call<ApiResponse2> storeAction(@Body Map<String, String> params);

    @POST("/store/subscribe")
    Call<ApiResponse2> subscribeToPlan(@Body Map<String, String> params);

    @POST("/store/subscribe")
    Call<SubscriptionResponse> subscribeStarChat(@Body Map<String, String> params);

    @POST("/store/purchaseWithCoins")
    Call<ApiResponse2> purchaseItem(@Body Map<String, String> params);

    /**
     * updateConversation, conversationAction, updateGroupMembership and updateGroupParticipants
     * build identical requests from the same Map; only the keys the caller puts in it tell them
     * apart.
     */
    @POST("/chat/updateConversation")
    Call<ApiResponse2> conversationAction(@Body Map<String, String> params);

    @POST("/chat/updateConversation")
    Call<ApiResponse2> updateGroupMembership(@Body Map<String, String> params);

    @POST("/chat/updateConversation")
    Call<ApiResponse2> updateGroupParticipants(@Body Map<String, String> params);

    /**
     * Six Call aliases of /chat/getConversation start here. Unlike the Single pair above, they
     * work on any instance, and their enqueue callbacks arrive on that instance's callback
     * executor.
     */
    @POST("/chat/getConversation")
    Call<ConversationResponse> createConversation(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Call<ConversationResponse> getChatConversation(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Call<ConversationResponse> getChatMessages(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Call<ConversationResponse> getConversationDetail(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Call<ConversationResponse> getConversationDetails(@Body Map<String, String> params);

    @POST("/chat/getConversation")
    Call<ConversationResponse> getConversationMessages(@Body Map<String, String> params);

    @POST("/chat/getAllConversation")
    Single<AuthResponse> fetchConversations(@Body Map<String, String> params);

    @POST("/auth/getSecurityQuestions")
    Call<ApiResponse2> fetchSecurityQuestions(@Body Map<String, String> params);

    @POST("/auth/getSecurityQuestions")
    Call<ApiResponse2> getQuestions(@Body Map<String, String> params);

    @POST("/store/getItems")
    Call<ApiResponse2> fetchStoreItems(@Body Map<String, String> params);

    @POST("/live/getTags")
    Call<ApiResponse> fetchTags(@Body Map<String, String> params);

    @POST("/live/addTag")
    Call<ApiResponse> addUserTag(@Body Map<String, String> params);

    @POST("/live/updateInterest")
    Call<ApiResponse> updateUserTag(@Body Map<String, String> params);

    /**
     * forgotPassword sends the same request as requestResetOtp.
     */
    @POST("/auth/requestResetOtp")
    Call<ApiResponse2> forgotPassword(@Body Map<String, String> params);

    /**
     * getBabblers and getProfile post to /user/profile, as getUserProfile does, and parse a
     * ProfileResponse.
     */
    @POST("/user/profile")
    Call<ProfileResponse> getBabblers(@Body Map<String, String> params);

    @POST("/user/profile")
    Call<ProfileResponse> getProfile(@Body Map<String, String> params);

    // No route was declared for the blocked-users list; the server replacement answers this one.
    @POST("/user/getBlockedUsers")
    Call<ApiResponse2> getBlockedUsers(@Body Map<String, String> params);

    @POST("/call/getHistory")
    Call<CallLogResponse> getCallLogs(@Body Map<String, String> params);

    @POST("/payment/getAllCards")
    Call<StatusResponse> getCards(@Body Map<String, String> params);

    @POST("/chat/findFollowers")
    Call<FollowersResponse> getFollowers(@Body Map<String, String> params);

    @POST("/chat/findFollowers")
    Call<FollowersResponse> getFollowersList(@Body Map<String, String> params);

    @POST("/chat/findFollowers")
    Call<FollowersResponse> getUsers(@Body Map<String, String> params);

    /**
     * getFriends posts to /user/getKey, the route getUserKeyObservable uses, and likewise needs
     * the Rx adapter.
     */
    @POST("/user/getKey")
    Single<ApiResponse2> getFriends(@Body Map<String, String> params);

    @POST("/user/getNotifications")
    Call<ApiResponse2> getRequestNotifications(@Body Map<String, String> params);

    /**
     * Like getStickerPacks, this relative path keeps any path segment of the base URL.
     */
    @POST("store/getStickerPacks")
    Call<ApiResponse2> getStickers(@Body Map<String, String> params);

    @POST("/store/get")
    Call<FetchResponse> getStores(@Body Map<String, String> params);

    @POST("/payment/getAllBillings")
    Call<DataResponse> getTransactions(@Body Map<String, String> params);

    @POST("/user/info")
    Call<UserInfoResponse> getUsersInfo(@Body Map<String, String> params);

    @POST("/auth/logout")
    Call<ApiResponse3> logoutDevice(@Body Map<String, String> params);

    @POST("/chat/makeAdmin")
    Call<ApiResponse2> makeGroupAdmin(@Body Map<String, String> params);

    /**
     * transferAdminRequest and makeGroupAdmin send the same request as makeAdmin.
     */
    @POST("/chat/makeAdmin")
    Call<ApiResponse2> transferAdminRequest(@Body Map<String, String> params);

    @POST("/auth/verifySecurityAnswers")
    Call<ApiResponse2> postAnswers(@Body Map<String, String> params);

    @POST("/auth/updateSecurityAnswers")
    Call<ApiResponse2> saveAnswers(@Body Map<String, String> params);

    @POST("/user/removeFollower")
    Call<ApiResponse2> removeBabbler(@Body Map<String, String> params);

    /**
     * requestPhoneVerification posts to the resend-OTP route, like resendOtp.
     */
    @POST("/auth/resendOtp")
    Call<ApiResponse2> requestPhoneVerification(@Body Map<String, String> params);

    @POST("/user/updateFollowRequest")
    Call<ApiResponse2> respondToFollowRequest(@Body Map<String, String> params);

    @POST("/user/addSupportRequest")
    Call<ApiResponse2> sendFeedback(@Body Map<String, String> params);

    @POST("/user/addSupportRequest")
    Call<ApiResponse2> sendSupportRequest(@Body Map<String, String> params);

    @POST("user/giftCoins")
    Call<ApiResponse2> sendGift(@Body Map<String, String> params);

    /**
     * Same fixed-key path and JSON body as translateText.
     */
    @POST("/language/translate/v2?key=YOUR_GOOGLE_API_KEY")
    Call<DataResponse2> translate(@Body Map<String, String> params);

    /**
     * This and the four update methods after it post to /user/update, as updateUser does, and
     * parse a LoginResponse; only the Map decides which fields are sent.
     */
    @POST("/user/update")
    Call<LoginResponse> updateChatSettings(@Body Map<String, String> params);

    @POST("/user/update")
    Call<LoginResponse> updateGenderAndBirthDate(@Body Map<String, String> params);

    @POST("/user/update")
    Call<LoginResponse> updateInviteSetting(@Body Map<String, String> params);

    @POST("/user/update")
    Call<LoginResponse> updateLanguage(@Body Map<String, String> params);

    @POST("/user/update")
    Call<LoginResponse> updatePrivacySettings(@Body Map<String, String> params);

    @POST("/chat/updateConversationInfo")
    Call<ApiResponse2> updateGroupImage(@Body Map<String, String> params);

    /**
     * updatePublicKey sends the same request as setUserKey.
     */
    @POST("/user/setKey")
    Call<ApiResponse2> updatePublicKey(@Body Map<String, String> params);

    @POST("/chat/updateSubAdmins")
    Call<ApiResponse2> updateSubAdmin(@Body Map<String, String> params);

    /**
     * Same request as getTrendingGifs, with the same null-omission rule.
     */
    @GET("/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY")
    Call<ListResponse> fetchGifs(@Query("limit") Integer limit, @Query("rating") String rating);

    @GET("/language/translate/v2/languages")
    Call<LanguagesResponse> fetchLanguages(@Query("target") String target, @Query("key") String apiKey);

    /**
     * Duplicate of searchNearbyPlaces; a null keyword or name is left out of the query.
     */
    @GET("/maps/api/place/nearbysearch/json?key=YOUR_GOOGLE_API_KEY")
    Call<PlacesResponse> searchPlaces(
            @Query("location") String location,
            @Query("radius") Integer radius,
            @Query("keyword") String keyword,
            @Query("name") String name);
}
