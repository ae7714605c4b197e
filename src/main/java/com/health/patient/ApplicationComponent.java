package com.health.patient;

import com.evtario.appbase.netease.NimProxy;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide graph: one KaiPuLe settings model and one NIM proxy per process.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    KaiPuLeSettingsModel kaipuleSettingModel();

    NimProxy getNimProxy();
}
