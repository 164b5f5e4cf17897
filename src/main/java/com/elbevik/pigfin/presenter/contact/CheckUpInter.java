/*
 * Receives WelcomePresenter's update check result on the main thread.
 */
package com.elbevik.pigfin.presenter.contact;

import com.elbevik.pigfin.entity.UpdateEntity;

public interface CheckUpInter {
    void checkUpdateSuccess(UpdateEntity upEntity);

    /** The check failed: server down or an error answer. */
    void checkUpError();
}
