/*
 * Reports whether Common.getUserInfos loaded and stored the user id.
 */
package com.elbevik.pigfin.base;

public interface IUserInfoCallBack {
    void success();

    void failed();
}
