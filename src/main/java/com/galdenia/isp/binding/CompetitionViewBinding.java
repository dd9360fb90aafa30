/*
 * Abstract binding for a competition listing screen. It exposes the date range texts, the fetch
 * button, a progress bar, a result list, and an error icon with message text. A subclass passes
 * ten mapped views, and the constructor publishes seven of them under names that fit the screen.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class CompetitionViewBinding extends ViewDataBinding {
    public final ImageView errorIcon;
    public final TextView errorProduct;
    public final TextView fromDate;
    public final Button getCommpetitionButton;
    public final TextView toDate;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The parameter order is fixed by CompetitionViewBindingImpl's call. Reordering it here
     * without changing that call swaps views of the same type, such as fromDate and toDate, and no
     * cast error would reveal it.
     */
    protected CompetitionViewBinding(Object bindingComponent, View root_, int localFieldCount
                                                                    , View centerDummyLayout
                                                                    , ImageView errorIcon
                                                                    , TextView errorProduct
                                                                    , TextView fromDate
                                                                    , LinearLayout fromDateContainer
                                                                    , Button getCommpetitionButton
                                                                    , TextView toDate
                                                                    , LinearLayout toDateContainer
                                                                    , ProgressBar visitProgressBar
                                                                    , RecyclerView visitRecyclerview
) {
        super(bindingComponent, root_, localFieldCount);
        this.errorIcon = errorIcon;
        this.errorProduct = errorProduct;
        this.fromDate = fromDate;
        this.getCommpetitionButton = getCommpetitionButton;
        this.toDate = toDate;
        // The progress bar and list arrive under visit-style parameter names but are stored as
        // progressBar and recyclerView, so callers must use these field names.
        this.progressBar = visitProgressBar;
        this.recyclerView = visitRecyclerview;
    }

    }
