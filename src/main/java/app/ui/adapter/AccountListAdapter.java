/*
 * Shows a list of email accounts, each with a radio button, and hands the tapped account's email
 * to the hosting ChatBackupActivity to start Google sign-in. Each radio state comes from the
 * SelectableEmail's checked flag at bind time. The adapter never changes that flag, so the list
 * only reflects a selection made elsewhere.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;
import com.weldatro.model.SelectableEmail;
import com.weldatro.view.activity.ChatBackupActivity;

import java.util.ArrayList;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {

    Context context;

    ArrayList<SelectableEmail> accounts;

    ChatBackupActivity activity;

    public AccountListAdapter(ArrayList<SelectableEmail> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
        // The cast needs the context to be a ChatBackupActivity; any other context throws
        // ClassCastException here, when the adapter is built.
        this.activity = (ChatBackupActivity) context;

    }

    @Override
    public AccountListAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_account_list, parent, false);
        return new AccountListAdapter.AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountListAdapter.AccountViewHolder holder, final int position) {
        holder.nameView.setText(accounts.get(position).getEmail());
        // Both branches set the button explicitly because views are recycled, and a reused row
        // would otherwise keep the previous account's checked state.
        if(  accounts.get(position).isChecked()){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startGoogleSignIn(accounts.get(position).getEmail());
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView nameView;


        public AccountViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.rb_accnt);
            nameView = view.findViewById(R.id.tv_account_name);
        }
    }
}
