/*
 * Animates a five-step progress indicator on the sign-up screen, where each step has a progress
 * bar and a star or check icon. All state is static on SignUpActivity: one animator and one filled
 * flag per step, plus the shared binding. These methods therefore act on whatever the activity has
 * set up, and do nothing for a step whose animator is null. Each animateStep method plays its
 * animator forwards or backwards and feeds each animated value into that step's progress bar. When
 * the animation ends, it picks the icon from the filled flag as it stands then, and for steps two
 * to four the step counter text as well. proceed only hands control back to the activity through
 * StepperListener.
 */
package app.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.weldatro.R;
import com.weldatro.view.activity.SignUpActivity;

public class SignUpStepperPresenter {

    private Context context;
    private StepperListener listener;
    /**
     * The activity is taken both as the Context for string lookups and as the StepperListener, so
     * it must implement that interface.
     */
    public SignUpStepperPresenter(SignUpActivity activity){
        context = activity;
        listener = activity;
    }

    public void proceed(){
        listener.onProceed();
    }
    public void animateStepOne(FragmentActivity fragment) {

        // a filled step is played backwards, an empty one forwards
        if(SignUpActivity.stepOneFilled){
            if(SignUpActivity.stepOneAnimator!=null) {

                SignUpActivity.stepOneAnimator.reverse();
            }
        }else{
            if(SignUpActivity.stepOneAnimator!=null) {

                SignUpActivity.stepOneAnimator.start();
            }
        }

        // The listeners are attached each time this method runs, after the animator has been
        // started or reversed.
        if(SignUpActivity.stepOneAnimator!=null) {

            SignUpActivity.stepOneAnimator.addUpdateListener((ValueAnimator valueAnimator) ->
            {

                // The cast requires the animator to produce Integer values, as an int-based
                // ValueAnimator does; the value becomes progressBar1's progress unchanged.
                int val = (int) valueAnimator.getAnimatedValue();
                SignUpActivity.binding.progressBar1.setProgress(val);

            });

            SignUpActivity.stepOneAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The flag is read when the animation ends, not when it began: if it is true
                    // then, the star becomes the unfilled icon, otherwise the filled one.
                    if(SignUpActivity.stepOneFilled){
                        SignUpActivity.binding.ivStar1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_unfill_stepper_star));
                    }else{
                        SignUpActivity.binding.ivStar1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fill_stepper_star));
                    }
                }

            });
        }
    }


    /**
     * Same pattern as animateStepOne for step two, plus the counter text: with the flag false at
     * the end it shows step 2 of 4 and a filled star, with it true step 1 of 4 and an unfilled
     * star.
     */
    public void animateStepTwo(FragmentActivity fragment) {

        if(SignUpActivity.stepTwoFilled){
            if(SignUpActivity.stepTwoAnimator!=null) {

                SignUpActivity.stepTwoAnimator.reverse();
            }
        }else{
            if(SignUpActivity.stepTwoAnimator!=null) {

                SignUpActivity.stepTwoAnimator.start();
            }
        }

        if(SignUpActivity.stepTwoAnimator!=null) {

            SignUpActivity.stepTwoAnimator.addUpdateListener((ValueAnimator valueAnimator) ->
            {

                int val = (int) valueAnimator.getAnimatedValue();
                SignUpActivity.binding.progressBar2.setProgress(val);

            });

            SignUpActivity.stepTwoAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(SignUpActivity.stepTwoFilled){
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_1_of_4));
                        SignUpActivity.binding.ivStar2.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_unfill_stepper_star));
                    }else{
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_2_of_4));
                        SignUpActivity.binding.ivStar2.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fill_stepper_star));
                    }
                }

            });
        }

    }

    /**
     * Step three follows the same rules: its end text is step 3 of 4 with the flag false at the
     * end, and step 2 of 4 with it true.
     */
    public void animateStepThree(FragmentActivity fragment) {

        if(SignUpActivity.stepThreeFilled){
            if(SignUpActivity.stepThreeAnimator!=null) {

                SignUpActivity.stepThreeAnimator.reverse();
            }
        }else{
            if(SignUpActivity.stepThreeAnimator!=null) {

                SignUpActivity.stepThreeAnimator.start();
            }
        }

        if(SignUpActivity.stepThreeAnimator!=null) {

            SignUpActivity.stepThreeAnimator.addUpdateListener((ValueAnimator valueAnimator) ->
            {

                int val = (int) valueAnimator.getAnimatedValue();
                SignUpActivity.binding.progressBar3.setProgress(val);

            });

            SignUpActivity.stepThreeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(SignUpActivity.stepThreeFilled){
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_2_of_4));
                        SignUpActivity.binding.ivStar3.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_unfill_stepper_star));
                    }else{
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_3_of_4));
                        SignUpActivity.binding.ivStar3.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fill_stepper_star));
                    }
                }

            });
        }
    }


    /**
     * Step four ends on step 4 of 4 with the flag false at the end and step 3 of 4 with it true,
     * with the star filled or unfilled to match.
     */
    public void animateStepFour(FragmentActivity fragment) {

        if(SignUpActivity.stepFourFilled){
            if(SignUpActivity.stepFourAnimator!=null) {

                SignUpActivity.stepFourAnimator.reverse();
            }
        }else{
            if(SignUpActivity.stepFourAnimator!=null) {

                SignUpActivity.stepFourAnimator.start();
            }
        }

        if(SignUpActivity.stepFourAnimator!=null) {

            SignUpActivity.stepFourAnimator.addUpdateListener((ValueAnimator valueAnimator) ->
            {

                int val = (int) valueAnimator.getAnimatedValue();
                SignUpActivity.binding.progressBar4.setProgress(val);

            });

            SignUpActivity.stepFourAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(SignUpActivity.stepFourFilled){
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_3_of_4));
                        SignUpActivity.binding.ivStar4.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_unfill_stepper_star));
                    }else{
                        SignUpActivity.binding.tvStepCounter.setText(context.getResources().getString(R.string.step_4_of_4));
                        SignUpActivity.binding.ivStar4.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fill_stepper_star));
                    }
                }

            });
        }
    }

    /**
     * The last step leaves the counter text alone and swaps between the checked icons instead of
     * stars.
     */
    public void animateStepFive(FragmentActivity fragment) {

        if(SignUpActivity.stepFiveFilled){
            if(SignUpActivity.stepFiveAnimator!=null) {

                SignUpActivity.stepFiveAnimator.reverse();
            }
        }else{
            if(SignUpActivity.stepFiveAnimator!=null) {

                SignUpActivity.stepFiveAnimator.start();
            }
        }

        if(SignUpActivity.stepFiveAnimator!=null) {

            SignUpActivity.stepFiveAnimator.addUpdateListener((ValueAnimator valueAnimator) ->
            {

                int val = (int) valueAnimator.getAnimatedValue();
                SignUpActivity.binding.progressBar5.setProgress(val);

            });

            SignUpActivity.stepFiveAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(SignUpActivity.stepFiveFilled){
                        SignUpActivity.binding.ivStar5.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_unfill_stepper_checked));
                    }else{
                        SignUpActivity.binding.ivStar5.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fill_stepper_checked));
                    }
                }

            });
        }
    }


    /**
     * Implemented by the activity that receives proceed calls.
     */
    public interface StepperListener{
        void onProceed();
    }
}
