/*
 * Callbacks that ApplyWithdrawalPresenter calls on the withdrawal screen, always on the main
 * thread: one per call's success, and onServerFiled with the server's message or the network-error
 * text.
 */
package com.elbevik.pigfin.presenter.contact;

import com.elbevik.pigfin.entity.IsExistBankCardEntity;
import com.elbevik.pigfin.entity.ProductEntity;
import com.elbevik.pigfin.entity.UserCreditStatusEntity;

public interface ApplyWithdrawalContact {
    interface IView {
        void onServerFiled(String data);

        void applyWithdrawalSuccess(String orderId);

        void checkHaveBankSuccess(IsExistBankCardEntity isExistBankCardEntity);

        void getLimitSuccess(ProductEntity productEntity);

        void getletterOfAuthorizationSuccess(String data);

        void getUserCreditStatusSuccess(UserCreditStatusEntity userCreditStatusEntity);
    }
}
