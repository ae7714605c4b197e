/*
 * Component wiring: the builder must receive an ApplicationModule, and build passes the builder to
 * the constructor. initialize then wraps each module factory in DoubleCheck. The two getters just
 * read those providers.
 */
package com.health.patient;

import com.evtario.appbase.netease.NimProxy;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the application. Both providers are wrapped in DoubleCheck (@Singleton), so
 * the component hands out one settings model and one NIM proxy for its whole life.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<KaiPuLeSettingsModel> provideKaiPuLeSettingsModelProvider;
  private Provider<NimProxy> provideNimProxyProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both factories share the one module instance the builder holds. Nothing is created here; the
    // first get of each provider is what calls the module.
    this.provideKaiPuLeSettingsModelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideKaiPuLeSettingsModelFactory.create(builder.applicationModule));

    this.provideNimProxyProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNimProxyFactory.create(builder.applicationModule));
  }

  @Override
  public KaiPuLeSettingsModel kaipuleSettingModel() {
    return provideKaiPuLeSettingsModelProvider.get();
  }

  @Override
  public NimProxy getNimProxy() {
    return provideNimProxyProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Building without first calling applicationModule throws IllegalStateException naming the
      // module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is refused here with a NullPointerException, so build only finds the module
      // unset when this setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
