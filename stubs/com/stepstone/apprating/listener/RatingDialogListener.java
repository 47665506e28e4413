// Stand-in for StepStone's AppRatingDialog listener (not served on Maven Central): the host activity implements it.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rating, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
