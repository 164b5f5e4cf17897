/*
 * Runs the withdrawal screen's server calls: each method posts one form through ApiClient, and an
 * Answer routes the parsed data to one IView callback. Every answer checks mView first, so nothing
 * reaches a detached screen, and all errors, network ones included, arrive as onServerFiled.
 */
package com.elbevik.pigfin.presenter;

import com.elbevik.pigfin.base.ApiClient;
import com.elbevik.pigfin.base.params.BussnessGetParams;
import com.elbevik.pigfin.base.params.HomeRefreashParams;
import com.elbevik.pigfin.base.params.OriginalProtocolParams;
import com.elbevik.pigfin.base.params.SubmitOrderParams;
import com.elbevik.pigfin.entity.IsExistBankCardEntity;
import com.elbevik.pigfin.entity.ProductEntity;
import com.elbevik.pigfin.entity.UserCreditStatusEntity;
import com.elbevik.pigfin.presenter.contact.ApplyWithdrawalContact;
import com.laulee.baseframe.base.RxPresenter;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

import javax.inject.Inject;

public class ApplyWithdrawalPresenter extends RxPresenter<ApplyWithdrawalContact.IView> {
    @Inject
    public ApplyWithdrawalPresenter() {
    }

    /** Answers go to the screen while it is attached; errors to onServerFiled. */
    private abstract class Answer<T> implements ApiClient.Callback<T> {
        abstract void to(ApplyWithdrawalContact.IView view, T data);

        @Override
        public void onSuccess(T data) {
            // The data is parsed before this check, so a late answer is parsed and then dropped.
            if (mView != null) to(mView, data);
        }

        @Override
        public void onError(String msg) {
            if (mView != null) mView.onServerFiled(msg);
        }
    }

    public void getLimitdetail(BussnessGetParams params) {
        ApiClient.post("/api/product/limit", params, ProductEntity.class, new Answer<ProductEntity>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, ProductEntity data) {
                view.getLimitSuccess(data);
            }
        });
    }

    /** The server opens an order id for the coming submission; it is kept for it. */
    public void getUserOrderId() {
        // No params are sent; only the header identifies the user.
        ApiClient.post("/api/order/getOrderId", null, String.class, new Answer<String>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, String data) {
                // The id is stored, not shown; since Answer checks mView first, an id arriving
                // after the screen detached is not saved.
                SharedPreferencesUtil.saveOrderId(data);
            }
        });
    }

    public void getUserCreditStatus() {
        ApiClient.post("/api/user/creditStatus", null, UserCreditStatusEntity.class, new Answer<UserCreditStatusEntity>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, UserCreditStatusEntity data) {
                view.getUserCreditStatusSuccess(data);
            }
        });
    }

    public void applyWithdrawal(SubmitOrderParams params) {
        // The answer's data string is passed on as the order id.
        ApiClient.post("/api/order/apply", params, String.class, new Answer<String>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, String data) {
                view.applyWithdrawalSuccess(data);
            }
        });
    }

    public void getletterOfAuthorization(OriginalProtocolParams params) {
        // The data string is handed to the screen unchanged.
        ApiClient.post("/api/protocol/letter", params, String.class, new Answer<String>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, String data) {
                view.getletterOfAuthorizationSuccess(data);
            }
        });
    }

    public void checkHaveBank(HomeRefreashParams params) {
        // The status string is not checked here; the screen gets the whole entity.
        ApiClient.post("/api/bank/isExist", params, IsExistBankCardEntity.class, new Answer<IsExistBankCardEntity>() {
            @Override
            void to(ApplyWithdrawalContact.IView view, IsExistBankCardEntity data) {
                view.checkHaveBankSuccess(data);
            }
        });
    }
}
