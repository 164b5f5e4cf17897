/*
 * Dagger component that fills the @Inject fields of the three screens; it depends on AppComponent
 * and gets the Activity from ActivityModule, which must be supplied when it is built.
 */
package com.elbevik.pigfin.di.component;

import com.elbevik.pigfin.di.module.ActivityModule;
import com.elbevik.pigfin.ui.ApplyWithdrawalActivity;
import com.elbevik.pigfin.ui.LoginActivity;
import com.elbevik.pigfin.ui.WelcomePage;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(WelcomePage activity);

    void inject(LoginActivity activity);

    void inject(ApplyWithdrawalActivity activity);
}
