// Stand-in for the FancyGifDialog library (not served by a registry here): see README.
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyGifDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText, positiveBtnColor, negativeBtnColor;
        private int gifResource;
        private boolean cancellable;
        private FancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            this.positiveBtnText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            this.negativeBtnText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(String color) {
            this.positiveBtnColor = color;
            return this;
        }

        public Builder setNegativeBtnBackground(String color) {
            this.negativeBtnColor = color;
            return this;
        }

        public Builder setGifResource(int gifResource) {
            this.gifResource = gifResource;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /** Shows the dialog: image, title, message and the two buttons. */
        public Dialog build() {
            // Builds a plain vertical layout in code rather than the library's styled layout.
            Dialog dialog = new Dialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(activity);
            // A plain ImageView does not animate a GIF, unlike the library's own view.
            image.setImageResource(gifResource);
            layout.addView(image);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            layout.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            layout.addView(messageView);
            layout.addView(button(dialog, positiveBtnText, positiveBtnColor, Color.WHITE, positiveListener));
            layout.addView(button(dialog, negativeBtnText, negativeBtnColor, Color.BLACK, negativeListener));
            dialog.setContentView(layout);
            dialog.setCancelable(cancellable);
            dialog.show();
            return dialog;
        }

        private Button button(final Dialog dialog, String text, String color, int textColor,
                              final FancyGifDialogListener listener) {
            Button button = new Button(activity);
            button.setText(text);
            button.setBackgroundColor(Color.parseColor(color));
            button.setTextColor(textColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnClick();
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
