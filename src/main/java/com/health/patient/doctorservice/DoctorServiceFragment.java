/*
 * Shows the list of services a doctor offers, inside a host screen. newInstance stores the doctor
 * id in the arguments. onAttach links the host activity for progress display and for navigation
 * when none was passed in. onActivityCreated starts a presenter with this fragment as its view,
 * and the result arrives through the View callbacks. A good result fills a RecyclerView whose row
 * clicks send the row's function id to the navigate view; an error or an empty result shows the
 * empty layout.
 */
package com.health.patient.doctorservice;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.doctordetail.DoctorDetailView;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DoctorServiceFragment extends BaseFragment implements DoctorServiceContact.View {

    /**
     * Key for the doctor id in the arguments Bundle; onActivityCreated reads it back under the
     * same key.
     */
    public static final String DOCTOR_GUID = "doctor_guid";
    private static final String TAG = DoctorServiceFragment.class.getSimpleName();

    private View mContentView;
    /**
     * Host activity seen as a DoctorDetailView, or null when the host is not one; progress calls
     * are then dropped.
     */
    private DoctorDetailView mDoctorDetailView;
    private DoctorServiceContact.NavigateView mNavigateView;

    /**
     * Putting the id in the arguments lets it survive when the system recreates the fragment.
     */
    public static DoctorServiceFragment newInstance(String strDoctorId, DoctorServiceContact.NavigateView navigateView) {
        DoctorServiceFragment newFragment = new DoctorServiceFragment();

        Bundle bundle = new Bundle();
        bundle.putString(DOCTOR_GUID, strDoctorId);
        newFragment.setArguments(bundle);

        // The navigate view is a plain field, not an argument, so a fragment recreated by the
        // system gets null here and takes it from the host activity in onAttach when it can.
        newFragment.mNavigateView = navigateView;

        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;

        super.onAttach(activity);
        // If the host does not implement DoctorDetailView the cast throws ClassCastException,
        // which is caught and leaves the field null instead of crashing the attach.
        try {
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
        // A navigate view passed to newInstance wins; the host is used only as a fallback, and
        // only if it implements NavigateView.
        if (mNavigateView == null && mActivity instanceof DoctorServiceContact.NavigateView) {
            mNavigateView = (DoctorServiceContact.NavigateView) mActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because the success and error callbacks look up the list and the empty
        // view inside it.
        mContentView = inflater.inflate(R.layout.fragment_doctor_service, container, false);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "" default makes one isEmpty check cover both a missing key and an empty id; in
            // either case no request is made and the layout stays as inflated.
            String strDoctorId = arguments.getString(DOCTOR_GUID, "");
            if (!strDoctorId.isEmpty()) {
                // A new presenter is made for each request and gets this fragment as its view plus
                // the host activity.
                DoctorServiceContact.Presenter presenter = new DoctorServiceInfoPresenter(this, mActivity);
                presenter.getDoctorServiceInfo(strDoctorId);
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    @Override
    public void onGetDoctorServiceInfoSuccess(DoctorServiceInfo info) {
        // A null info, a null list or an empty list all fall through to the empty view.
        if (info != null && info.getServiceInfos() != null && !info.getServiceInfos().isEmpty()) {
            RecyclerView recyclerView = ButterKnife.findById(mContentView, R.id.service_list);
            if (recyclerView != null) {
                // Each success installs a new layout manager and adapter, replacing any earlier
                // list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                Adapter adapter = new Adapter(mNavigateView);
                recyclerView.setAdapter(adapter);

                adapter.setData(info.getServiceInfos());
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onGetDoctorServiceInfoError(String strErrorMsg) {
        showEmptyView();
    }

    /**
     * Only ever makes the empty layout visible; nothing in this class hides it again.
     */
    private void showEmptyView() {
        View emptyView = ButterKnife.findById(mContentView, R.id.none_view_include);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds its own list, filled only through setData, and forwards row clicks to the navigate
     * view it was given.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private List<ServiceInfo> mData;

        private DoctorServiceContact.NavigateView mNavigateView;

        public Adapter(DoctorServiceContact.NavigateView navigateView) {
            mData = new ArrayList<>();
            mNavigateView = navigateView;
        }

        /**
         * A null or empty list is ignored and keeps the old rows; otherwise the contents are
         * replaced and every row is redrawn.
         */
        public void setData(List<ServiceInfo> list) {
            if (list != null && !list.isEmpty()) {
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_doctor_service_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The row's info is captured in a final local so the click sends this row's function
            // id; the listener is set on every bind because holders are recycled across positions.
            final ServiceInfo info = mData.get(position);
            holder.updateData(info);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a navigate view, clicks do nothing.
                    if (mNavigateView != null)
                        mNavigateView.goTo(info.getFunctionId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView name;
        private TextView info;
        private TextView price;

        /**
         * The ids come from several resource packages; any id missing from the item layout leaves
         * that field null, and updateData then skips it.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            imageView = ButterKnife.findById(itemView, com.seldafen.R.id.icon);
            name = ButterKnife.findById(itemView, com.garbenor.library.R.id.name);
            info = ButterKnife.findById(itemView, com.seldafen.R.id.info);
            price = ButterKnife.findById(itemView, com.health.im.R.id.cost);
        }

        public void updateData(ServiceInfo info) {
            if (imageView != null) {
                ImageUtils.setAvatar(info.getIconUrl(), imageView, com.health.im.R.drawable.default_image);
            }

            if (name != null) {
                name.setText(info.getName());
            }

            if (this.info != null) {
                this.info.setText(info.getDetail());
            }

            if (price != null) {
                // Cost and unit are written side by side with no separator.
                price.setText(info.getCost() + info.getUnit());
            }
        }
    }
}
