/*
 * Supplies FightNumberPresenter instances for dependency injection by calling its package-private
 * constructor.
 */
package com.landavik.content.booking.dialog;

import dagger.internal.Factory;

public final class FlightNumberDialog_FightNumberPresenter_Factory implements Factory<FlightNumberDialog.FightNumberPresenter> {
  private static final FlightNumberDialog_FightNumberPresenter_Factory INSTANCE = new FlightNumberDialog_FightNumberPresenter_Factory();

  @Override
  public FlightNumberDialog.FightNumberPresenter get() {
    return provideInstance();
  }

  public static FlightNumberDialog.FightNumberPresenter provideInstance() {
    return new FlightNumberDialog.FightNumberPresenter();
  }

  /**
   * Returns one shared factory. get, provideInstance and newFightNumberPresenter each build a new
   * presenter, so every call yields a separate instance.
   */
  public static FlightNumberDialog_FightNumberPresenter_Factory create() {
    return INSTANCE;
  }

  public static FlightNumberDialog.FightNumberPresenter newFightNumberPresenter() {
    return new FlightNumberDialog.FightNumberPresenter();
  }
}
