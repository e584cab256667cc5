/*
 * Shows a full-screen confirmation dialog for unblocking a contact and sends the unblock request
 * when it is confirmed. The constructor loads the current login record for the request language.
 * showUnblockDialog builds the dialog and keeps it in a field that the request callback later
 * cancels, so it must run before unblockUser can be triggered. On HTTP 200 the dialog closes, the
 * user's counter in RealmDataStore is set to 0 and a NamedCount "unblock_user" event is posted on
 * the default EventBus for any subscriber.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.ContactInfoFragment;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnblockDialogPresenter extends Observable {


    private Context context;
    private SimpleDraweeView avatar;
    private FragmentManager host;
    /**
     * Replaced on every showUnblockDialog call; a late response cancels whichever dialog the field
     * holds at that moment.
     */
    Dialog dialog;
    RealmDataStore realm;
    PojoLoginData loginData;

    public UnblockDialogPresenter(ContactInfoFragment ctx, FragmentActivity activity, FragmentManager host) {
        this.context = activity;
        this.host = host;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    public void setAvatar(SimpleDraweeView avatar) {
        this.avatar = avatar;
    }

    public void showUnblockDialog(Integer userId, String userName) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unblock);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvUnblock = (TextView) dialog.findViewById(R.id.tvUnblock);
        // The unblock string, the name and the to_send_a_message string are joined by single
        // spaces, so a name "Sam" sits between the two resources.
        tvTitle.setText(context.getString(R.string.unblock) + " " + userName + " " + context.getString(R.string.to_send_a_message));

        // Cancel only closes the dialog; no request is sent.
        btnCancel.setOnClickListener(v -> dialog.cancel());

        // Tapping unblock does not close the dialog; it stays open until a 200 reply, so after a
        // failure the snackbar shows and the user can tap again.
        tvUnblock.setOnClickListener(v -> {
            unblockUser(userId);
        });
        // The window is configured before show: custom animation, full-screen size and a
        // transparent background behind the layout.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();


    }

    private void unblockUser(Integer userId) {
        String[] appLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("block_user_id", String.valueOf(userId));
        params.put("status", "0");
        params.put("language", appLanguage[0]);
        ApiClient.getLoggingApiService().updateBlockStatus(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                if (response.code() == 200) {
                    dialog.cancel();
                    // The stored counter and the posted event both carry 0 for this user.
                    realm.updateUserCounter(userId, 0);
                    EventBus.getDefault().post(new NamedCount("unblock_user", 0));


                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    /**
     * Pops the most recent entry of the host back stack.
     */
    public void onBackClick(View view){
        host.popBackStack();
    }
}
