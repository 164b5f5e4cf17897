/*
 * Empty root component; it exposes no bindings to its dependents.
 */
package com.elbevik.pigfin.di.component;

import dagger.Component;

@Component
public interface AppComponent {
}
