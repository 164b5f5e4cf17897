/*
 * Screen callbacks that LoginPresenter calls on the main thread; userMobileSaveSuccess follows a
 * stored token.
 */
package com.elbevik.pigfin.presenter.contact;

public interface LoginContact {
    interface IView {
        void showError(String errorMsg);

        void getAuthCodeSuccess();

        void loginSuccess();

        void userMobileSaveSuccess();

        void showLoginLoadingDialog();

        void hideLoginLoadingDialog();
    }
}
