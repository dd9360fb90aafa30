/*
 * Shows a screen with one button that opens DistributeGiftActivity. onCreateView inflates
 * fragment_distribute_gifts and passes it to bindViews, which finds the distribute button and
 * wires its click. Instances come from companion.newInstance(), and construction also builds a
 * lazy GiftViewModel initializer for this fragment. onDestroyView empties the view lookup cache.
 */
package com.galdenia.isp.gifts.distribute;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;
import com.galdenia.base.BaseFragment;
import com.galdenia.isp.R;
import com.galdenia.isp.gifts.GiftViewModel;
import com.galdenia.isp.gifts.GiftViewModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class DistributeGiftFragment extends BaseFragment {
    /**
     * Shared factory, built once in the static initializer; call companion.newInstance() to get a
     * fragment with no arguments.
     */
    public static final DistributeGiftFragmentFactory companion;
    private HashMap findViewCache;
    /**
     * Reassigned on every onCreateView, so it holds the button of the latest layout only.
     */
    private MaterialButton distributeGiftBtn;

    // Property metadata for the lazily delegated viewModel
    static {
        kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DistributeGiftFragment.class), "viewModel", "getViewModel()Lcom/galdenia/isp/gifts/GiftViewModel;");
        Reflection.property1(viewModelProperty);
        delegatedProperties[0] = viewModelProperty;
        companion = new DistributeGiftFragmentFactory(null);
    }

    public DistributeGiftFragment() {
        // Creates the lazy delegate for the gift view model
        kotlin.LazyKt.lazy(new GiftViewModelInitializer());
    }

    /**
     * Called once per inflation. If the layout lacks distributeBtn, the Intrinsics check throws
     * IllegalStateException before any listener is set.
     */
    private final void bindViews(View view) {
        MaterialButton materialButton = view.findViewById(R.id.distributeBtn);
        Intrinsics.checkExpressionValueIsNotNull(materialButton, "view.findViewById(R.id.distributeBtn)");
        this.distributeGiftBtn = materialButton;
        if (materialButton != null) {
            // Each click starts DistributeGiftActivity through an explicit Intent built on the
            // fragment's current context.
            materialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    Fragment fragment = DistributeGiftFragment.this;
                    fragment.startActivity(new Intent(fragment.getContext(), DistributeGiftActivity.class));
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("distributeGiftBtn");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views only after the superclass has destroyed the view, so none survive
        // into the next layout.
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false; the fragment manager attaches the returned view to the container.
        View inflate = layoutInflater.inflate(R.layout.fragment_distribute_gifts, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "this");
        bindViews(inflate);
        return inflate;
    }

    /**
     * Holds newInstance; the marker constructor only forwards to the private one and receives null
     * from the static block.
     */
    public static final class DistributeGiftFragmentFactory {
        private DistributeGiftFragmentFactory() {
        }

        public final DistributeGiftFragment newInstance() {
            return new DistributeGiftFragment();
        }

        public DistributeGiftFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Lazy initializer: on invoke it returns the GiftViewModel scoped to this fragment, created
     * through GiftViewModelFactory with the fragment's context, so repeated calls share one
     * instance.
     */
    final class GiftViewModelInitializer extends Lambda<GiftViewModel> implements kotlin.jvm.functions.Function0<GiftViewModel> {
        GiftViewModelInitializer() {
            super(0);
        }

        @Override
        public final GiftViewModel invoke() {
            Fragment fragment = DistributeGiftFragment.this;
            return ViewModelProviders.of(fragment, new GiftViewModelFactory(fragment.getContext())).get(GiftViewModel.class);
        }
    }
}
