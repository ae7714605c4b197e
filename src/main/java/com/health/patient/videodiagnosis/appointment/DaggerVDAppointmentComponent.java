/*
 * Builds the dependency graph for VDAppointmentActivity with a shorter chain than the confirm
 * component. Only the activity context is provided, and it feeds the cached API. The API feeds the
 * appointment-info presenter, and that presenter provider feeds the activity's members injector.
 * Building requires an ActivityContextModule, and a missing VideoDiagnosisApiModule is replaced by
 * a new one.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVDAppointmentComponent implements VDAppointmentComponent {
    /**
     * A single cached Context provider; there is no separate plain context here because the
     * presenter takes only the API.
     */
    private Provider<Context> provideActivityContextProvider;
    private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;
    private Provider<VDAppointmentInfoPresenter> vDAppointmentInfoPresenterProvider;
    private MembersInjector<VDAppointmentActivity> vDAppointmentActivityMembersInjector;

    private DaggerVDAppointmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideActivityContextProvider =
                DoubleCheck.provider(
                        ActivityContextModule_ProvideActivityContextFactory.create(
                                builder.activityContextModule));
        // Relies on the activity context provider assigned just above; DoubleCheck makes the API a
        // single instance per component.
        this.provideVideoDiagnosisApiProvider =
                DoubleCheck.provider(
                        VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                                builder.videoDiagnosisApiModule, provideActivityContextProvider));
        // Unscoped: the presenter provider is not cached, and the no-op injector means nothing is
        // field-injected into the presenter.
        this.vDAppointmentInfoPresenterProvider =
                VDAppointmentInfoPresenter_Factory.create(
                        MembersInjectors.<VDAppointmentInfoPresenter>noOp(),
                        provideVideoDiagnosisApiProvider);
        this.vDAppointmentActivityMembersInjector =
                VDAppointmentActivity_MembersInjector.create(vDAppointmentInfoPresenterProvider);
    }

    @Override
    public void inject(VDAppointmentActivity appointmentActivity) {
        // Each call fills the activity's injected fields from the providers built once in
        // initialize.
        vDAppointmentActivityMembersInjector.injectMembers(appointmentActivity);
    }

    public static final class Builder {
        private VideoDiagnosisApiModule videoDiagnosisApiModule;
        private ActivityContextModule activityContextModule;

        private Builder() {
        }

        public VDAppointmentComponent build() {
            // Throws IllegalStateException when no activity context module was given, before any
            // provider is built.
            if (activityContextModule == null) {
                throw new IllegalStateException(
                        ActivityContextModule.class.getCanonicalName() + " must be set");
            }
            if (videoDiagnosisApiModule == null) {
                this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
            }
            return new DaggerVDAppointmentComponent(this);
        }

        public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
            this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
            return this;
        }

        /**
         * Passing null throws here through checkNotNull instead of surfacing later at build.
         */
        public Builder activityContextModule(ActivityContextModule activityContextModule) {
            this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
            return this;
        }
    }
}
