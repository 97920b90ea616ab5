// Stand-in for the FancyGifDialog library (not served by a registry here): see README.
package com.shashank.sony.fancygifdialoglib;

public interface FancyGifDialogListener {
    void OnClick();
}
