/*
 * Declares no bindings of its own and only includes those of BaseActivityModule.
 */
package com.landavik.di.modules.base;

@dagger.Module(includes = BaseActivityModule.class)
public class RealActivityModule {

}
