/*
 * Builds the dependency graph for ConfirmVDAppointmentActivity by wiring providers from the two
 * modules into a members injector. The builder must receive an ActivityContextModule and supplies
 * a default VideoDiagnosisApiModule. The constructor then calls initialize once, which chains the
 * providers in dependency order: both contexts first, then the API, fed by the activity context.
 * Next comes the presenter, fed by the plain context and the API, and last the injector that
 * inject delegates to.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.ActivityContextModule_ProvideContextFactory;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule;
import com.health.patient.videodiagnosis.VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory;
import com.seldavio.http.VideoDiagnosisApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmVDAppointmentComponent implements ConfirmVDAppointmentComponent {
    /**
     * Cached through DoubleCheck, so the first Context obtained from the module is reused for the
     * life of this component; it feeds the presenter.
     */
    private Provider<Context> provideContextProvider;
    /**
     * A separate cached provider from the same module; unlike the one above, this one feeds the
     * API provider.
     */
    private Provider<Context> provideActivityContextProvider;
    private Provider<VideoDiagnosisApi> provideVideoDiagnosisApiProvider;
    /**
     * Not wrapped in DoubleCheck, so presenters are not cached here, though the API and context
     * they receive are the cached ones.
     */
    private Provider<SubmitAppointmentPresenter> submitAppointmentPresenterProvider;
    private MembersInjector<ConfirmVDAppointmentActivity> confirmVDAppointmentActivityMembersInjector;

    private DaggerConfirmVDAppointmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideContextProvider =
                DoubleCheck.provider(
                        ActivityContextModule_ProvideContextFactory.create(builder.activityContextModule));
        this.provideActivityContextProvider =
                DoubleCheck.provider(
                        ActivityContextModule_ProvideActivityContextFactory.create(
                                builder.activityContextModule));
        // Must run after provideActivityContextProvider is assigned, since that field is passed
        // in; reversing the order would hand the factory null.
        this.provideVideoDiagnosisApiProvider =
                DoubleCheck.provider(
                        VideoDiagnosisApiModule_ProvideVideoDiagnosisApiFactory.create(
                                builder.videoDiagnosisApiModule, provideActivityContextProvider));
        this.submitAppointmentPresenterProvider =
                SubmitAppointmentPresenter_Factory.create(
                        MembersInjectors.<SubmitAppointmentPresenter>noOp(),
                        provideContextProvider,
                        provideVideoDiagnosisApiProvider);
        this.confirmVDAppointmentActivityMembersInjector =
                ConfirmVDAppointmentActivity_MembersInjector.create(
                        submitAppointmentPresenterProvider);
    }

    @Override
    public void inject(ConfirmVDAppointmentActivity activity) {
        confirmVDAppointmentActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private VideoDiagnosisApiModule videoDiagnosisApiModule;
        private ActivityContextModule activityContextModule;

        private Builder() {
        }

        public ConfirmVDAppointmentComponent build() {
            // The activity context module has no default, so build fails with
            // IllegalStateException naming the module class if its setter was never called.
            if (activityContextModule == null) {
                throw new IllegalStateException(
                        ActivityContextModule.class.getCanonicalName() + " must be set");
            }
            // Unlike the context module, the API module is optional and falls back to a new
            // instance.
            if (videoDiagnosisApiModule == null) {
                this.videoDiagnosisApiModule = new VideoDiagnosisApiModule();
            }
            return new DaggerConfirmVDAppointmentComponent(this);
        }

        public Builder videoDiagnosisApiModule(VideoDiagnosisApiModule videoDiagnosisApiModule) {
            // Null is rejected at set time by checkNotNull, so the null checks in build only catch
            // a setter that was never called.
            this.videoDiagnosisApiModule = Preconditions.checkNotNull(videoDiagnosisApiModule);
            return this;
        }

        public Builder activityContextModule(ActivityContextModule activityContextModule) {
            this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
            return this;
        }
    }
}
