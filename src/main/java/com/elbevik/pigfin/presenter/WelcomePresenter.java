/*
 * Runs the update check for the welcome screen, passing results straight to the given callback.
 */
package com.elbevik.pigfin.presenter;

import com.elbevik.pigfin.base.ApiClient;
import com.elbevik.pigfin.base.params.UpdateParams;
import com.elbevik.pigfin.entity.UpdateEntity;
import com.elbevik.pigfin.presenter.contact.CheckUpInter;
import com.laulee.baseframe.base.RxPresenter;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<Object> {
    @Inject
    public WelcomePresenter() {
    }

    public void checkUpdate(UpdateParams params, final CheckUpInter inter) {
        // inter is held until the answer arrives and gets it even if the screen has closed, since
        // there is no view check here.
        ApiClient.post("/api/app/checkUpdate", params, UpdateEntity.class, new ApiClient.Callback<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity data) {
                inter.checkUpdateSuccess(data);
            }

            @Override
            public void onError(String msg) {
                inter.checkUpError();
            }
        });
    }
}
