/*
 * Reusable focus listener for one input row. Gaining focus sets the row's icon to the focused
 * image and shows the clear button only if the field already holds text. Losing focus restores the
 * default image and hides the button.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belralio.app.android.views.MyEditTextView;

class VpnFindPassFieldFocusListener implements View.OnFocusChangeListener {
    final VpnFindPassActivity activity;
    final ImageView imageView;
    final int iconResId;
    final MyEditTextView editText;
    final ImageButton clearButton;
    final int defaultResId;

    /**
     * iconResId is the image shown while focused, and defaultResId is the one restored when focus
     * is lost.
     */
    VpnFindPassFieldFocusListener(VpnFindPassActivity activity, ImageView imageView, int iconResId, MyEditTextView editText, ImageButton clearButton, int defaultResId) {
        this.activity = activity;
        this.imageView = imageView;
        this.iconResId = iconResId;
        this.editText = editText;
        this.clearButton = clearButton;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            imageView.setImageResource(iconResId);
            if (editText.getText().toString().length() == 0) {
                // INVISIBLE keeps the button's layout space, unlike GONE.
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setImageResource(defaultResId);
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
