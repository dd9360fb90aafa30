package com.galdenia.isp.ispGifts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.f.ispgifts.IspGiftRepository;
import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.ispgifts.IspGifts;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.ViewIds;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one promoter's name and mobile, plus the gift summary per category loaded by that
 * promoter's id. setPromoter must be called before the view is set up; a dialog recreated
 * without it loads the gifts by the PROMOTER_ID argument.
 */
public final class GiftDistributerFragment extends androidx.fragment.app.DialogFragment {
    static final KProperty[] delegatedProperties;
    private HashMap findViewCache;
    private final kotlin.Lazy giftsRepositry;
    private final kotlin.Lazy distributerRecyclerAdapter;
    private IspGifts promoter;

    /**
     * initViews runs before loadGifts, so the list already has its adapter when results arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadGifts();
    }

    private final void initViews() {
        ((Toolbar)this.findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GiftDistributerFragment.this.dismiss();
            }
        });
        TextView promoterName = (TextView)this.findCachedViewById(ViewIds.promoterName);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(promoterName, "promoterName");
        // A null promoter leaves the name and mobile empty here; loadGifts below then takes the
        // promoter id from the arguments.
        promoterName.setText(this.promoter != null?this.promoter.getPromoter():null);
        TextView promoterMobile = (TextView)this.findCachedViewById(ViewIds.promoterMobile);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(promoterMobile, "promoterMobile");
        promoterMobile.setText(this.promoter != null?this.promoter.getPromoterMobile():null);
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(ViewIds.giftDistributerRecycler);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "giftDistributerRecycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Starts from an empty list so that no rows show until loadGifts delivers.
        this.getDistributerRecyclerAdapter().setDistributedGifts(Collections.emptyList());
        recyclerView.setAdapter(this.getDistributerRecyclerAdapter());
    }

    private final GiftsDistributerRecyclerAdapter getDistributerRecyclerAdapter() {
        kotlin.Lazy adapterLazy = this.distributerRecyclerAdapter;
        // Index 1 matches the adapter entry in delegatedProperties. Index 0 is the repository.
        KProperty property = delegatedProperties[1];
        return (GiftsDistributerRecyclerAdapter)adapterLazy.getValue();
    }

    private final void loadGifts() {
        // Every load shows the loading layout and hides the no-data layout. Both callbacks hide
        // the loading layout again.
        LinearLayout giftPjpLoadingLayout = (LinearLayout)this.findCachedViewById(ViewIds.giftPjpLoadingLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpLoadingLayout, "giftPjpLoadingLayout");
        giftPjpLoadingLayout.setVisibility(View.VISIBLE);
        LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)this.findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
        giftPjpNoDataFoundLayout.setVisibility(View.GONE);
        IspGiftRepository repo = this.getGiftsRepositry();
        String promoterId;
        if (this.promoter != null) {
            promoterId = this.promoter.getPromoterId();
        } else {
            // A recreated dialog has no promoter object, only the id in its arguments.
            promoterId = this.getArguments() != null ? this.getArguments().getString("PROMOTER_ID") : null;
        }

        // Without a promoter id this never returns normally, and no request is sent.
        if (promoterId == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }

        repo.loadDistributedIspGifts(promoterId, new IspGiftRepository.DistributedGiftsCallback() {
            @Override
            public void onSuccess(List<CategoryGiftSummary> distributedGiftsList) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(distributedGiftsList, "distributedGiftsList");
                // The dialog was closed before the answer came: there is no view to show it in.
                if (GiftDistributerFragment.this.getView() == null) return;
                LinearLayout giftPjpLoadingLayout = (LinearLayout)GiftDistributerFragment.this.findCachedViewById(ViewIds.giftPjpLoadingLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpLoadingLayout, "giftPjpLoadingLayout");
                giftPjpLoadingLayout.setVisibility(View.GONE);
                LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)GiftDistributerFragment.this.findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
                giftPjpNoDataFoundLayout.setVisibility(View.GONE);
                GiftDistributerFragment.adapterOf(GiftDistributerFragment.this).setDistributedGifts(distributedGiftsList);
            }

            @Override
            public void onError(Throwable t) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(t, "t");
                if (GiftDistributerFragment.this.getView() == null) return;
                LinearLayout giftPjpLoadingLayout = (LinearLayout)GiftDistributerFragment.this.findCachedViewById(ViewIds.giftPjpLoadingLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpLoadingLayout, "giftPjpLoadingLayout");
                giftPjpLoadingLayout.setVisibility(View.GONE);
                LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)GiftDistributerFragment.this.findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
                giftPjpNoDataFoundLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static accessor that lets the callback reach the private adapter getter.
     */
    public static final GiftsDistributerRecyclerAdapter adapterOf(GiftDistributerFragment fragment) {
        return fragment.getDistributerRecyclerAdapter();
    }

    private final IspGiftRepository getGiftsRepositry() {
        kotlin.Lazy repositoryLazy = this.giftsRepositry;
        KProperty property = delegatedProperties[0];
        return (IspGiftRepository)repositoryLazy.getValue();
    }

    public void clearViewCache() {
        HashMap viewCache = this.findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false, so inflate does not attach the returned view; the caller attaches
        // it.
        return inflater.inflate(R.layout.gift_distributer_layout, container, false);
    }

    public final void setPromoter(IspGifts ispGifts) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ispGifts, "ispGifts");
        this.promoter = ispGifts;
    }

    // Looks up views by id once and keeps them in the cache
    public View findCachedViewById(int viewId) {
        // The map is created on the first lookup and is never set back to null. clearViewCache
        // only empties it.
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        HashMap viewCache = this.findViewCache;
        View cachedView = (View)viewCache.get(viewId);
        // A miss goes to getView(). When getView() returns null, nothing is cached and null is returned, so
        // the next call tries again. A null from findViewById is stored, but it reads back as a
        // miss.
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after super.onDestroyView(), so later lookups go back to getView() instead of returning views
        // cached before.
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }

            // MATCH_PARENT stretches the dialog window to full width and height. A
            // dialog without a window ends in the exception above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    // Property metadata of the two lazily created delegates
    static {
        // This order fixes the indices the getters use: 0 is giftsRepositry and 1 is
        // distributerRecyclerAdapter.
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.galdenia.isp.ispGifts.GiftDistributerFragment.class), "giftsRepositry", "getGiftsRepositry()Lcom/galdenia/data/ispGifts/ispGifts/IspGiftsRepositry;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.galdenia.isp.ispGifts.GiftDistributerFragment.class), "distributerRecyclerAdapter", "getDistributerRecyclerAdapter()Lcom/galdenia/isp/ispGifts/GiftsDistributerRecyclerAdapter;"))};
    }

    public GiftDistributerFragment() {
        // The repository lambda reads getContext() when it runs, not when the fragment is constructed.
        this.giftsRepositry = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<IspGiftRepository>() {
            @Override
            public final IspGiftRepository invoke() {
                return ServiceLocator.provideIspGiftRepository(GiftDistributerFragment.this.getContext());
            }
        });
        // One shared factory instance. Each call of its invoke() yields a new adapter.
        this.distributerRecyclerAdapter = kotlin.LazyKt.lazy(DistributerAdapterFactory.INSTANCE);
    }
}
