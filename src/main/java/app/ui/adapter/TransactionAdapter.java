/*
 * Lists the current user's coin transactions. Each row shows the date, whether coins were received
 * from or sent to someone, that person's user name, the coin amount and, for one store type, a
 * gift icon. The current user is read once at construction and decides the direction of every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GiftBillingItemBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.PurchaseTransaction;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionHolder> {

    private PojoLoginData currentUser;
    private Context context;
    private List<PurchaseTransaction> transactions = new ArrayList<>();
    private RealmDataStore sessionManager;

    public TransactionAdapter(List<PurchaseTransaction> items, FragmentActivity context) {
        this.context = context;
        transactions = items;
        sessionManager = RealmDataStore.getInstance();
        currentUser = sessionManager.getCurrentUserData();
    }

    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TransactionHolder(GiftBillingItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final TransactionHolder holder, int position) {
        final PurchaseTransaction item = transactions.get(position);


        // The date label is the date string resource followed by the creation time as formatted by
        // AppUtils.formatDateSlash.
        holder.binding.dateText.setText(context.getString(R.string.date) + " " + AppUtils.formatDateSlash(item.getCreatedAt()));

        String userName = "";
        String fromTo = "";

        // If the current user is the gift's recipient, the row reads as received and names the
        // sender, with an empty name when none is set. Otherwise it reads as sent and names the
        // recipient.
        if (currentUser.getUserId().equals(item.getGiftUserId())) {
            fromTo = context.getString(R.string.received_from);
            userName = item.getGiftFromUserName() != null ? item.getGiftFromUserName() : "";
        } else {
            fromTo = context.getString(R.string.sent_to);
            userName = item.getGiftUserName();
        }

        holder.binding.directionText.setText(fromTo);
        holder.binding.userNameText.setText(userName);

        holder.binding.coinsText.setText(String.valueOf(item.getCoins()));
        // The gift icon shows only when the store type's string form is exactly "6"; otherwise it
        // is hidden, so recycled rows are reset.
        Boolean isGift = item.getStoreType().toString().equals("6");

        holder.binding.giftIcon.setVisibility(isGift ? View.VISIBLE : View.GONE);

    }


    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setTransactions(List<PurchaseTransaction> transactionList) {
        this.transactions = transactionList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {
        private GiftBillingItemBinding binding;

        public TransactionHolder(GiftBillingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


        }
    }

}
