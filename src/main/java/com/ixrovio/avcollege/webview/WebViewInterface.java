/*
 * Declares three operations that implementers supply: showing a toast, reloading the page, and
 * setting the status bar colour.
 */
package com.ixrovio.avcollege.webview;

public interface WebViewInterface {

    void showToast(String toast);

    void reloadPage();

    void setStatusBarColor(String type, String colorCode);

}
