package com.galdenia.isp.visit.visitCheckIn;

import com.galdenia.data.visit.models.VisitDetails;

/**
 * Receives the VisitDetails whose product image was tapped.
 */
public interface VisitDetailsListener {

    void onProductImageClicked(VisitDetails details);
}
