/*
 * Forwards star changes from the comment rating bar to the view's listener as text such as "3.0",
 * raising a zero rating to one first.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.customview.ratingbar.BaseRatingBar;

class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    final OrderCommentView owner;

    RatingChangeListener(OrderCommentView commentView) {
        owner = commentView;
    }

    @Override
    public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
        // Concatenating the float gives "4.0" for 4. A value such as 2.5 would become "2.5", reach
        // default and pass through unchanged.
        String ratingText = "" + rating;
        switch (ratingText) {
            case "0.0":
                // a rating of zero is raised to the minimum of one
                owner.ratingBar.setRating(1.0f);
                ratingText = "1.0";
                break;
            case "1.0":
            case "2.0":
            case "3.0":
            case "4.0":
            case "5.0":
                break;
            default:
                break;
        }
        if (owner.imageListener != null) {
            owner.imageListener.onStarChanged(ratingText);
        }
    }
}
