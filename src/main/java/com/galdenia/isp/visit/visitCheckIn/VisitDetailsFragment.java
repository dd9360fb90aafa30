/*
 * Shows one visit in a dialog: store, date and location come from the fragment arguments, and the
 * visit's products are loaded from the visit repository into a list. onViewCreated reads the
 * arguments, setupViews fills the header and attaches the adapter, and loadVisits asks the
 * repository and, in its callback, either hands the products to the adapter or shows an error. The
 * adapter and repository are built lazily on first use. Views are looked up through a per-id cache
 * that onDestroyView empties. Tapping a product image opens a separate dialog with the larger
 * image.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class VisitDetailsFragment extends DialogFragment implements VisitDetailsListener {

    /**
     * Built on the first getViewVisitRecyclerAdapter call; the same adapter then stays with the
     * fragment across view recreations.
     */
    private final Lazy viewVisitRecyclerAdapterDelegate = LazyKt.lazy(new ViewVisitRecyclerAdapterFactory());

    final class ViewVisitRecyclerAdapterFactory extends Lambda<ViewVisitRecyclerAdapter> implements Function0<ViewVisitRecyclerAdapter> {

        ViewVisitRecyclerAdapterFactory() {
            super(0);
        }

        @Override
        public final ViewVisitRecyclerAdapter invoke() {
            ViewVisitRecyclerAdapter viewVisitRecyclerAdapter = new ViewVisitRecyclerAdapter();
            // Starts empty so no rows show until loading finishes, and registers this fragment to
            // receive image taps.
            viewVisitRecyclerAdapter.setProductList(Collections.emptyList());
            viewVisitRecyclerAdapter.setClickListener(VisitDetailsFragment.this);
            return viewVisitRecyclerAdapter;
        }
    }

    private final ViewVisitRecyclerAdapter getViewVisitRecyclerAdapter() {
        return (ViewVisitRecyclerAdapter) viewVisitRecyclerAdapterDelegate.getValue();
    }

    private String visitId;
    private String storeName, location, visitDate;

    private final VisitRepository getVisitRepository() {
        return (VisitRepository) visitRepositoryDelegate.getValue();
    }

    /**
     * Resolved on first use with getContext(), so the first getVisitRepository call has to happen
     * while the fragment is attached; loadVisits from onViewCreated is that first call.
     */
    private final Lazy visitRepositoryDelegate = LazyKt.lazy(new VisitRepositoryFactory());

    final class VisitRepositoryFactory extends Lambda<VisitRepository> implements Function0<VisitRepository> {

        VisitRepositoryFactory() {
            super(0);
        }

        @Override
        public final VisitRepository invoke() {
            return ServiceLocator.provideVisitRepository(VisitDetailsFragment.this.getContext());
        }
    }

    /**
     * The navigation icon closes the dialog; the header texts come from fields set in
     * onViewCreated, so this must run after they are read.
     */
    public final void setupViews() {
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        TextView textView = (TextView) findCachedView(ViewIds.viewVisitStore);
        textView.setText(storeName);
        textView = (TextView) findCachedView(ViewIds.viewVisitDate);
        textView.setText(visitDate);
        textView = (TextView) findCachedView(ViewIds.viewVisitLocation);
        textView.setText(location);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.viewVisitRecycler);
        // A vertical list; the adapter is attached here before any data arrives and is filled
        // later by loadVisits.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(getViewVisitRecyclerAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.visit_details_dialog_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Each value is null when there are no arguments or the key is missing, and setText(null)
        // then leaves the TextView empty.
        visitId = bundle != null ? bundle.getString("VISITID") : null;
        storeName = bundle != null ? bundle.getString("STORENAME") : null;
        location = bundle != null ? bundle.getString("LOCATION") : null;
        visitDate = bundle != null ? bundle.getString("DATE") : null;
        // setupViews runs first so the adapter is already attached when loadVisits delivers its
        // results.
        setupViews();
        loadVisits();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the destroyed layout; otherwise findCachedView would return views
        // from the old root after the view is recreated.
        clearCachedViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void loadVisits() {
        findCachedView(ViewIds.visitProgressBar).setVisibility(View.VISIBLE);
        // Both outcomes hide the progress bar before doing anything else, unless the view is gone.
        getVisitRepository().getVisitDetails(visitId, (new VisitRepository.VisitCallback<List<VisitDetails>>() {

            @Override
            public void onSuccess(List<VisitDetails> visitDetails) {
                // The dialog was dismissed or recreated while loading: its views are gone.
                if (getView() == null) return;
                findCachedView(ViewIds.visitProgressBar).setVisibility(View.GONE);
                // A null list is rejected with NullPointerException rather than treated as empty.
                if (visitDetails == null) {
                    throw new NullPointerException();
                }
                // An empty result reuses the error icon and text to say the visit has no products;
                // a non-empty one hides them in case an earlier load showed them.
                if (visitDetails.isEmpty()) {
                    findCachedView(ViewIds.errorIcon).setVisibility(View.VISIBLE);
                    findCachedView(ViewIds.errorProduct).setVisibility(View.VISIBLE);
                } else {
                    findCachedView(ViewIds.errorIcon).setVisibility(View.GONE);
                    findCachedView(ViewIds.errorProduct).setVisibility(View.GONE);
                }
                // Replaces the adapter's list even when it is empty, so earlier rows disappear.
                getViewVisitRecyclerAdapter().setProductList(visitDetails);
            }


            @Override
            public void onError(Throwable throwable) {
                if (getView() == null) return;
                findCachedView(ViewIds.visitProgressBar).setVisibility(View.GONE);
                findCachedView(ViewIds.errorIcon).setVisibility(View.VISIBLE);
                TextView textView = (TextView) findCachedView(ViewIds.errorProduct);
                textView.setVisibility(View.VISIBLE);
                // Connection failures (host not resolved, socket timeout) get a fixed message; any
                // other error shows its own message, and a null message leaves the text empty.
                if ((throwable instanceof UnknownHostException) || (throwable instanceof SocketTimeoutException)) {
                    textView.setText("Cannot Connect To Server , Check Internet Connection");
                } else {
                    textView.setText(throwable != null ? throwable.getMessage() : null);
                }
            }
        }));
    }

    @Override
    public void onProductImageClicked(VisitDetails visitDetails) {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // A plain Dialog opened over this one; Glide.with(this) ties the image load to the
        // fragment's lifecycle.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.show_profile_pic_dialog);
        ImageView imageView = dialog.findViewById(R.id.profile_pic_holder);
        Glide.with(this).load(getString(R.string.server_url) + "file/" + visitDetails.getPic()).into(imageView);
        dialog.show();

    }

    /**
     * Maps a view id to the View found under the current root; null until the first lookup.
     */
    private HashMap cachedViews;

    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of the fragment's root once and caches it by id
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Returns null without caching anything when the fragment has no view, as before
                // onCreateView or after onDestroyView.
                return null;
            }
            view = rootView.findViewById(id);
            // A null from findViewById is stored too, but because get then yields null the lookup
            // is simply retried on the next call.
            this.cachedViews.put(id, view);
        }
        return view;
    }

    // Property metadata for the lazily delegated adapter and repository
    static final KProperty[] delegatedProperties;

    static {
        // Index 0 is the adapter and index 1 the repository.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VisitDetailsFragment.class), "viewVisitRecyclerAdapter",
                "getViewVisitRecyclerAdapter()Lcom/galdenia/isp/visit/visitCheckIn/ViewVisitRecyclerAdapter;");
        Reflection.property1(adapterProperty);
        properties[0] = adapterProperty;
        PropertyReference1Impl repositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VisitDetailsFragment.class), "visitRepository",
                "getVisitRepository()Lcom/galdenia/data/visit/VisitRepository;");
        Reflection.property1(repositoryProperty);
        properties[1] = repositoryProperty;
        delegatedProperties = properties;
    }
}
