/*
 * Holds typed references to the views of a tabbed screen: a root coordinator, a content linear
 * layout, a tab strip, a view pager and the binding of an included permission layout. A subclass
 * finds the views and passes them in through the constructor.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTabBinding extends ViewDataBinding {


    public final LinearLayout contentLayout;

    public final BasePermissionBinding permissionBinding;
    public final CoordinatorLayout rootLayout;

    public final TabLayout tabLayout;
    public final ViewPager viewPager;



    protected ActivityTabBinding(Object bindingComponent, View root_, int localFieldCount
            , LinearLayout mainLayout
            , BasePermissionBinding permissionBinding
            , CoordinatorLayout rootLayout
            , TabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.contentLayout = mainLayout;
        this.permissionBinding = permissionBinding;
        // Marks the included permission binding as contained in this one, so ViewDataBinding
        // routes its rebind requests through this binding. It must run after the field is
        // assigned, because it reads this.permissionBinding.
        setContainedBinding(this.permissionBinding);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }


}
