package app.viewmodel;

import android.view.View;

import androidx.fragment.app.h_2;

/**
 * Binds a dismiss click to the fragment it was created with.
 */
public class DismissClickHandler extends androidx.databinding.a_2 {

    private h_2 fragment;
    public DismissClickHandler(h_2 fragment){
        this.fragment = fragment;
    }

    public void onDismiss(View view){

        fragment.e();
    }


}
