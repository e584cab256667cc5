/*
 * Gives data binding a click handler that pops the top entry off the given FragmentManager's back
 * stack.
 */
package app.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public class DismissClickHandler extends androidx.databinding.BaseObservable {

    private FragmentManager fragment;
    public DismissClickHandler(FragmentManager fragment){
        this.fragment = fragment;
    }

    public void onDismiss(View view){

        fragment.popBackStack();
    }


}
