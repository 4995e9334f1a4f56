/*
 * Writes the given presenter into a CoreFragment's presenter field during member injection.
 */
package com.ex.zombiesskins.base;

public final class CoreFragment_MembersInjector {
  public static <T extends BasePresenter> void injectPresenter(CoreFragment<T> instance,
      T presenter) {
    instance.presenter = presenter;
  }
}
