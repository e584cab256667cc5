/*
 * Shows a congratulation message in a data-bound layout. onCreateView inflates the binding and
 * then calls setupViews. setupViews fills the message from the "title" argument and sends both
 * button clicks to onClick. Each button pops this fragment off the back stack, and the action
 * button also calls the dashboard callback.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.LottieOverlayBinding;

import com.weldatro.R;
import com.weldatro.view.activity.DashboardActivity;

public class GiftCongratulationsFragment
    extends  Fragment
        implements View.OnClickListener  {

    private LottieOverlayBinding binding;

    /**
     * Needs binding to be inflated already, which is why onCreateView calls this only after
     * DataBindingUtil.inflate. With no arguments bundle, the message keeps whatever text the
     * layout gives it.
     */
    private void setupViews() {
        binding.executePendingBindings();
        binding.closeButton.setOnClickListener(this::onClick);
        binding.actionButton.setOnClickListener(this::onClick);

        final Bundle args = getArguments();
        if (args != null) {
            binding.messageText.setText(args.getString("title"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onClick(View view) {

        // Only the btnCross and btnGotoStore ids are handled; a click from any other view does
        // nothing.
        switch (view.getId()) {
            case R.id.btnCross:
                getFragmentManager().popBackStack();
                break;

            case R.id.btnGotoStore:
                getFragmentManager().popBackStack();
                // popBackStack only queues the pop, so this callback runs before the fragment is
                // actually removed.
                DashboardActivity.dashboardCallback.a(false);
                break;
        }
    }


    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_congratulations, container, false);

        View contentView = binding.getRoot();
        setupViews();
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
