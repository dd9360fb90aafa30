package com.galdenia.isp.visit.visitCheckIn;

import com.galdenia.data.visit.models.VisitDetails;

/**
 * Receives a VisitDetails once it has been loaded.
 */
public interface VisitDetailsListener {

    void onDetailsLoaded(VisitDetails details);
}
