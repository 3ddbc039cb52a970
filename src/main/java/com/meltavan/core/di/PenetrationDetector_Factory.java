/*
 * Creates PenetrationDetector instances through its no-argument constructor, and hands out one
 * shared factory object through create.
 */
package com.meltavan.core.di;

import dagger.internal.Factory;

public final class PenetrationDetector_Factory implements Factory<PenetrationDetector> {
  @Override
  public PenetrationDetector get() {
    return newInstance();
  }

  public static PenetrationDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PenetrationDetector newInstance() {
    return new PenetrationDetector();
  }

  /**
   * This holder keeps the single factory, which class initialization builds the first time create
   * reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PenetrationDetector_Factory INSTANCE = new PenetrationDetector_Factory();
  }
}
