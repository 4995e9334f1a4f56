/*
 * Builds SkinMapper objects for injection; each get returns a new mapper and needs no inputs.
 */
package com.ex.zombiesskins.mapper;

import dagger.internal.Factory;

public final class SkinMapper_Factory implements Factory<SkinMapper> {
  @Override
  public SkinMapper get() {
    return newInstance();
  }

  public static SkinMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SkinMapper newInstance() {
    return new SkinMapper();
  }

  /**
   * The holder class delays making the one shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    private static final SkinMapper_Factory INSTANCE = new SkinMapper_Factory();
  }
}
