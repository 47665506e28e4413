// Stand-in for StepStone's AppRatingDialog (not served on Maven Central): an AlertDialog with a star bar, the note of the
// chosen rating and a comment field; its buttons call the host activity's RatingDialogListener.
package com.stepstone.apprating;

import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    /**
     * This is a plain AlertDialog, unlike the library's DialogFragment, so it is not recreated
     * with the activity after a configuration change.
     */
    private final AlertDialog dialog;

    private AppRatingDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String positive = "Ok", negative = "Cancel", neutral, title, description, hint;
        private List<String> notes;
        private int defaultRating = 3, starColor, noteColor, titleColor, descriptionColor, commentColor, commentBackground, hintColor, animation;
        private boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) { positive = text; return this; }
        public Builder setNegativeButtonText(String text) { negative = text; return this; }
        public Builder setNeutralButtonText(String text) { neutral = text; return this; }
        public Builder setNoteDescriptions(List<String> notes) { this.notes = notes; return this; }
        public Builder setDefaultRating(int rating) { defaultRating = rating; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setStarColor(int color) { starColor = color; return this; }
        public Builder setNoteDescriptionTextColor(int color) { noteColor = color; return this; }
        public Builder setTitleTextColor(int color) { titleColor = color; return this; }
        public Builder setDescriptionTextColor(int color) { descriptionColor = color; return this; }
        public Builder setCommentTextColor(int color) { commentColor = color; return this; }
        public Builder setCommentBackgroundColor(int color) { commentBackground = color; return this; }
        public Builder setWindowAnimation(int style) { animation = style; return this; }
        public Builder setHint(String hint) { this.hint = hint; return this; }
        public Builder setHintTextColor(int color) { hintColor = color; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setCanceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

        public AppRatingDialog create(FragmentActivity activity) {
            RatingDialogListener listener = (RatingDialogListener) activity;
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(48, 24, 48, 0);
            TextView text = new TextView(activity);
            text.setText(description);
            color(activity, text, descriptionColor);
            RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(1);
            stars.setRating(defaultRating);
            if (starColor != 0) stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, starColor)));
            TextView note = new TextView(activity);
            color(activity, note, noteColor);
            EditText comment = new EditText(activity);
            comment.setHint(hint);
            color(activity, comment, commentColor);
            if (hintColor != 0) comment.setHintTextColor(ContextCompat.getColor(activity, hintColor));
            if (commentBackground != 0) comment.setBackgroundColor(ContextCompat.getColor(activity, commentBackground));
            RatingBar.OnRatingBarChangeListener noteUpdater = (bar, rating, fromUser) -> {
                int i = (int) rating - 1;
                note.setText(notes != null && i >= 0 && i < notes.size() ? notes.get(i) : "");
            };
            stars.setOnRatingBarChangeListener(noteUpdater);
            noteUpdater.onRatingChanged(stars, stars.getRating(), false);
            content.addView(text);
            content.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            content.addView(note);
            content.addView(comment);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setView(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(positive, (d, w) -> listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()))
                    .setNegativeButton(negative, (d, w) -> listener.onNegativeButtonClicked());
            if (neutral != null) builder.setNeutralButton(neutral, (d, w) -> listener.onNeutralButtonClicked());
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextSize(20);
                titleView.setPadding(48, 36, 48, 0);
                color(activity, titleView, titleColor);
                builder.setCustomTitle(titleView);
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (animation != 0 && dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = animation;
            return new AppRatingDialog(dialog);
        }

        private static void color(FragmentActivity activity, TextView view, int color) {
            if (color != 0) view.setTextColor(ContextCompat.getColor(activity, color));
        }
    }
}
