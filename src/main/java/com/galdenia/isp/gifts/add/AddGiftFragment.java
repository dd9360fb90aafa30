/*
 * Shows a screen with one button that opens AddNewGiftActivity. onCreateView inflates
 * fragment_add_gifts and passes the view to bindViews. bindViews checks that the error layout, the
 * error text and the button exist, then wires the button's click. onActivityCreated then calls
 * initData, which is empty. Instances come from companion.newInstance(), and each construction
 * also builds a lazy initializer for a GiftViewModel scoped to this fragment. onDestroyView
 * empties the view lookup cache.
 */
package com.galdenia.isp.gifts.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class AddGiftFragment extends BaseFragment {
    /**
     * Shared factory, created once in the static initializer; newInstance() on it returns a fresh
     * fragment with no arguments.
     */
    public static final AddGiftFragmentFactory companion;
    /**
     * Emptied in onDestroyView; while it is still null the clear is skipped.
     */
    private HashMap findViewCache;
    /**
     * Reassigned by bindViews on every onCreateView, so it refers to the button of the most
     * recently inflated layout.
     */
    private MaterialButton addGiftBtn;

    // Property metadata for the lazily delegated viewModel
    static {
        kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddGiftFragment.class), "viewModel", "getViewModel()Lcom/galdenia/isp/gifts/GiftViewModel;");
        Reflection.property1(viewModelProperty);
        delegatedProperties[0] = viewModelProperty;
        companion = new AddGiftFragmentFactory(null);
    }

    public AddGiftFragment() {
        // Creates the lazy delegate for the gift view model
        kotlin.LazyKt.lazy(new GiftViewModelInitializer());
    }

    private final void initData() {
    }

    /**
     * Runs once per onCreateView with the new root view. Each lookup is checked through
     * Intrinsics, so a layout missing any of the three ids throws IllegalStateException right here
     * rather than later.
     */
    private final void bindViews(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view.findViewById(R.id.giftsErrorWhileLoadingLayout), "view.findViewById(R.id.g\u2026sErrorWhileLoadingLayout)");
        TextView errorTextView = view.findViewById(R.id.errorTV);
        Intrinsics.checkExpressionValueIsNotNull(errorTextView, "view.findViewById(R.id.errorTV)");
        MaterialButton materialButton = view.findViewById(R.id.showAddGiftBtn);
        Intrinsics.checkExpressionValueIsNotNull(materialButton, "view.findViewById(R.id.showAddGiftBtn)");
        this.addGiftBtn = materialButton;
        if (materialButton != null) {
            // Each click builds an explicit Intent from the fragment's current context and starts
            // AddNewGiftActivity from the fragment.
            materialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    Fragment fragment = AddGiftFragment.this;
                    fragment.startActivity(new Intent(fragment.getContext(), AddNewGiftActivity.class));
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addGiftBtn");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so cached views from the old layout
        // are not reused with the next one.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_add_gifts, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "this");
        // Binding happens before the view is returned, so the click listener is in place before
        // the view is shown.
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initData runs only after the host activity exists; its body is empty, so the call has no
        // effect.
        initData();
    }

    /**
     * Holds newInstance. The public constructor taking a DefaultConstructorMarker only forwards to
     * the private one, and the static block passes null.
     */
    public static final class AddGiftFragmentFactory {
        private AddGiftFragmentFactory() {
        }

        public final AddGiftFragment newInstance() {
            return new AddGiftFragment();
        }

        public AddGiftFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Function0 used as the lazy initializer. When invoked, it asks ViewModelProviders for a
     * GiftViewModel scoped to this fragment, built through GiftViewModelFactory with the
     * fragment's context. Repeated calls on the same fragment therefore return the same instance.
     */
    final class GiftViewModelInitializer extends Lambda<GiftViewModel> implements kotlin.jvm.functions.Function0<GiftViewModel> {
        GiftViewModelInitializer() {
            super(0);
        }

        @Override
        public final GiftViewModel invoke() {
            Fragment fragment = AddGiftFragment.this;
            return ViewModelProviders.of(fragment, new GiftViewModelFactory(fragment.getContext())).get(GiftViewModel.class);
        }
    }
}
