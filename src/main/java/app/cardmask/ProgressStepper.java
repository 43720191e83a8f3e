/*
 * Advances a progress counter by one from 5 upward, capped at 12. For example, 4 stays 4, 5
 * becomes 6, 11 becomes 12, and 15 becomes 12.
 */
package app.cardmask;

public abstract class ProgressStepper {

    public static final int stepProgress(int progress) {
        if(progress >= 5) {
            if(progress < 12) {
                progress++;
            }else{
                progress = 12;
            }
        }
        return progress;
    }

}
