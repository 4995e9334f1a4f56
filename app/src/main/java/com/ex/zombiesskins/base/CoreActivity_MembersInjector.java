/*
 * Writes the given presenter into a CoreActivity's presenter field during member injection.
 */
package com.ex.zombiesskins.base;

public final class CoreActivity_MembersInjector {
  public static <T extends BasePresenter> void injectPresenter(CoreActivity<T> instance,
      T presenter) {
    instance.presenter = presenter;
  }
}
